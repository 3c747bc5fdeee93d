/*
 * Binds the adapter_item_wise_report layout to typed view references. inflate builds the tree with
 * LayoutInflater and passes its root to bind, which looks up eight TextViews by id and wraps them,
 * with the LinearLayout root, in one object whose fields never change. bind can also be called
 * alone on a root inflated elsewhere; if a required child is absent it builds nothing and throws.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

public final class AdapterItemWiseReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView99;

  @NonNull
  public final TextView txtItemName;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtQtyIn;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtUnit;

  /**
   * Private, so only bind creates instances, and only after every view below was found non-null.
   */
  private AdapterItemWiseReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView100, @NonNull TextView textView13, @NonNull TextView textView99,
      @NonNull TextView txtItemName, @NonNull TextView txtPrice, @NonNull TextView txtQtyIn,
      @NonNull TextView txtTotal, @NonNull TextView txtUnit) {
    this.rootView = rootView;
    this.textView100 = textView100;
    this.textView13 = textView13;
    this.textView99 = textView99;
    this.txtItemName = txtItemName;
    this.txtPrice = txtPrice;
    this.txtQtyIn = txtQtyIn;
    this.txtTotal = txtTotal;
    this.txtUnit = txtUnit;
  }

  /**
   * Narrows the View that ViewBinding.getRoot declares to the concrete LinearLayout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemWiseReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemWiseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return this layout's root rather than the
    // parent, while a given parent still supplies LayoutParams for it; the root is then added by
    // hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_wise_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemWiseReportBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Any break leaves this labeled block before the constructor runs, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.textView100;
      TextView textView100 = ViewBindings.findChildViewById(rootView, id);
      if (textView100 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView99;
      TextView textView99 = ViewBindings.findChildViewById(rootView, id);
      if (textView99 == null) {
        break missingId;
      }

      id = R.id.txtItemName;
      TextView txtItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtItemName == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtQtyIn;
      TextView txtQtyIn = ViewBindings.findChildViewById(rootView, id);
      if (txtQtyIn == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtUnit;
      TextView txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      return new AdapterItemWiseReportBinding((LinearLayout) rootView, textView100, textView13,
          textView99, txtItemName, txtPrice, txtQtyIn, txtTotal, txtUnit);
    }
    // Example: if txtPrice is absent, id was last set to R.id.txtPrice, so its full resource name,
    // in package:type/entry form, ends the message Missing required view with ID:.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
