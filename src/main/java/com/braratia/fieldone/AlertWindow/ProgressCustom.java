/*
 * Wraps a title-less Dialog that shows the custom_progress_dialog layout at full width on a
 * transparent background, with a message line that can be changed while it is shown.
 */
package com.braratia.fieldone.AlertWindow;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.braratia.fieldone.R;

public class ProgressCustom {

    Dialog progressDialog;
    Context context;
    TextView txtMessege;
    public ProgressCustom(Context _context) {

        progressDialog = new Dialog(_context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        txtMessege = progressDialog.findViewById(R.id.txtProgressMessege);
    }
    public void show() {
        // show() resets the dialog to non-cancelable on every call, so setCancelable(true) only
        // takes effect when it is called after show().
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    public void setMessege(String messege) {
       txtMessege.setText(messege);
    }
    public void setCancelable(boolean flag) {
        progressDialog.setCancelable(flag);
    }
    public void dismiss(){
        progressDialog.dismiss();
    }
}
