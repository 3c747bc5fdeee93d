/*
 * Binds the dialog_print_prompt layout, a LinearLayout root with btnNo, btnYes, imgShareBill, the
 * nested LinearLayout lyNewBillNo and four TextViews (textView15, txtNewBillNo, txtPromptHead,
 * txtPromptMessege). The inflate overloads produce the root and pass it to bind, which runs eight
 * lookups in order and returns a binding only if all of them find a view, otherwise throwing
 * NullPointerException that names the first missing id.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

public final class DialogPrintPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ImageView imgShareBill;

  @NonNull
  public final LinearLayout lyNewBillNo;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView txtNewBillNo;

  @NonNull
  public final TextView txtPromptHead;

  @NonNull
  public final TextView txtPromptMessege;

  /**
   * Called only from bind; the four TextView parameters are adjacent, so their order must match
   * the fields or fields point at the wrong views with no compile error.
   */
  private DialogPrintPromptBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull ImageView imgShareBill, @NonNull LinearLayout lyNewBillNo,
      @NonNull TextView textView15, @NonNull TextView txtNewBillNo,
      @NonNull TextView txtPromptHead, @NonNull TextView txtPromptMessege) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.imgShareBill = imgShareBill;
    this.lyNewBillNo = lyNewBillNo;
    this.textView15 = textView15;
    this.txtNewBillNo = txtNewBillNo;
    this.txtPromptHead = txtPromptHead;
    this.txtPromptMessege = txtPromptMessege;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrintPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to build LayoutParams from, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so the returned view is the layout root; the addView
    // below attaches it and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_print_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintPromptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.imgShareBill;
      ImageView imgShareBill = ViewBindings.findChildViewById(rootView, id);
      if (imgShareBill == null) {
        break missingId;
      }

      // lyNewBillNo is a LinearLayout found under the root by id, distinct from rootView; if it is
      // missing while the three earlier views exist, id is R.id.lyNewBillNo when the block exits
      // and the TextViews are not searched.
      id = R.id.lyNewBillNo;
      LinearLayout lyNewBillNo = ViewBindings.findChildViewById(rootView, id);
      if (lyNewBillNo == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.txtNewBillNo;
      TextView txtNewBillNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNewBillNo == null) {
        break missingId;
      }

      id = R.id.txtPromptHead;
      TextView txtPromptHead = ViewBindings.findChildViewById(rootView, id);
      if (txtPromptHead == null) {
        break missingId;
      }

      id = R.id.txtPromptMessege;
      TextView txtPromptMessege = ViewBindings.findChildViewById(rootView, id);
      if (txtPromptMessege == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException after
      // all eight lookups have passed.
      return new DialogPrintPromptBinding((LinearLayout) rootView, btnNo, btnYes, imgShareBill,
          lyNewBillNo, textView15, txtNewBillNo, txtPromptHead, txtPromptMessege);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
