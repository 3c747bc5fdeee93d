/*
 * Binds the adapter_list_customers layout: inflate creates the view tree and hands the root to
 * bind, which finds a CardView, a LinearLayout and two TextViews by id and stores them with the
 * ConstraintLayout root. When a lookup fails, no binding is returned and a NullPointerException
 * names the first id not found.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

public final class AdapterListCustomersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final TextView txtCustomerVat;

  @NonNull
  public final TextView txtName;

  private AdapterListCustomersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull LinearLayout linearLayout16,
      @NonNull TextView txtCustomerVat, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.linearLayout16 = linearLayout16;
    this.txtCustomerVat = txtCustomerVat;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterListCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root receives no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_list_customers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListCustomersBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Lookups run in field order, so when several ids are missing the error names the one checked
    // first, for example cardView2 before txtName.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout16;
      LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = R.id.txtCustomerVat;
      TextView txtCustomerVat = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerVat == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AdapterListCustomersBinding((ConstraintLayout) rootView, cardView2, linearLayout16,
          txtCustomerVat, txtName);
    }
    // Only reached through a break, so id names the failed lookup and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
