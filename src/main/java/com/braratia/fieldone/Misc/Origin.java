/*
 * Keeps one string in the private "core" preferences under key "tSha2", scrambled by a mirror
 * substitution. Because getCryptString undoes itself, saveBase applies it once on write and
 * getBase applies it again on read.
 */
package com.braratia.fieldone.Misc;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class Origin {
    SharedPreferences preferences;
    Context context;
    SharedPreferences.Editor editor;

    public Origin(Context context) {
        this.preferences = context.getSharedPreferences("core", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    public void saveBase(String original) {
        editor.putString("tSha2", getCryptString(original));
        editor.commit();
    }

    public String getBase() {
        String string = preferences.getString("tSha2", "0");
        // "0" is the default for a missing key and is returned without being decoded.
        if (string.equals("0")) {
            return string;
        } else {
            return getCryptString(string);
        }
    }

    /**
     * The table has 41 characters. crypt is the table reversed, so a character at position p maps
     * to position 40 - p. For example, 'a' (0) becomes '_' (40) and '_' maps back to 'a'. Input is
     * lowercased first. A character outside the table gives indexOf -1, and charAt then throws.
     */
    public String getCryptString(String string) {
        String original = "abcdefghijklmnopqrstuvwxyz0123456789.,:/_";
        String crypt = "";

        // Build the reversed alphabet used as substitution table
        for (int i = 0; i < original.length(); i++) {
            crypt = original.charAt(i) + crypt;
        }

        String result = "";
        char[] stringCharArray = string.toLowerCase(Locale.US).toCharArray();
        for (int i = 0; i < stringCharArray.length; i++) {
            char tempChar = stringCharArray[i];
            String tempCrypt = original.charAt(crypt.indexOf(tempChar)) + "";
            result = result + tempCrypt;
        }
        return result;
    }
}
