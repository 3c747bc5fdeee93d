/*
 * Binds the dialog_payment_bill layout to typed fields: a LinearLayout root holding btnBack and
 * btnSave, three CheckBoxes (checkBank, checkCash, checkCredit), three EditTexts (edtBank,
 * edtCash, edtCredit), imageView23, a nested LinearLayout lyBillMore and the TextViews textView83
 * and txtNetTotalPayment. Both inflate overloads inflate the layout and hand its root to bind,
 * which is also the entry point for a root inflated elsewhere. bind runs twelve lookups in a fixed
 * order and builds the binding only when every one returns a view; the first miss ends the search
 * and throws.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

public final class DialogPaymentBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox checkBank;

  @NonNull
  public final CheckBox checkCash;

  @NonNull
  public final CheckBox checkCredit;

  @NonNull
  public final EditText edtBank;

  @NonNull
  public final EditText edtCash;

  @NonNull
  public final EditText edtCredit;

  @NonNull
  public final ImageView imageView23;

  /**
   * Looked up by its own id under the root, so it is a different view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout lyBillMore;

  @NonNull
  public final TextView textView83;

  @NonNull
  public final TextView txtNetTotalPayment;

  /**
   * Only bind calls this, after all twelve lookups succeed; the CheckBoxes and EditTexts come in
   * same-typed runs, so swapping, say, edtBank and edtCash here would compile but leave each field
   * pointing at the other's view.
   */
  private DialogPaymentBillBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSave, @NonNull CheckBox checkBank, @NonNull CheckBox checkCash,
      @NonNull CheckBox checkCredit, @NonNull EditText edtBank, @NonNull EditText edtCash,
      @NonNull EditText edtCredit, @NonNull ImageView imageView23, @NonNull LinearLayout lyBillMore,
      @NonNull TextView textView83, @NonNull TextView txtNetTotalPayment) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.checkBank = checkBank;
    this.checkCash = checkCash;
    this.checkCredit = checkCredit;
    this.edtBank = edtBank;
    this.edtCash = edtCash;
    this.edtCredit = edtCredit;
    this.imageView23 = imageView23;
    this.lyBillMore = lyBillMore;
    this.textView83 = textView83;
    this.txtNetTotalPayment = txtNetTotalPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentBillBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater cannot build LayoutParams for the root, so its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; parent, if given, only shapes
    // layout params, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_payment_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentBillBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.checkBank;
      CheckBox checkBank = ViewBindings.findChildViewById(rootView, id);
      if (checkBank == null) {
        break missingId;
      }

      id = R.id.checkCash;
      CheckBox checkCash = ViewBindings.findChildViewById(rootView, id);
      if (checkCash == null) {
        break missingId;
      }

      id = R.id.checkCredit;
      CheckBox checkCredit = ViewBindings.findChildViewById(rootView, id);
      if (checkCredit == null) {
        break missingId;
      }

      id = R.id.edtBank;
      EditText edtBank = ViewBindings.findChildViewById(rootView, id);
      if (edtBank == null) {
        break missingId;
      }

      id = R.id.edtCash;
      EditText edtCash = ViewBindings.findChildViewById(rootView, id);
      if (edtCash == null) {
        break missingId;
      }

      id = R.id.edtCredit;
      EditText edtCredit = ViewBindings.findChildViewById(rootView, id);
      if (edtCredit == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      // If every view through imageView23 exists but lyBillMore does not, the break leaves id as
      // R.id.lyBillMore, textView83 and txtNetTotalPayment are never searched for, and the message
      // names lyBillMore.
      id = R.id.lyBillMore;
      LinearLayout lyBillMore = ViewBindings.findChildViewById(rootView, id);
      if (lyBillMore == null) {
        break missingId;
      }

      id = R.id.textView83;
      TextView textView83 = ViewBindings.findChildViewById(rootView, id);
      if (textView83 == null) {
        break missingId;
      }

      id = R.id.txtNetTotalPayment;
      TextView txtNetTotalPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtNetTotalPayment == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException
      // even though every child was found.
      return new DialogPaymentBillBinding((LinearLayout) rootView, btnBack, btnSave, checkBank,
          checkCash, checkCredit, edtBank, edtCash, edtCredit, imageView23, lyBillMore, textView83,
          txtNetTotalPayment);
    }
    // getResourceName gives the id's package:type/entry name, so the message identifies the view
    // by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
