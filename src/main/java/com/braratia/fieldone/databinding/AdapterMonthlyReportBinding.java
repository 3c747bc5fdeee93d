/*
 * Binds the adapter_monthly_report layout to one ImageView and nine TextViews under a LinearLayout
 * root. Both inflate forms finish through bind, so every path runs the same checks; bind looks up
 * each child by id in order and returns a binding only when all ten exist. A missing child ends
 * the search and its id goes into a NullPointerException.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

public final class AdapterMonthlyReportBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView47;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView115;

  @NonNull
  public final TextView txtBankAmount;

  @NonNull
  public final TextView txtBillAmount;

  @NonNull
  public final TextView txtBillAmount2;

  @NonNull
  public final TextView txtBillCount;

  @NonNull
  public final TextView txtCashAmount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtVatAmount;

  /**
   * Stores the references bind already found; no lookup or null check happens here.
   */
  private AdapterMonthlyReportBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView47, @NonNull TextView textView100, @NonNull TextView textView115,
      @NonNull TextView txtBankAmount, @NonNull TextView txtBillAmount,
      @NonNull TextView txtBillAmount2, @NonNull TextView txtBillCount,
      @NonNull TextView txtCashAmount, @NonNull TextView txtDate, @NonNull TextView txtVatAmount) {
    this.rootView = rootView;
    this.imageView47 = imageView47;
    this.textView100 = textView100;
    this.textView115 = textView115;
    this.txtBankAmount = txtBankAmount;
    this.txtBillAmount = txtBillAmount;
    this.txtBillAmount2 = txtBillAmount2;
    this.txtBillCount = txtBillCount;
    this.txtCashAmount = txtCashAmount;
    this.txtDate = txtDate;
    this.txtVatAmount = txtVatAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMonthlyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so no addView call can happen on this
    // path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMonthlyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the inflated root rather than the parent;
    // attachment is done with addView below, and only when the flag is true.
    View root = inflater.inflate(R.layout.adapter_monthly_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMonthlyReportBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Control leaves this block either by return with a full binding or by break to the error
    // lines after it.
    missingId: {
      id = R.id.imageView47;
      ImageView imageView47 = ViewBindings.findChildViewById(rootView, id);
      if (imageView47 == null) {
        break missingId;
      }

      id = R.id.textView100;
      TextView textView100 = ViewBindings.findChildViewById(rootView, id);
      if (textView100 == null) {
        break missingId;
      }

      id = R.id.textView115;
      TextView textView115 = ViewBindings.findChildViewById(rootView, id);
      if (textView115 == null) {
        break missingId;
      }

      id = R.id.txtBankAmount;
      TextView txtBankAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtBankAmount == null) {
        break missingId;
      }

      // txtBillAmount and txtBillAmount2 are separate ids, each checked in turn; the second is
      // tried only after the first is found.
      id = R.id.txtBillAmount;
      TextView txtBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtBillAmount == null) {
        break missingId;
      }

      id = R.id.txtBillAmount2;
      TextView txtBillAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBillAmount2 == null) {
        break missingId;
      }

      id = R.id.txtBillCount;
      TextView txtBillCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBillCount == null) {
        break missingId;
      }

      id = R.id.txtCashAmount;
      TextView txtCashAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtCashAmount == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtVatAmount;
      TextView txtVatAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtVatAmount == null) {
        break missingId;
      }

      // The ten children must be passed in constructor order; the cast requires a LinearLayout
      // root.
      return new AdapterMonthlyReportBinding((LinearLayout) rootView, imageView47, textView100,
          textView115, txtBankAmount, txtBillAmount, txtBillAmount2, txtBillCount, txtCashAmount,
          txtDate, txtVatAmount);
    }
    // Example: if only txtDate is absent, eight lookups pass, id becomes R.id.txtDate, and that
    // name is resolved for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
