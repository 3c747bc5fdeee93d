/*
 * Drives the barcode entry screen under Robolectric against the backend stub from BackendTestCase.
 * One test logs in and syncs products, then walks a found unit through its quantity dialog into
 * the bill; the other checks the warnings shown when no products are stored.
 */
package com.braratia.fieldone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.braratia.fieldone.DataModels.BillObj;
import com.braratia.fieldone.Database.DBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddBillBarcodeActivityTest extends BackendTestCase {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Types the code and presses verify, so each lookup goes through the screen's own button.
     */
    private static void find(AddBillBarcodeActivity scan, String code) {
        ((AutoCompleteTextView) scan.findViewById(R.id.autoBarCode)).setText(code);
        scan.findViewById(R.id.btnVerify).performClick();
    }

    @Test
    public void typedBarcodeOfASyncedUnitIsAddedToTheBillWithItsQuantity() {
        ProductsActivityTest.sync(logIn("anna", "anna123"));
        AddBillBarcodeActivity scan = Robolectric.buildActivity(AddBillBarcodeActivity.class).setup().get();
        // The sync must have stored data first: the field then offers 18 completions.
        assertEquals(18, ((AutoCompleteTextView) scan.findViewById(R.id.autoBarCode)).getAdapter().getCount());

        find(scan, "6001002");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Basmati Rice", text(dialog, R.id.txtName));
        assertEquals("Box", text(dialog, R.id.txtUnitName));
        assertEquals("12.0", text(dialog, R.id.txtNumbers));
        assertEquals("48.0", text(dialog, R.id.txtRPrice));
        dialog.findViewById(R.id.lyQtyPlus).performClick();
        dialog.findViewById(R.id.lyQtyPlus).performClick();
        // The price follows the quantity: two taps from 1 make 3, and 3 times 48.0 is 144.0; one
        // minus then gives 2 and 96.0.
        assertEquals("144.0", text(dialog, R.id.txtRPrice));
        dialog.findViewById(R.id.lyQtyMinus).performClick();
        assertEquals("2", text(dialog, R.id.edtQty));
        assertEquals("96.0", text(dialog, R.id.txtRPrice));
        ((EditText) dialog.findViewById(R.id.edtQty)).setText("5");
        // Typing a quantity updates the price as well: 5 times 48.0 is 240.0.
        assertEquals("240.0", text(dialog, R.id.txtRPrice));
        ((EditText) dialog.findViewById(R.id.edtQty)).setText("-3");
        // A negative quantity is refused and the bill stays empty.
        dialog.findViewById(R.id.btnAdd).performClick();
        assertTrue(new DBase(context).getBillItems().isEmpty());
        ((EditText) dialog.findViewById(R.id.edtQty)).setText("2");

        dialog.findViewById(R.id.btnAdd).performClick();
        List<BillObj> bill = new DBase(context).getBillItems();
        assertEquals(1, bill.size());
        assertEquals(101, bill.get(0).product_id);
        assertEquals(2, bill.get(0).unit.pro_unit_id);
        assertEquals(2, bill.get(0).qty);
        // After a successful add the button is hidden, so the dialog offers no second add.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.btnAdd).getVisibility());

        dialog.findViewById(R.id.btnNext).performClick();
        // Next ends the screen with result code 227, which the test checks as given.
        assertEquals(227, shadowOf(scan).getResultCode());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void withNothingStoredItWarnsAndRefusesUnknownAndBlankCodes() {
        AddBillBarcodeActivity scan = Robolectric.buildActivity(AddBillBarcodeActivity.class).setup().get();
        // With nothing stored the warning dialog appears as soon as the screen is set up, before
        // any code is typed.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("No products", text(warning, R.id.txtPromptHead));
        warning.findViewById(R.id.btnOk).performClick();
        assertFalse(warning.isShowing());

        find(scan, "6001002");
        assertEquals("Couldn't find a product", ShadowToast.getTextOfLatestToast());
        // A code of spaces counts as blank and gets its own message, distinct from the one for an
        // unknown code.
        find(scan, "  ");
        assertEquals("Enter valid barcode", ShadowToast.getTextOfLatestToast());
    }
}
