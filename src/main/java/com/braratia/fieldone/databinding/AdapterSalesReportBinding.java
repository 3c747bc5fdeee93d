/*
 * Binds the adapter_sales_report layout to a CardView and eight TextViews held with a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind; bind may also be
 * called on an existing root. It checks each child by id in field order and, when all nine are
 * present, returns a binding with final references; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

/**
 * Implements ViewBinding, so generic code can reach the root through getRoot.
 */
public final class AdapterSalesReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtBillNo;

  @NonNull
  public final TextView txtCashBank;

  @NonNull
  public final TextView txtCharge;

  @NonNull
  public final TextView txtCustomer;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtVat;

  /**
   * Only bind calls this, after all nine lookups succeeded, so no argument is null.
   */
  private AdapterSalesReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull TextView txtAmount, @NonNull TextView txtBillNo,
      @NonNull TextView txtCashBank, @NonNull TextView txtCharge, @NonNull TextView txtCustomer,
      @NonNull TextView txtDiscount, @NonNull TextView txtTime, @NonNull TextView txtVat) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.txtAmount = txtAmount;
    this.txtBillNo = txtBillNo;
    this.txtCashBank = txtCashBank;
    this.txtCharge = txtCharge;
    this.txtCustomer = txtCustomer;
    this.txtDiscount = txtDiscount;
    this.txtTime = txtTime;
    this.txtVat = txtVat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSalesReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSalesReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so this call returns the layout root itself; when attachToParent is true
    // it is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.adapter_sales_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSalesReportBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // id is updated before each lookup so that, on break, it names exactly the lookup that failed.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtBillNo;
      TextView txtBillNo = ViewBindings.findChildViewById(rootView, id);
      if (txtBillNo == null) {
        break missingId;
      }

      id = R.id.txtCashBank;
      TextView txtCashBank = ViewBindings.findChildViewById(rootView, id);
      if (txtCashBank == null) {
        break missingId;
      }

      id = R.id.txtCharge;
      TextView txtCharge = ViewBindings.findChildViewById(rootView, id);
      if (txtCharge == null) {
        break missingId;
      }

      id = R.id.txtCustomer;
      TextView txtCustomer = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomer == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtVat;
      TextView txtVat = ViewBindings.findChildViewById(rootView, id);
      if (txtVat == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast requires rootView to be a
      // ConstraintLayout.
      return new AdapterSalesReportBinding((ConstraintLayout) rootView, cardView2, txtAmount,
          txtBillNo, txtCashBank, txtCharge, txtCustomer, txtDiscount, txtTime, txtVat);
    }
    // Example: if cardView2 is present but txtAmount is not, the second lookup breaks with id
    // equal to R.id.txtAmount and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
