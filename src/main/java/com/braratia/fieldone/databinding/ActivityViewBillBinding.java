/*
 * Binds the view bill screen: inflate creates the tree from R.layout.activity_view_bill and bind
 * resolves each required view by id into a final field. bind checks the ids one by one in a fixed
 * order and throws with the resource name of the first one it cannot find, so a returned instance
 * never holds a null view. mainParent is the root itself and shares its object with rootView, and
 * each instance stays tied to the one tree passed to bind.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

/**
 * Binding object for the view bill screen. The root element is a ConstraintLayout.
 */
public final class ActivityViewBillBinding implements ViewBinding {
  /**
   * Same object as mainParent, reached through getRoot rather than directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final EditText edtCharge;

  @NonNull
  public final EditText edtDiscount;

  @NonNull
  public final ImageView imgAddProduct;

  @NonNull
  public final ImageView imgAddProductNo;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final LinearLayout lyNoProducts;

  /**
   * Set from the root view by a cast, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout mainParent;

  @NonNull
  public final RecyclerView recyProducts;

  @NonNull
  public final NestedScrollView scrollView6;

  @NonNull
  public final TextView textView85;

  @NonNull
  public final TextView txtBillNo;

  @NonNull
  public final TextView txtCustomer;

  @NonNull
  public final TextView txtNetTotal;

  @NonNull
  public final TextView txtTotalPrice;

  @NonNull
  public final TextView txtTotalVat;

  /**
   * Only bind calls this, after all views are found. Same-typed neighbours (three Buttons, two
   * EditTexts, six TextViews) mean an argument swap goes unnoticed by the compiler.
   */
  private ActivityViewBillBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnDelete, @NonNull Button btnUpdate, @NonNull EditText edtCharge,
      @NonNull EditText edtDiscount, @NonNull ImageView imgAddProduct,
      @NonNull ImageView imgAddProductNo, @NonNull LinearLayout linearLayout10,
      @NonNull LinearLayout linearLayout15, @NonNull LinearLayout lyNoProducts,
      @NonNull ConstraintLayout mainParent, @NonNull RecyclerView recyProducts,
      @NonNull NestedScrollView scrollView6, @NonNull TextView textView85,
      @NonNull TextView txtBillNo, @NonNull TextView txtCustomer, @NonNull TextView txtNetTotal,
      @NonNull TextView txtTotalPrice, @NonNull TextView txtTotalVat) {
    // Each field is assigned once here and never changes for the life of the instance.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnUpdate = btnUpdate;
    this.edtCharge = edtCharge;
    this.edtDiscount = edtDiscount;
    this.imgAddProduct = imgAddProduct;
    this.imgAddProductNo = imgAddProductNo;
    this.linearLayout10 = linearLayout10;
    this.linearLayout15 = linearLayout15;
    this.lyNoProducts = lyNoProducts;
    this.mainParent = mainParent;
    this.recyProducts = recyProducts;
    this.scrollView6 = scrollView6;
    this.textView85 = textView85;
    this.txtBillNo = txtBillNo;
    this.txtCustomer = txtCustomer;
    this.txtNetTotal = txtNetTotal;
    this.txtTotalPrice = txtTotalPrice;
    this.txtTotalVat = txtTotalVat;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout type, so no cast is needed to
   * use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewBillBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree is not attached; the caller adds it, for example with
    // setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only provides layout params; the addView below performs any attaching.
    // Passing attachToParent true requires a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_view_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Either every required view is found and a full binding is returned, or bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityViewBillBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Before each search id is set to the id being looked up, so a break leaves it naming the
    // first missing view; views after it in this order are not checked.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById returns null when no descendant of the root has this id. Assigning the
      // result to Button means a view of another class under this id throws a ClassCastException
      // instead.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.edtCharge;
      EditText edtCharge = ViewBindings.findChildViewById(rootView, id);
      if (edtCharge == null) {
        break missingId;
      }

      id = R.id.edtDiscount;
      EditText edtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (edtDiscount == null) {
        break missingId;
      }

      id = R.id.imgAddProduct;
      // imgAddProduct and imgAddProductNo are looked up separately, so both ids must exist in the
      // layout.
      ImageView imgAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgAddProduct == null) {
        break missingId;
      }

      id = R.id.imgAddProductNo;
      ImageView imgAddProductNo = ViewBindings.findChildViewById(rootView, id);
      if (imgAddProductNo == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout15;
      LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = R.id.lyNoProducts;
      LinearLayout lyNoProducts = ViewBindings.findChildViewById(rootView, id);
      if (lyNoProducts == null) {
        break missingId;
      }

      // No null check is needed because the root is used directly; a root that is not a
      // ConstraintLayout fails this cast with a ClassCastException.
      ConstraintLayout mainParent = (ConstraintLayout) rootView;

      id = R.id.recyProducts;
      RecyclerView recyProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyProducts == null) {
        break missingId;
      }

      // Assigned as a NestedScrollView, so the view under scrollView6 must be of that class or a
      // subclass.
      id = R.id.scrollView6;
      NestedScrollView scrollView6 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView6 == null) {
        break missingId;
      }

      id = R.id.textView85;
      TextView textView85 = ViewBindings.findChildViewById(rootView, id);
      if (textView85 == null) {
        break missingId;
      }

      id = R.id.txtBillNo;
      TextView txtBillNo = ViewBindings.findChildViewById(rootView, id);
      if (txtBillNo == null) {
        break missingId;
      }

      id = R.id.txtCustomer;
      TextView txtCustomer = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomer == null) {
        break missingId;
      }

      id = R.id.txtNetTotal;
      TextView txtNetTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtNetTotal == null) {
        break missingId;
      }

      id = R.id.txtTotalPrice;
      TextView txtTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPrice == null) {
        break missingId;
      }

      id = R.id.txtTotalVat;
      TextView txtTotalVat = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalVat == null) {
        break missingId;
      }

      // Only reached when all lookups succeeded; the root is passed both as rootView and as
      // mainParent.
      return new ActivityViewBillBinding((ConstraintLayout) rootView, btnBack, btnDelete,
          btnUpdate, edtCharge, edtDiscount, imgAddProduct, imgAddProductNo, linearLayout10,
          linearLayout15, lyNoProducts, mainParent, recyProducts, scrollView6, textView85,
          txtBillNo, txtCustomer, txtNetTotal, txtTotalPrice, txtTotalVat);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.braratia.fieldone:id/txtNetTotal if the net total view were absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with that name appended, so a layout missing any listed
    // view fails at bind time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
