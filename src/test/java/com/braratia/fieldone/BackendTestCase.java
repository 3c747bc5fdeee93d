package com.braratia.fieldone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.braratia.fieldone.Database.DBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend stub on a free port for each test and points the app's login_url at it.
 */
public abstract class BackendTestCase {

    protected BackendServer backend;
    protected Context context;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(0);
        backend.start();
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("fieldone", Context.MODE_PRIVATE).edit()
                .putString("login_url", backend.loginUrl()).commit();
        // a device has an id; Robolectric's starts empty, and the login sends it
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0a9d3c2b7e48");
    }

    @After
    public void stopBackend() {
        // Material's SnackbarManager outlives the test; the next test starts with no snackbar showing
        letSnackbarGo();
        backend.stop();
    }

    /**
     * Runs the main looper's clock past a snackbar's time, as a user waits for a message to go. A snackbar
     * queued behind one still showing is held only weakly and may be lost to a garbage collection.
     */
    protected static void letSnackbarGo() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Runs the main looper until the condition holds, as Volley answers on it. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs in through LoginActivity as a user would and returns the intent that opens home. */
    protected Intent logIn(String user, String pass) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtUserName)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(pass);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /** A form POST to the backend, as the app's calls are made; its JSON answer. */
    protected JSONObject post(String call, String... fieldsAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fieldsAndValues[i]).append('=')
                    .append(URLEncoder.encode(fieldsAndValues[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection link = (HttpURLConnection) new URL(backend.baseUrl() + call).openConnection();
        link.setRequestMethod("POST");
        link.setDoOutput(true);
        link.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = link.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(link.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Replaces the company row with one under the given name, as a saved settings form leaves it. */
    protected void storeCompany(String name) {
        DBase db = new DBase(context);
        db.clearCompanyDetails();
        db.insertCompanyDetails(name, "Place", "0500000000", "300123456700003", 2, new byte[0]);
    }

    /** The bill QR's TLV opens with tag 1, the name's UTF-8 length and the name whole, then tag 2. */
    protected static void assertQrStartsWithName(String qr, String name) {
        byte[] tlv = Base64.getDecoder().decode(qr);
        int length = name.getBytes(StandardCharsets.UTF_8).length;
        assertEquals("1/" + length + "/" + name, tlv[0] + "/" + tlv[1] + "/" + new String(tlv, 2, length, StandardCharsets.UTF_8));
        assertEquals(2, tlv[2 + length]);
    }

    protected static String snackbarText(Activity activity) {
        View text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
