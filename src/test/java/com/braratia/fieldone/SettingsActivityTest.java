/*
 * Tests the settings screen's test print, company saving and logo picking. Printers are set up two
 * ways: a loopback ServerSocket whose port is written to the "printer" preferences as type 3, or
 * devices paired through `PrinterEnd.pairBluetooth`. Received bytes go through `PrinterEnd.read`
 * into text lines and raster pictures. The QR picture is decoded and compared with `getFinalTLV`
 * for fixed sample values, or checked to start with the typed company name. Saving is checked in
 * the database, in the "fieldone" preferences and by reopening the screen.
 */
package com.braratia.fieldone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.braratia.fieldone.DataModels.CompanyObj;
import com.braratia.fieldone.Database.DBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends BackendTestCase {

    /**
     * Reaches settings the way a user does, so the screen gets home's intent.
     */
    private SettingsActivity openFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn("anna", "anna123")).setup().get();
        home.findViewById(R.id.lySettings).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /**
     * Rows read "name\naddress"; a missing row fails with an AssertionError naming it rather than
     * clicking nothing.
     */
    private static void pickRow(String row) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listDevices);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(row)) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError(row + " is not listed");
    }

    @Test
    public void classicTestPrintReachesTheTcpPrinterAtTheThreeInchColumns() throws Exception {
        // Port 0 takes a free port, and binding to loopback with a backlog of 1 keeps the one
        // expected connection local.
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // `commit` writes synchronously, so the settings are in place before the screen reads
            // them.
            context.getSharedPreferences("printer", Context.MODE_PRIVATE).edit().putInt("printer_type", 3)
                    .putString("printer_address", "127.0.0.1").putInt("printer_port", printer.getLocalPort()).commit();
            SettingsActivity settings = openFromHome();
            ((Spinner) settings.findViewById(R.id.spPrinterWidth)).setSelection(1);
            // Runs the spinner's pending selection callback before printing, so the print uses the
            // second width.
            shadowOf(Looper.getMainLooper()).idle();
            settings.findViewById(R.id.btnTest).performClick();

            // With a 10 second timeout, accept fails instead of hanging when the app never
            // connects.
            printer.setSoTimeout(10000);
            byte[] received;
            try (Socket link = printer.accept()) {
                // Reads until the app closes the connection, so the whole printout arrives in one
                // array.
                received = link.getInputStream().readAllBytes();
            }
            PrinterEnd printout = PrinterEnd.read(received);
            // The second width gives 48-column lines: a 20-character name padded to centre, dashes
            // across, and every line at most 48 long.
            assertTrue(printout.lines.contains("              Green Valley Traders"));
            assertTrue(printout.lines.contains("------------------------------------------------"));
            assertTrue(printout.lines.contains("  1  Apple Juice(BOX)            50   1    50.00"));
            assertTrue(printout.lines.contains("  2  Banana shake with ba        30   5   150.00"));
            assertTrue(printout.lines.contains("  3  Coffee Cappuccino()         70   3   210.00"));
            assertTrue(printout.lines.contains("Net Total                                423.20 "));
            for (String line : printout.lines) {
                assertTrue(line, line.length() <= 48);
            }
            assertEquals(1, printout.pictures.size());
            // The sample QR must match the TLV the activity builds from the same fixed name, VAT
            // number, time and amounts.
            assertEquals(settings.getFinalTLV("Green Valley Traders", "300123456700003", "2021-10-15T15:33:26Z", "145.50", "15.50"),
                    PrinterEnd.qrText(printout.pictures.get(0)));
        }
    }

    @Test
    public void firstPrintWithoutAPrinterListsThePairedOnesAndKeepsTheChoice() throws Exception {
        // Both printers share one socket, so what is sent to either one lands in `received`.
        ByteArrayOutputStream received = PrinterEnd.pairBluetooth("Kitchen", "00:11:22:33:44:55", "Counter", "66:77:88:99:AA:BB");
        SettingsActivity settings = openFromHome();
        settings.findViewById(R.id.btnTest).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listDevices);
        // With no printer saved yet, the test print first lists both paired devices.
        assertEquals(2, list.getCount());
        pickRow("Counter\n66:77:88:99:AA:BB");

        SharedPreferences printer = context.getSharedPreferences("printer", Context.MODE_PRIVATE);
        // Choosing from the list saves type 1 with the device's address and name, and prints at
        // once at the narrower default width: "Net Total                 423.20" is 32 characters.
        assertEquals(1, printer.getInt("printer_type", 0));
        assertEquals("66:77:88:99:AA:BB", printer.getString("printer_address", null));
        assertEquals("Counter", printer.getString("printer_name", null));
        PrinterEnd printout = PrinterEnd.read(received.toByteArray());
        assertTrue(printout.lines.contains("      Green Valley Traders"));
        assertTrue(printout.lines.contains("Net Total                 423.20"));
        assertTrue(printout.lines.contains("           Thank you"));
    }

    @Test
    public void saveRefusesAnEmptyNameThenInsertsAndUpdatesTheCompanyAndKeepsTheOptions() throws Exception {
        // One paired device, so the default printer dialog has a row to pick.
        PrinterEnd.pairBluetooth("Kitchen", "00:11:22:33:44:55");
        DBase db = new DBase(context);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((EditText) settings.findViewById(R.id.edtAddress)).setText("Harbour Street");
        ((EditText) settings.findViewById(R.id.edtMobile)).setText("0551234567");
        settings.findViewById(R.id.btnSave).performClick();
        // Lets the snackbar post before it is read; nothing is saved while the name is empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter company name", snackbarText(settings));
        assertNull(db.getCompanyDetails());
        letSnackbarGo();

        ((EditText) settings.findViewById(R.id.edtName)).setText("Blue Bay Cafe");
        // Each tap toggles the option once; the preferences later read "IN" and "Advanced(BETA)".
        settings.findViewById(R.id.txtTaxMode).performClick();
        settings.findViewById(R.id.txtBillType).performClick();
        ((CheckBox) settings.findViewById(R.id.checkCost)).setChecked(true);
        settings.findViewById(R.id.txtDefaultPrinter).performClick();
        pickRow("Kitchen\n00:11:22:33:44:55");
        settings.findViewById(R.id.btnSave).performClick();
        CompanyObj inserted = db.getCompanyDetails();
        assertEquals("Blue Bay Cafe", inserted.name);
        // The VAT field was never filled, and the company is stored with "0".
        assertEquals("0", inserted.vat_number);
        letSnackbarGo();

        ((EditText) settings.findViewById(R.id.edtName)).setText("Blue Bay Coffee");
        settings.findViewById(R.id.btnSave).performClick();
        CompanyObj updated = db.getCompanyDetails();
        // The same id shows that the second save updated the row rather than inserting another.
        assertEquals(inserted.id, updated.id);
        assertEquals("Blue Bay Coffee", updated.name);

        SharedPreferences options = context.getSharedPreferences("fieldone", Context.MODE_PRIVATE);
        assertEquals("IN", options.getString("vat_type", null));
        assertEquals("Advanced(BETA)", options.getString("bill_type", null));
        assertTrue(options.getBoolean("cost_show", false));
        assertEquals(1, context.getSharedPreferences("printer", Context.MODE_PRIVATE).getInt("printer_type", 0));
        // A fresh screen must show the saved name, printer name and bill type.
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Blue Bay Coffee", ((EditText) reopened.findViewById(R.id.edtName)).getText().toString());
        assertEquals("Kitchen", ((TextView) reopened.findViewById(R.id.txtDefaultPrinter)).getText().toString());
        assertEquals("Advanced(BETA)", ((TextView) reopened.findViewById(R.id.txtBillType)).getText().toString());
    }

    @Test
    public void beforeAnyCompanyIsSavedTestPrintsTheFormWithAnArabicNameWholeInTheQr() throws Exception {
        // With no company saved yet, the print uses what is typed in the form.
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            context.getSharedPreferences("printer", Context.MODE_PRIVATE).edit().putInt("printer_type", 3)
                    .putString("printer_address", "127.0.0.1").putInt("printer_port", printer.getLocalPort()).commit();
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            String name = "مطعم Blue Bay";
            ((EditText) settings.findViewById(R.id.edtName)).setText(name);
            ((EditText) settings.findViewById(R.id.edtAddress)).setText("Harbour Street");
            ((EditText) settings.findViewById(R.id.edtMobile)).setText("0551234567");
            settings.findViewById(R.id.btnTest).performClick();

            printer.setSoTimeout(10000);
            byte[] received;
            try (Socket link = printer.accept()) {
                received = link.getInputStream().readAllBytes();
            }
            // The name mixes Arabic and Latin characters; the QR text must begin with all of it.
            assertQrStartsWithName(PrinterEnd.qrText(PrinterEnd.read(received).pictures.get(0)), name);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedFileThatIsNoPictureIsRefusedAndNoLogoIsSet() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView label = settings.findViewById(R.id.txtLogoPrint);
        label.performClick();
        Uri notes = Uri.parse("content://media/notes.txt");
        // The picked Uri is served the given bytes, then handed back as the picker's result.
        shadowOf(context.getContentResolver()).registerInputStream(notes, new ByteArrayInputStream("not a picture".getBytes()));
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(notes));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Problem with logo picking", snackbarText(settings));
        // The label keeps "Select Logo" because no logo was accepted.
        assertEquals("Select Logo", label.getText().toString());
    }
}
