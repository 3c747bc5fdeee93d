/*
 * Exercises LoginActivity against the test backend: fields are filled and the login button
 * clicked, then the stored session, the local company details, the snackbar or the error layout is
 * checked. The outcome arrives after the click returns, so each check waits with waitFor.
 */
package com.braratia.fieldone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braratia.fieldone.DataModels.CompanyObj;
import com.braratia.fieldone.Database.DBase;
import com.braratia.fieldone.Misc.Origin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTestCase {

    /**
     * Returns right after the click; callers wait for the outcome themselves.
     */
    private LoginActivity submit(String user, String pass) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtUserName)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(pass);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void goodLoginStoresTheSessionAndOpensHome() {
        Intent home = logIn("anna", "anna123");
        // CLEAR_TASK on the Home intent removes the login screen from the back stack.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        SharedPreferences session = context.getSharedPreferences("fieldone", Context.MODE_PRIVATE);
        assertTrue(session.getBoolean("is_login", false));
        assertEquals("7", session.getString("employee_id", null));
        assertEquals("Anna Field", session.getString("employee_name", null));
        assertEquals("Green Valley Traders", session.getString("company_name", null));
        assertEquals("RP", session.getString("price_type", null));
        // The login leaves Origin holding the test backend's base URL.
        assertEquals(backend.baseUrl(), new Origin(context).getBase());

        CompanyObj company = new DBase(context).getCompanyDetails();
        assertEquals("12 Market Road", company.place);
        assertEquals("300123456700003", company.vat_number);
    }

    @Test
    public void emptyUserNameIsRefusedWithoutAsking() {
        // A name of spaces counts as empty, so it is refused without a request and the loading
        // layout stays hidden.
        LoginActivity login = submit("   ", "anna123");
        waitFor(() -> snackbarText(login) != null);
        assertEquals(login.getString(R.string.username_error), snackbarText(login));
        assertEquals(View.GONE, login.findViewById(R.id.lyLoading).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = submit("anna", "nope");
        waitFor(() -> snackbarText(login) != null);
        assertEquals("Wrong password", snackbarText(login));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(context.getSharedPreferences("fieldone", Context.MODE_PRIVATE).getBoolean("is_login", false));
    }

    @Test
    public void unreachableServerShowsTheConnectionError() {
        // Stopping the backend first makes the request fail, which shows the error layout with the
        // connection text instead of a snackbar.
        backend.stop();
        LoginActivity login = submit("anna", "anna123");
        View error = login.findViewById(R.id.lyError);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(login.getString(R.string.connection_error),
                ((TextView) login.findViewById(R.id.txtError)).getText().toString());
    }
}
