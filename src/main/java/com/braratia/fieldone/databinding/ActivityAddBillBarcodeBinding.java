/*
 * Creates the views of the bill barcode screen and holds typed references to them. Callers use one
 * of the inflate overloads, or bind on a view they already have, and get back one object whose
 * public fields point at the scan surface, barcode entry box, buttons and error texts. bind looks
 * up each child id in a fixed order and stops at the first one that is absent, so an object is
 * only returned when all eight children exist.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

public final class ActivityAddBillBarcodeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and callers typically
   * hand it to setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoBarCode;

  @NonNull
  public final Button btnPauseScan;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final SurfaceView surfaceQr;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView txtExceptionError;

  @NonNull
  public final TextView txtPermissionError;

  private ActivityAddBillBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autoBarCode, @NonNull Button btnPauseScan,
      @NonNull Button btnVerify, @NonNull CardView cardView2, @NonNull SurfaceView surfaceQr,
      @NonNull TextView textView9, @NonNull TextView txtExceptionError, @NonNull TextView txtPermissionError) {
    this.rootView = rootView;
    this.autoBarCode = autoBarCode;
    this.btnPauseScan = btnPauseScan;
    this.btnVerify = btnVerify;
    this.cardView2 = cardView2;
    this.surfaceQr = surfaceQr;
    this.textView9 = textView9;
    this.txtExceptionError = txtExceptionError;
    this.txtPermissionError = txtPermissionError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBillBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBillBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated layout itself rather than the parent,
    // so bind receives the layout root; the parent is still used to build its layout params.
    View root = inflater.inflate(R.layout.activity_add_bill_barcode, parent, false);
    // Attaching is done here by hand, so passing true with a null parent fails on addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBillBarcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out of this block with id still set to the view that
    // was missing, which the code after the block reports.
    missingId: {
      id = R.id.autoBarCode;
      AutoCompleteTextView autoBarCode = ViewBindings.findChildViewById(rootView, id);
      if (autoBarCode == null) {
        break missingId;
      }

      id = R.id.btnPauseScan;
      Button btnPauseScan = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseScan == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.surfaceQr;
      SurfaceView surfaceQr = ViewBindings.findChildViewById(rootView, id);
      if (surfaceQr == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.txtExceptionError;
      TextView txtExceptionError = ViewBindings.findChildViewById(rootView, id);
      if (txtExceptionError == null) {
        break missingId;
      }

      id = R.id.txtPermissionError;
      TextView txtPermissionError = ViewBindings.findChildViewById(rootView, id);
      if (txtPermissionError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all children were found.
      return new ActivityAddBillBarcodeBinding((ConstraintLayout) rootView, autoBarCode,
          btnPauseScan, btnVerify, cardView2, surfaceQr, textView9, txtExceptionError,
          txtPermissionError);
    }
    // For example, if btnVerify is absent, id holds R.id.btnVerify and the message ends with that
    // id's full resource name, in the form package:id/btnVerify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
