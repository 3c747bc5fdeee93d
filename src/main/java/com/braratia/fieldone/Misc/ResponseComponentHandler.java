/*
 * Switches a screen between its loading and error layouts based on request results. startLoading
 * and stopLoading only toggle the loading layout. Each error setter hides the loading layout,
 * shows the error layout and picks a matching image and message. setVolleyError picks these from
 * the class of the Volley error.
 */
package com.braratia.fieldone.Misc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.braratia.fieldone.R;

public class ResponseComponentHandler {
    ConstraintLayout lyLoading, lyError;
    Button btnError;
    TextView txtError;
    ImageView imgError;

    public ResponseComponentHandler(ConstraintLayout lyLoading, ConstraintLayout lyError, Button btnError, TextView txtError,
                                    ImageView imgError) {
        this.lyLoading = lyLoading;
        this.lyError = lyError;
        this.btnError = btnError;
        this.txtError = txtError;
        this.imgError = imgError;
    }

    public void startLoading() {
        this.lyLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the loading layout. The error layout is left as it was, so an earlier error stays
     * visible.
     */
    public void stopLoading() {
        this.lyLoading.setVisibility(View.GONE);
    }

    /**
     * Shows the same image and text as the AuthFailureError case in setVolleyError.
     */
    public void setFailedError() {
        this.lyLoading.setVisibility(View.GONE);
        this.lyError.setVisibility(View.VISIBLE);
        this.imgError.setBackgroundResource(R.drawable.image_ui_auth_error);
        this.txtError.setText(R.string.auth_error);
    }

    public void setJSONError() {
        this.lyLoading.setVisibility(View.GONE);
        this.lyError.setVisibility(View.VISIBLE);
        this.imgError.setBackgroundResource(R.drawable.image_ui_bad_response);
        this.txtError.setText(R.string.bad_response);
    }

    public void setVolleyError(VolleyError error) {
        this.lyLoading.setVisibility(View.GONE);
        this.lyError.setVisibility(View.VISIBLE);
        if (error instanceof TimeoutError) {
            this.imgError.setBackgroundResource(R.drawable.image_ui_timeout);
            this.txtError.setText(R.string.timeout_error);
        } else if (error instanceof AuthFailureError) {
            this.imgError.setBackgroundResource(R.drawable.image_ui_auth_error);
            this.txtError.setText(R.string.auth_error);
        } else if (error instanceof ServerError) {
            // Volley's ClientError extends ServerError and covers 4xx responses, so it is tested
            // inside this branch. 4xx responses show the page-not-found message and other server
            // errors show the server message.
            if (error instanceof ClientError) {
                this.imgError.setBackgroundResource(R.drawable.image_ui_page_not_found);
                this.txtError.setText(R.string.page_error);
            } else {
                this.imgError.setBackgroundResource(R.drawable.image_ui_server_error);
                this.txtError.setText(R.string.server_error);
            }
        } else {
            // Everything else, such as NoConnectionError or NetworkError, is reported as a
            // connection problem.
            this.imgError.setBackgroundResource(R.drawable.image_ui_connection_error);
            this.txtError.setText(R.string.connection_error);
        }
    }
}
