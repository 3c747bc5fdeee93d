/*
 * Checks HomeActivity's dashboard and logout for a logged-in session: figures are seeded straight
 * into DBase, Home is built with the login intent, and its text views and the local database are
 * inspected after lifecycle steps and dialog clicks.
 */
package com.braratia.fieldone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.braratia.fieldone.Database.DBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends BackendTestCase {

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSessionAndTheStoredFiguresFreshOnEachResume() {
        Intent intent = logIn("anna", "anna123");
        DBase db = new DBase(context);
        // The date is stored as dd/MM/yyyy with English digits so the today figure can match it;
        // the fixed past date counts only in the total.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
        db.insertSummaryBill(1, 120.5, today);
        db.insertSummaryBill(2, 30, "01/01/2020");
        db.insertCustomers(Arrays.asList(1, 2), Arrays.asList("Cafe One", "Deli Two"), Arrays.asList("", "310"));

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = controller.get();
        assertEquals("Anna Field", text(home, R.id.txtUserName));
        assertEquals("Green Valley Traders", text(home, R.id.txtCompanyName));
        assertTrue(text(home, R.id.txtTodayBillAmount).endsWith("120.50"));
        // 120.5 today plus 30 from the past gives the 150.50 total with two decimals; the product
        // count is 0 as nothing was synced.
        assertTrue(text(home, R.id.txtTotalBillAmount).endsWith("150.50"));
        assertTrue(text(home, R.id.txtTotalCustomers).endsWith(" 2"));
        assertTrue(text(home, R.id.txtTotalProducts).endsWith(" 0"));

        db.insertSummaryBill(3, 9.5, today);
        // The third bill for today shows only after a pause and resume: 120.5 + 9.5 = 130.00.
        controller.pause().resume();
        assertTrue(text(home, R.id.txtTodayBillAmount).endsWith("130.00"));
    }

    @Test
    public void logoutAfterYesEmptiesTheDatabaseAndTheSession() {
        Intent intent = logIn("anna", "anna123");
        DBase db = new DBase(context);
        db.insertCustomers(Arrays.asList(1), Arrays.asList("Cafe One"), Arrays.asList(""));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();

        home.findViewById(R.id.imgUser).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // No leaves the stored customer in place and starts nothing.
        prompt.findViewById(R.id.btnNo).performClick();
        assertEquals(1, db.getCustomerCount());
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.imgUser).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // Yes empties the customers, removes company details, clears is_login and starts Login
        // with CLEAR_TASK, so Home is not left on the back stack.
        assertEquals(0, db.getCustomerCount());
        assertNull(db.getCompanyDetails());
        assertFalse(context.getSharedPreferences("fieldone", Context.MODE_PRIVATE).getBoolean("is_login", false));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
