/*
 * Signs a user in against a remote endpoint and, on success, stores the account and print-header
 * details on the device before opening the home screen. onCreate wires the views, builds a Volley
 * queue, reads the device id and lets a saved "login_url" preference replace the default endpoint;
 * the login button checks the trimmed fields and hands them to login. login posts user, pass and
 * the device id; the response listener parses the JSON and, when status is "success", replaces the
 * company details in DBase, saves a value derived from tSha1 through Origin, writes session fields
 * to the "fieldone" preferences and starts HomeActivity in a new task. A non-success status shows
 * the server's msg, while parse failures and network errors go to the shared overlay handler.
 */
package com.braratia.fieldone;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.braratia.fieldone.Database.DBase;
import com.braratia.fieldone.Misc.Origin;
import com.braratia.fieldone.Misc.ResponseComponentHandler;
import com.google.android.material.snackbar.Snackbar;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    ConstraintLayout lyLoading, lyError,mainParent;
    ImageView imgError;
    TextView txtError;
    Button btnLogin, btnError;
    EditText edtUserName, edtPassword;
    ResponseComponentHandler eHandler;
    RequestQueue requestQueue;

    /**
     * Default endpoint, used only when no "login_url" preference is stored (see onCreate).
     */
    String loginUrl = "https://backend.example/Dashboard/mobile_login";

    /**
     * Stays "0" until onCreate replaces it with the ANDROID_ID; it is sent as the "imei" form
     * field.
     */
    String device_id = "0";
    Origin orgClass;
    DBase db;
    SharedPreferences preferences;
    /**
     * One editor is reused for every login, and its writes are flushed only by the commit in the
     * success path.
     */
    SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        lyLoading = findViewById(R.id.lyLoading);
        lyError = findViewById(R.id.lyError);
        txtError = findViewById(R.id.txtError);
        btnError = findViewById(R.id.btnError);
        imgError = findViewById(R.id.imgError);
        lyError.setVisibility(View.GONE);
        lyLoading.setVisibility(View.GONE);
        // The error overlay's button only hides that overlay, so the user can retry from the form
        // underneath.
        btnError.setOnClickListener(v->{
            lyError.setVisibility(View.GONE);
        });
        mainParent=findViewById(R.id.mainParent);

        edtUserName = findViewById(R.id.edtUserName);
        edtPassword = findViewById(R.id.edtPassword);
        btnLogin = findViewById(R.id.btnLogin);
        // eHandler drives the loading and error overlays, which start hidden in onCreate above.
        eHandler = new ResponseComponentHandler(lyLoading, lyError, btnError, txtError, imgError);
        requestQueue = Volley.newRequestQueue(this);
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        orgClass=new Origin(getApplicationContext());
        db = new DBase(getApplicationContext());

        preferences=getSharedPreferences("fieldone",MODE_PRIVATE);
        editor=preferences.edit();
        // A stored "login_url" redirects every later login request; without the key the field
        // keeps its default.
        loginUrl=preferences.getString("login_url",loginUrl);



        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not cover the Snackbar shown below.
                closeKeyboard();
                String user=edtUserName.getText().toString().trim();
                String pass=edtPassword.getText().toString().trim();
                // The username is checked before the password, so when both are empty only the
                // username message appears. Because the values are trimmed, surrounding spaces in
                // the password are never sent.
                if (user.isEmpty()){
                    Snackbar.make(mainParent,R.string.username_error,Snackbar.LENGTH_SHORT).show();
                }else if (pass.isEmpty()){
                    Snackbar.make(mainParent,R.string.password_error,Snackbar.LENGTH_SHORT).show();
                }
                else {
                    login(user,pass);
                }
            }
        });
    }

    public void closeKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    public void login(String name, String pass){
        eHandler.startLoading();
        StringRequest loginRequest=new StringRequest(Request.Method.POST, loginUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Loading stops before parsing, so the spinner clears for success, server-side
                // failure and malformed JSON alike.
                eHandler.stopLoading();
                try {
                    JSONObject responseObj=new JSONObject(response);
                    String status=responseObj.getString("status");
                    if (status.equals("success")){
                        String emp_id, emp_name,comp_id,comp_name,price,tsha1,print_name,print_address,print_mobile,vat_number;
                        // getString throws JSONException for any missing key. Every field is read
                        // before the first database or preference write, so an incomplete success
                        // response changes nothing on the device and ends in setJSONError.
                        emp_id=responseObj.getString("emp_id");
                        emp_name=responseObj.getString("name");
                        comp_id=responseObj.getString("comp_id");
                        comp_name=responseObj.getString("comp_name");
                        tsha1=responseObj.getString("tSha1");
                        price=responseObj.getString("price");
                        print_name=responseObj.getString("print_name");
                        print_address=responseObj.getString("print_address");
                        print_mobile=responseObj.getString("print_mobile");
                        vat_number=responseObj.getString("vat_number");
                        // The old company details are cleared before the new ones are inserted, so
                        // records from an earlier login are not kept alongside the new ones.
                        db.clearCompanyDetails();
                        db.insertCompanyDetails(print_name,print_address,print_mobile,vat_number,2,new byte[0]);

                        orgClass.saveBase(orgClass.getCryptString(tsha1));

                        editor.putString("employee_id",emp_id);
                        editor.putString("employee_name",emp_name);
                        editor.putString("company_id",comp_id);
                        editor.putString("company_name",comp_name);
                        editor.putString("price_type",price);
                        editor.putBoolean("is_login",true);
                        // Login time is stored as epoch milliseconds.
                        editor.putLong("login_time",new Date().getTime());
                        // commit writes synchronously, so the session values are on disk before
                        // HomeActivity starts and reads them.
                        editor.commit();

                        Intent intent=new Intent(getApplicationContext(),HomeActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes this screen from the back
                        // stack, so Back cannot return to the login form.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    else {
                        // A failure response must carry "msg"; if it is missing, the JSONException
                        // path shows the generic JSON error instead.
                        String msg=responseObj.getString("msg");
                        Snackbar.make(mainParent,msg,Snackbar.LENGTH_SHORT).show();
                    }
                }
                catch (JSONException e){
                    e.printStackTrace();
                    eHandler.setJSONError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, connection failures and HTTP error codes all reach this listener
                // rather than onResponse.
                eHandler.setVolleyError(error);
            }
        }){
            @Nullable
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams while building the POST body, which it form-encodes. name
                // and pass are the trimmed values passed in from the click handler.
                Map<String, String> params=new HashMap<>();
                params.put("user",name);
                params.put("pass",pass);
                params.put("imei",device_id);
                return params;
            }
        };
        // 2500 ms timeout. With a retry count of -1 the request is never resent after the first
        // timeout, and the multiplier would keep the timeout unchanged.
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        // The request runs asynchronously, and both listeners are called back on the main thread.
        requestQueue.add(loginRequest);
    }

}
