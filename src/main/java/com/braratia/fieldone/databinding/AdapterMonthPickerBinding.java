/*
 * Binds the adapter_month_picker layout: inflate creates the tree and bind finds a CardView and a
 * TextView by id, keeping them with the ConstraintLayout root in one binding. If either is
 * missing, bind throws a NullPointerException naming that id instead of returning.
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

public final class AdapterMonthPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardMonth;

  @NonNull
  public final TextView txtMonthName;

  /**
   * Private constructor; instances only come from bind once both children were found.
   */
  private AdapterMonthPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardMonth, @NonNull TextView txtMonthName) {
    this.rootView = rootView;
    this.cardMonth = cardMonth;
    this.txtMonthName = txtMonthName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's root; attachToParent then adds it,
    // and must only be true with a non-null parent.
    View root = inflater.inflate(R.layout.adapter_month_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMonthPickerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.cardMonth;
      CardView cardMonth = ViewBindings.findChildViewById(rootView, id);
      if (cardMonth == null) {
        break missingId;
      }

      id = R.id.txtMonthName;
      TextView txtMonthName = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthName == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new AdapterMonthPickerBinding((ConstraintLayout) rootView, cardMonth, txtMonthName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
