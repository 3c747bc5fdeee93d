/*
 * Splash screen that after 1.5 seconds opens HomeActivity or LoginActivity, chosen by the
 * "is_login" flag in the "fieldone" preferences, which is false when the flag is absent.
 */
package com.braratia.fieldone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class LoadingActivity extends AppCompatActivity {

    SharedPreferences preferences;
    boolean isLogin = false;
    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        preferences = getSharedPreferences("fieldone",Context.MODE_PRIVATE);
        // Read once here, so a change to the flag while this screen is open is not seen.
        isLogin = preferences.getBoolean("is_login",false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules the launch; onPause cancels one still pending, so a return here
        // schedules it again.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLogin){
                    Intent intent1 = new Intent(getApplicationContext(),HomeActivity.class);
                    startActivity(intent1);
                }else {
                    Intent intent1 = new Intent(getApplicationContext(),LoginActivity.class);
                    startActivity(intent1);
                }
                // The splash closes, so Back from the next screen leaves the app.
                finish();
            }
        },1500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null removes every pending callback and message on this handler, including the
        // delayed launch.
        handler.removeCallbacksAndMessages(null);
    }
}
