/*
 * Wraps the inflated sales report layout so callers get typed references to its views instead of
 * repeated id lookups. inflate builds the tree from R.layout.activity_sales_report and hands it to
 * bind, which looks up each required child by id in a fixed order and throws on the first one
 * absent. The toolbar include is wrapped in its own ToolbarWhiteBackBinding, and the root view is
 * stored twice, as rootView and as mainParent. An instance holds only these final references, so
 * it stays tied to the one view tree it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

/**
 * Binding object for the sales report screen. The root element is a ConstraintLayout.
 */
public final class ActivitySalesReportBinding implements ViewBinding {
  /**
   * Same object as mainParent; kept private so the root is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView9;

  /**
   * Holds a nested binding built from the view with id include, not that View itself, so the
   * toolbar's views are reached through this object.
   */
  @NonNull
  public final ToolbarWhiteBackBinding include;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout lyNoItems;

  @NonNull
  public final LinearLayout lyReportDate;

  /**
   * Taken from the root view by a cast rather than found by a child lookup.
   */
  @NonNull
  public final ConstraintLayout mainParent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyReports;

  @NonNull
  public final TextView salePrint;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView90;

  @NonNull
  public final TextView textView94;

  @NonNull
  public final TextView textView96;

  @NonNull
  public final TextView txtResultDate;

  @NonNull
  public final TextView txtTotalBank;

  @NonNull
  public final TextView txtTotalCash;

  @NonNull
  public final TextView txtTotalCredit;

  @NonNull
  public final TextView txtTotalItems;

  @NonNull
  public final TextView txtTotalSoldQty;

  @NonNull
  public final TextView txtTotalVat;

  /**
   * Private so that only bind can create an instance, and only after every lookup returned a view.
   * Argument order must match the field list: many neighbours share a type, so a swap would still
   * compile.
   */
  private ActivitySalesReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView13, @NonNull ImageView imageView9,
      @NonNull ToolbarWhiteBackBinding include, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout lyNoItems, @NonNull LinearLayout lyReportDate,
      @NonNull ConstraintLayout mainParent, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyReports, @NonNull TextView salePrint, @NonNull TextView textView17,
      @NonNull TextView textView90, @NonNull TextView textView94, @NonNull TextView textView96,
      @NonNull TextView txtResultDate, @NonNull TextView txtTotalBank,
      @NonNull TextView txtTotalCash, @NonNull TextView txtTotalCredit,
      @NonNull TextView txtTotalItems, @NonNull TextView txtTotalSoldQty,
      @NonNull TextView txtTotalVat) {
    this.rootView = rootView;
    this.imageView13 = imageView13;
    this.imageView9 = imageView9;
    this.include = include;
    this.linearLayout3 = linearLayout3;
    this.lyNoItems = lyNoItems;
    this.lyReportDate = lyReportDate;
    this.mainParent = mainParent;
    this.nestedScrollView = nestedScrollView;
    this.recyReports = recyReports;
    this.salePrint = salePrint;
    this.textView17 = textView17;
    this.textView90 = textView90;
    this.textView94 = textView94;
    this.textView96 = textView96;
    this.txtResultDate = txtResultDate;
    this.txtTotalBank = txtTotalBank;
    this.txtTotalCash = txtTotalCash;
    this.txtTotalCredit = txtTotalCredit;
    this.txtTotalItems = txtTotalItems;
    this.txtTotalSoldQty = txtTotalSoldQty;
    this.txtTotalVat = txtTotalVat;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller attaches it itself, for example through
    // setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: the parent only supplies the root's layout params, and the
    // addView below does the attaching. With attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_sales_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every required view is checked in bind, so this returns either a complete binding or throws.
    return bind(root);
  }

  @NonNull
  public static ActivitySalesReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first
    // missing view in this order; when several are missing, only the earliest is reported.
    missingId: {
      id = R.id.imageView13;
      // findChildViewById searches below the root and returns null when no view has this id. The
      // result is assigned to the declared type, so a view of another type under this id fails
      // with a ClassCastException rather than a null.
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups.
      ToolbarWhiteBackBinding binding_include = ToolbarWhiteBackBinding.bind(include);

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.lyNoItems;
      LinearLayout lyNoItems = ViewBindings.findChildViewById(rootView, id);
      if (lyNoItems == null) {
        break missingId;
      }

      id = R.id.lyReportDate;
      LinearLayout lyReportDate = ViewBindings.findChildViewById(rootView, id);
      if (lyReportDate == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself is used; a root that is not a
      // ConstraintLayout fails this cast with a ClassCastException.
      ConstraintLayout mainParent = (ConstraintLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyReports;
      RecyclerView recyReports = ViewBindings.findChildViewById(rootView, id);
      if (recyReports == null) {
        break missingId;
      }

      // The underscored id sale_print backs the camel-case field salePrint.
      id = R.id.sale_print;
      TextView salePrint = ViewBindings.findChildViewById(rootView, id);
      if (salePrint == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView90;
      TextView textView90 = ViewBindings.findChildViewById(rootView, id);
      if (textView90 == null) {
        break missingId;
      }

      id = R.id.textView94;
      TextView textView94 = ViewBindings.findChildViewById(rootView, id);
      if (textView94 == null) {
        break missingId;
      }

      id = R.id.textView96;
      TextView textView96 = ViewBindings.findChildViewById(rootView, id);
      if (textView96 == null) {
        break missingId;
      }

      id = R.id.txtResultDate;
      TextView txtResultDate = ViewBindings.findChildViewById(rootView, id);
      if (txtResultDate == null) {
        break missingId;
      }

      id = R.id.txtTotalBank;
      TextView txtTotalBank = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalBank == null) {
        break missingId;
      }

      id = R.id.txtTotalCash;
      TextView txtTotalCash = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalCash == null) {
        break missingId;
      }

      id = R.id.txtTotalCredit;
      TextView txtTotalCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalCredit == null) {
        break missingId;
      }

      id = R.id.txtTotalItems;
      TextView txtTotalItems = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalItems == null) {
        break missingId;
      }

      id = R.id.txtTotalSoldQty;
      TextView txtTotalSoldQty = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalSoldQty == null) {
        break missingId;
      }

      id = R.id.txtTotalVat;
      TextView txtTotalVat = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalVat == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView and mainParent both receive the same
      // root object.
      return new ActivitySalesReportBinding((ConstraintLayout) rootView, imageView13, imageView9,
          binding_include, linearLayout3, lyNoItems, lyReportDate, mainParent, nestedScrollView,
          recyReports, salePrint, textView17, textView90, textView94, textView96, txtResultDate,
          txtTotalBank, txtTotalCash, txtTotalCredit, txtTotalItems, txtTotalSoldQty, txtTotalVat);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.braratia.fieldone:id/txtTotalVat when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any listed view therefore fails here, at bind time, instead of on the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
