/*
 * Binds the adapter_list_products layout to typed references for fourteen children: a CardView, an
 * ImageView, a LinearLayout, a Spinner and ten TextViews, held with the ConstraintLayout root.
 * inflate creates the tree and passes its root to bind, which checks each child by id in a fixed
 * order and builds the binding only when all are present. The first missing id stops the search
 * and is named in a NullPointerException.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

/**
 * Fields are public and final, so holders read them directly and cannot reassign them after bind.
 */
public final class AdapterListProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final Spinner spUnit;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNumbers;

  @NonNull
  public final TextView txtRPrice;

  @NonNull
  public final TextView txtSPrice;

  @NonNull
  public final TextView txtWPrice;

  private AdapterListProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull ImageView imgProduct,
      @NonNull LinearLayout linearLayout16, @NonNull Spinner spUnit, @NonNull TextView textView2,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView8, @NonNull TextView txtName, @NonNull TextView txtNumbers,
      @NonNull TextView txtRPrice, @NonNull TextView txtSPrice, @NonNull TextView txtWPrice) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.imgProduct = imgProduct;
    this.linearLayout16 = linearLayout16;
    this.spUnit = spUnit;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.txtName = txtName;
    this.txtNumbers = txtNumbers;
    this.txtRPrice = txtRPrice;
    this.txtSPrice = txtSPrice;
    this.txtWPrice = txtWPrice;
  }

  /**
   * Returns the same root instance on every call; nothing is inflated again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterListProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with a null parent and no attach, giving a detached
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is given, so inflate returns the layout's
    // own root and the parent only lends LayoutParams; attaching is a separate addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_list_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListProductsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // The labeled block acts as a single exit: each failed lookup breaks to the lines after it,
    // skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.linearLayout16;
      LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      // The generic return of findChildViewById is cast to Spinner at assignment, so a view of
      // another type under this id throws ClassCastException.
      id = R.id.spUnit;
      Spinner spUnit = ViewBindings.findChildViewById(rootView, id);
      if (spUnit == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtNumbers;
      TextView txtNumbers = ViewBindings.findChildViewById(rootView, id);
      if (txtNumbers == null) {
        break missingId;
      }

      id = R.id.txtRPrice;
      TextView txtRPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtRPrice == null) {
        break missingId;
      }

      id = R.id.txtSPrice;
      TextView txtSPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSPrice == null) {
        break missingId;
      }

      id = R.id.txtWPrice;
      TextView txtWPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtWPrice == null) {
        break missingId;
      }

      // Fourteen children plus the root, passed in the same order as the constructor parameters;
      // rootView must be a ConstraintLayout for the cast.
      return new AdapterListProductsBinding((ConstraintLayout) rootView, cardView2, imgProduct,
          linearLayout16, spUnit, textView2, textView4, textView5, textView6, textView8, txtName,
          txtNumbers, txtRPrice, txtSPrice, txtWPrice);
    }
    // Example: with imgProduct absent, the search stops after cardView2 succeeds and imgProduct
    // fails, so id is R.id.imgProduct and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
