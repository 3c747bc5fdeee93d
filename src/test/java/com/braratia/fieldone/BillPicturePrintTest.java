/*
 * Checks picture and text bill printing end to end under Robolectric, with native graphics so
 * layouts are really drawn and printed dots can be decoded. The picture tests pair a fake
 * Bluetooth printer through PrinterEnd, print, and read back the picture rows and the QR code
 * inside them. The text test calls the 3-inch, 2-inch and raw 2-inch bill models directly and
 * checks column layout, amount formatting and that sums start fresh for each bill. The last test
 * covers a TCP printer that refuses the connection and the USB permission replies.
 */
package com.braratia.fieldone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braratia.fieldone.BillModels.BluetoothPrinterModel2inch;
import com.braratia.fieldone.BillModels.BluetoothPrinterModel2inchRaw;
import com.braratia.fieldone.BillModels.BluetoothPrinterModel3inch;
import com.braratia.fieldone.DataModels.CompanyObj;
import com.braratia.fieldone.Database.DBase;
import com.braratia.fieldone.Misc.PrintBillHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

/** The bill as a picture: drawn for real, so the printed dots can be read back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillPicturePrintTest extends BackendTestCase {

    @Test
    public void advancedTestPrintShowsTheBillAndPrintsItAsAPicture() throws Exception {
        // The returned stream collects every byte the app sends to the paired device, which
        // PrinterEnd.read parses later.
        ByteArrayOutputStream received = PrinterEnd.pairBluetooth("Kitchen", "00:11:22:33:44:55");
        logIn("anna", "anna123");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((EditText) settings.findViewById(R.id.edtName)).setText("Blue Bay Cafe");
        // The bill type is switched before the test print; with that done, the test print opens
        // BillPicturePrintActivity, as the next assertion checks.
        settings.findViewById(R.id.txtBillType).performClick();
        settings.findViewById(R.id.btnTest).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(BillPicturePrintActivity.class.getName(), intent.getComponent().getClassName());

        // The activity is built from the settings' own intent, so the company_* extras supply the
        // company and the typed name appears.
        BillPicturePrintActivity picture = Robolectric.buildActivity(BillPicturePrintActivity.class, intent).setup().get();
        assertEquals("Blue Bay Cafe", ((TextView) picture.findViewById(R.id.txtCompany)).getText().toString());
        // The three sample rows sum to 410.00; the net total 423.20 also takes in the charge,
        // discount and VAT the extras carry.
        assertEquals(3, ((RecyclerView) picture.findViewById(R.id.recyBillItems)).getAdapter().getItemCount());
        assertEquals("410.00", ((TextView) picture.findViewById(R.id.txtTotalPrice)).getText().toString());
        assertEquals("423.20", ((TextView) picture.findViewById(R.id.txtNetTotal)).getText().toString());

        // no printer saved yet: the paired ones are offered, and the choice gets the picture
        picture.findViewById(R.id.btnPrint).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listDevices);
        // Picking the first paired device saves its address under printer_address and sends the
        // picture to it.
        shadowOf(list).performItemClick(0);
        assertEquals("00:11:22:33:44:55", context.getSharedPreferences("printer", Context.MODE_PRIVATE).getString("printer_address", null));
        PrinterEnd printout = PrinterEnd.read(received.toByteArray());
        assertEquals(1, printout.pictures.size());
        // Each picture row holds 384 dots, the width the activity picks for any printer width
        // other than 4.
        assertEquals(384, printout.pictures.get(0)[0].length);
        // Decoding the QR from the printed dots shows it survived scaling and printing; it must
        // equal the qrcode extra.
        assertEquals(intent.getStringExtra("qrcode"), PrinterEnd.qrText(printout.pictures.get(0)));

        picture.findViewById(R.id.btnShare).performClick();
        // Share opens a chooser, so the ACTION_SEND intent sits inside the chooser's EXTRA_INTENT.
        Intent share = shadowOf(picture).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sampleBillPrintsAsAPictureOnTheSavedPrinter() throws Exception {
        ByteArrayOutputStream received = PrinterEnd.pairBluetooth("Kitchen", "00:11:22:33:44:55");
        // Storing printer_type and printer_address beforehand sends the print straight to the
        // saved device with no picker dialog.
        context.getSharedPreferences("printer", Context.MODE_PRIVATE).edit().putInt("printer_type", 1)
                .putString("printer_address", "00:11:22:33:44:55").commit();
        new DBase(context).insertTempBill(Arrays.asList("Green Tea", "Dates"), Arrays.asList(4.5, 12.0),
                Arrays.asList(2, 1), Arrays.asList(9.0, 12.0), Arrays.asList("", ""));
        MainActivityFirst sample = Robolectric.buildActivity(MainActivityFirst.class).setup().get();
        // 4.5 times 2 is 9.0, plus 12.0 for the dates, gives 21.00.
        assertEquals("21.00", ((TextView) sample.findViewById(R.id.txtTotalPrice)).getText().toString());

        // On this screen the share button is the one that prints.
        sample.findViewById(R.id.btnShare).performClick();
        PrinterEnd printout = PrinterEnd.read(received.toByteArray());
        assertEquals(1, printout.pictures.size());
        // Rows here are 600 dots wide, checked as the value this screen produces.
        assertEquals(600, printout.pictures.get(0)[0].length);
        assertEquals("qrcode", PrinterEnd.qrText(printout.pictures.get(0)));
    }

    @Test
    public void textBillsPrintWholeRoundedAmountsAndEachBillOnlyItsOwnItems() {
        CompanyObj company = new CompanyObj("0", "Blue Bay Cafe", "Harbour Street", "0551234567", "0", 4, new byte[0]);
        List<String> names = Arrays.asList("Tea", "Rice", "Oud");
        List<String> units = Arrays.asList("Cup", "Kg", "Box");
        BluetoothPrinterModel3inch wide = new BluetoothPrinterModel3inch();
        List<String> bill = Arrays.asList(wide.getBillModel(company, names, units, Arrays.asList(1234.5, 5.0, 25000.0),
                Arrays.asList(2, 1000, 5), Arrays.asList(2469.0, 5000.0, 125000.0), 0, "7", "2022-02-01", "10:30", 0, 0, "0", "qr", "").split("\n"));
        // Whole amounts lose their .0 (5, 25000) while 1234.5 keeps its fraction, and the columns
        // stay aligned for long totals.
        assertTrue(bill.contains("  1  Tea(Cup)                   1234.5 2  2469.00"));
        assertTrue(bill.contains("  2  Rice(Kg)                     5  1000 5000.00"));
        assertTrue(bill.contains("  3  Oud(Box)                   25000 5 125000.00"));
        // the same model used for the next bill sums that bill alone
        String next = wide.getBillModel(company, Arrays.asList("Tea"), Arrays.asList("Cup"), Arrays.asList(5.0),
                Arrays.asList(2), Arrays.asList(10.0), 0, "8", "2022-02-01", "10:31", 0, 0, "0", "qr", "");
        // Net total 10.00 is the second bill's 2 times 5.0 alone, so the first call's sums did not
        // carry over.
        assertTrue(next.contains("[L]<b>Net Total</b>[R]<b>10.00 </b>"));

        BluetoothPrinterModel2inch narrow = new BluetoothPrinterModel2inch();
        // This first call's result is thrown away; it only primes the model so the next call shows
        // whether totals leak into it.
        narrow.getBillModel(company, names, units, Arrays.asList(1234.5, 5.0, 25000.0), Arrays.asList(2, 1000, 5),
                Arrays.asList(2469.0, 5000.0, 125000.0), 0, "7", "2022-02-01", "10:30", 0, 0, "0", "qr", null, "");
        bill = Arrays.asList(narrow.getBillModel(company, names, units, Arrays.asList(1234.5, 5.0, 25000.0), Arrays.asList(2, 1000, 5),
                Arrays.asList(2469.0, 5000.0, 125000.0), 0, "8", "2022-02-01", "10:31", 0, 0, "0", "qr", null, "").split("\n"));
        assertTrue(bill.contains(" 1 Tea(Cup)     1234.5 2  2469.00"));
        assertTrue(bill.contains(" 2 Rice(Kg)       5  1000 5000.00"));
        assertTrue(bill.contains(" 3 Oud(Box)     25000 5 125000.00"));
        // 2469 + 5000 + 125000 = 132469.00 from the second bill's rows only; a carried-over first
        // bill would double it.
        assertTrue(bill.contains("[L]<b>Net Total</b>[R]<b>132469.00</b>"));

        // sums that binary fractions cannot hold exactly print rounded, on one line
        BluetoothPrinterModel2inchRaw raw = new BluetoothPrinterModel2inchRaw();
        // As before, a first bill of 5.0 runs so the next one can be checked to start from zero.
        raw.getBillModel(company, Arrays.asList("Tea"), Arrays.asList("Cup"), Arrays.asList(5.0), Arrays.asList(1),
                Arrays.asList(5.0), 0, "7", "2022-02-01", "10:30", 0, 0, "0", "qr", null, "");
        bill = Arrays.asList(raw.getBillModel(company, Arrays.asList("Tea", "Dates"), units, Arrays.asList(0.1, 0.2),
                Arrays.asList(1, 1), Arrays.asList(0.1, 0.2), 0.4, "8", "2022-02-01", "10:31", 0, 0, "0", "qr", null, "").split("\n"));
        // 0.1 plus 0.2 sums in binary to 0.30000000000000004, yet the line shows 0.3; with the 0.4
        // passed after the line totals, the net reads 0.7.
        assertTrue(bill.contains("Sub Total                    0.3"));
        assertTrue(bill.contains("Net Total                    0.7"));
    }

    @Test
    public void aTcpPrinterThatCannotBeReachedIsToldAndAUsbReplyEndsItsListening() throws Exception {
        int closedPort;
        // Opening and then closing a server socket yields a local port that nothing listens on, so
        // connecting to it is refused.
        try (ServerSocket gone = new ServerSocket(0)) {
            closedPort = gone.getLocalPort();
        }
        PrintBillHandler handler = new PrintBillHandler(context);
        handler.setPrinterSettings(3, closedPort, "127.0.0.1", "Counter");
        handler.printBill(null, Arrays.asList("Tea"), Arrays.asList("Cup"), Arrays.asList(5.0), Arrays.asList(2),
                Arrays.asList(10.0), 0, "7", "2022-02-01", "10:30", "0", 0, 0, "qr", "");
        // The test keeps running the main looper until the failure toast appears.
        waitFor(() -> "Can't connect to printer".equals(ShadowToast.getTextOfLatestToast()));

        UsbInterface printerPort = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        UsbConfiguration configuration = new UsbConfiguration(1, "printer", 0, 50);
        configuration.setInterfaces(new UsbInterface[]{printerPort});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0416, 0x5011, 0, 0, 0, "Winbond", "POS58",
                "1.0", new UsbConfiguration[]{configuration}, "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
        // The shadow USB manager now lists a device with one printer-class interface.
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, false);
        handler.setPrinterSettings(2, 0, "0", "POS58");
        for (int print = 0; print < 2; print++) {
            handler.printBill(null, Arrays.asList("Tea"), Arrays.asList("Cup"), Arrays.asList(5.0), Arrays.asList(2),
                    Arrays.asList(10.0), 0, "7", "2022-02-01", "10:30", "0", 0, 0, "qr", "");
            // Each print is followed by the permission broadcast that an answer would send,
            // carrying the device.
            context.sendBroadcast(new Intent("com.braratia.burffy.USB_PERMISSION").putExtra(UsbManager.EXTRA_DEVICE, device));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After two print-and-reply rounds no receiver remains for the permission action, so each
        // reply unregisters the listener its print set up.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                new Intent("com.braratia.burffy.USB_PERMISSION")).size());
    }
}
