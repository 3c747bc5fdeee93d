/*
 * Inflates the layout resource activity_bill_picture_print_2_inch and holds typed references to
 * fifty of its views, plus the root, in final fields. The one-argument inflate passes a null
 * parent and false to the three-argument inflate. That method inflates without attaching, adds the
 * root to the parent only if asked, and then hands the root to bind. bind looks up every view by
 * id in a fixed order and either calls the private constructor with all of them or throws at the
 * first id it cannot find. Nothing is mutable after construction, and no view state is read or
 * changed here.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

/**
 * Holds typed references to each view with an id in activity_bill_picture_print_2_inch. Every
 * field is final and non-null once an instance exists. Instances come only from bind, directly or
 * through inflate.
 */
public final class ActivityBillPicturePrint2InchBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to ConstraintLayout. Keeping it private
   * with its exact type lets getRoot return it without a cast, and the cast in bind is the only
   * place its type is checked.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are declared in the same order as the constructor parameters and the lookups in bind,
   * sorted by name as plain strings. A new view id needs a field, a parameter, an assignment, a
   * lookup and an argument, each placed at the matching position.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Button btnShare;

  /**
   * Names are sorted character by character rather than numerically, so imageView8 comes after
   * imageView36, just as textView16 later comes after textView122.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView35;

  @NonNull
  public final ImageView imageView36;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final LinearLayout lyCharge;

  @NonNull
  public final LinearLayout lyDiscount;

  @NonNull
  public final LinearLayout lyNetTotal;

  @NonNull
  public final LinearLayout lyVat;

  /**
   * This is a second ConstraintLayout, distinct from rootView: it is found by id during bind,
   * while rootView is the view bind was given.
   */
  @NonNull
  public final ConstraintLayout mainBillLayout;

  @NonNull
  public final NestedScrollView mainScrollBill;

  @NonNull
  public final RecyclerView recyBillItems;

  /**
   * Twenty-nine of the fifty fields share the type TextView, so the compiler cannot catch two of
   * them being swapped between the lookups, the constructor call and the assignments.
   */
  @NonNull
  public final TextView textView118;

  @NonNull
  public final TextView textView119;

  @NonNull
  public final TextView textView120;

  @NonNull
  public final TextView textView121;

  @NonNull
  public final TextView textView122;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView txtBillDate;

  @NonNull
  public final TextView txtBillNo;

  @NonNull
  public final TextView txtCharge;

  @NonNull
  public final TextView txtCompany;

  @NonNull
  public final TextView txtCustomerName;

  @NonNull
  public final TextView txtCustomerVat;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtMobile;

  @NonNull
  public final TextView txtNetTotal;

  @NonNull
  public final TextView txtPlace;

  @NonNull
  public final TextView txtSubTotalTitle;

  @NonNull
  public final TextView txtTotalPrice;

  @NonNull
  public final TextView txtTotalQty;

  @NonNull
  public final TextView txtTotalQty2;

  @NonNull
  public final TextView txtTotalQty3;

  @NonNull
  public final TextView txtTotalQty4;

  @NonNull
  public final TextView txtTotalVat;

  @NonNull
  public final TextView txtVat;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null
   * there. Parameters are positional, and adjacent ones often share a type, so argument order in
   * bind must match this list exactly.
   */
  private ActivityBillPicturePrint2InchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnPrint, @NonNull Button btnShare,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull ImageView imageView12,
      @NonNull ImageView imageView35, @NonNull ImageView imageView36, @NonNull ImageView imageView8,
      @NonNull ImageView imgQrCode, @NonNull LinearLayout lyCharge, @NonNull LinearLayout lyDiscount,
      @NonNull LinearLayout lyNetTotal, @NonNull LinearLayout lyVat,
      @NonNull ConstraintLayout mainBillLayout, @NonNull NestedScrollView mainScrollBill,
      @NonNull RecyclerView recyBillItems, @NonNull TextView textView118,
      @NonNull TextView textView119, @NonNull TextView textView120, @NonNull TextView textView121,
      @NonNull TextView textView122, @NonNull TextView textView16, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView21,
      @NonNull TextView textView22, @NonNull TextView textView24, @NonNull TextView textView26,
      @NonNull TextView textView28, @NonNull TextView textView30, @NonNull TextView txtBillDate,
      @NonNull TextView txtBillNo, @NonNull TextView txtCharge, @NonNull TextView txtCompany,
      @NonNull TextView txtCustomerName, @NonNull TextView txtCustomerVat,
      @NonNull TextView txtDiscount, @NonNull TextView txtMobile, @NonNull TextView txtNetTotal,
      @NonNull TextView txtPlace, @NonNull TextView txtSubTotalTitle,
      @NonNull TextView txtTotalPrice, @NonNull TextView txtTotalQty,
      @NonNull TextView txtTotalQty2, @NonNull TextView txtTotalQty3, @NonNull TextView txtTotalQty4,
      @NonNull TextView txtTotalVat, @NonNull TextView txtVat) {
    // Plain stores with no checks of their own; the non-null promise on each field rests on bind
    // returning early for any missing view.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPrint = btnPrint;
    this.btnShare = btnShare;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView35 = imageView35;
    this.imageView36 = imageView36;
    this.imageView8 = imageView8;
    this.imgQrCode = imgQrCode;
    this.lyCharge = lyCharge;
    this.lyDiscount = lyDiscount;
    this.lyNetTotal = lyNetTotal;
    this.lyVat = lyVat;
    this.mainBillLayout = mainBillLayout;
    this.mainScrollBill = mainScrollBill;
    this.recyBillItems = recyBillItems;
    this.textView118 = textView118;
    this.textView119 = textView119;
    this.textView120 = textView120;
    this.textView121 = textView121;
    this.textView122 = textView122;
    this.textView16 = textView16;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView24 = textView24;
    this.textView26 = textView26;
    this.textView28 = textView28;
    this.textView30 = textView30;
    this.txtBillDate = txtBillDate;
    this.txtBillNo = txtBillNo;
    this.txtCharge = txtCharge;
    this.txtCompany = txtCompany;
    this.txtCustomerName = txtCustomerName;
    this.txtCustomerVat = txtCustomerVat;
    this.txtDiscount = txtDiscount;
    this.txtMobile = txtMobile;
    this.txtNetTotal = txtNetTotal;
    this.txtPlace = txtPlace;
    this.txtSubTotalTitle = txtSubTotalTitle;
    this.txtTotalPrice = txtTotalPrice;
    this.txtTotalQty = txtTotalQty;
    this.txtTotalQty2 = txtTotalQty2;
    this.txtTotalQty3 = txtTotalQty3;
    this.txtTotalQty4 = txtTotalQty4;
    this.txtTotalVat = txtTotalVat;
    this.txtVat = txtVat;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root has no parent from which to build layout params, so
   * layout attributes on the root element that depend on a parent are not applied.
   */
  @NonNull
  public static ActivityBillPicturePrint2InchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The same chain of inflate, optional attach and bind, so a missing view fails here exactly as
   * it does when bind is called directly.
   */
  @NonNull
  public static ActivityBillPicturePrint2InchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater and attaches by hand below. The parent, if given, is
    // used only to build layout params for the root.
    View root = inflater.inflate(R.layout.activity_bill_picture_print_2_inch, parent, false);
    // With attachToParent true and a null parent, the addView call throws NullPointerException.
    // Attaching happens before bind, so if bind then throws, the root has already been added to
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a ConstraintLayout. If it is not, every lookup can still succeed and
   * the method then fails with ClassCastException at the constructor call rather than with the
   * missing-view exception.
   */
  @NonNull
  public static ActivityBillPicturePrint2InchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // A labeled block rather than a loop. Its only exits are the return at the end or a break, and
    // every break skips the return and lands on the throw below, with id naming the lookup that
    // failed.
    missingId: {
      // id is assigned before each lookup and declared outside the block so that it still holds
      // the failing id after a break. For example, if btnBack and btnPrint are found but btnShare
      // is not, id holds R.id.btnShare when control reaches the throw.
      id = R.id.btnBack;
      // The generic return type is fixed by the declared variable type. Because of erasure, a view
      // with the right id but the wrong class fails with ClassCastException on this assignment,
      // not with the null check below.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView35;
      ImageView imageView35 = ViewBindings.findChildViewById(rootView, id);
      if (imageView35 == null) {
        break missingId;
      }

      id = R.id.imageView36;
      ImageView imageView36 = ViewBindings.findChildViewById(rootView, id);
      if (imageView36 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imgQrCode;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      // The LinearLayout rows are only looked up here; their visibility and contents are left to
      // whatever code holds the binding.
      id = R.id.lyCharge;
      LinearLayout lyCharge = ViewBindings.findChildViewById(rootView, id);
      if (lyCharge == null) {
        break missingId;
      }

      id = R.id.lyDiscount;
      LinearLayout lyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lyDiscount == null) {
        break missingId;
      }

      id = R.id.lyNetTotal;
      LinearLayout lyNetTotal = ViewBindings.findChildViewById(rootView, id);
      if (lyNetTotal == null) {
        break missingId;
      }

      id = R.id.lyVat;
      LinearLayout lyVat = ViewBindings.findChildViewById(rootView, id);
      if (lyVat == null) {
        break missingId;
      }

      id = R.id.mainBillLayout;
      ConstraintLayout mainBillLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainBillLayout == null) {
        break missingId;
      }

      // Found like any other child; bind does not configure scrolling.
      id = R.id.mainScrollBill;
      NestedScrollView mainScrollBill = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollBill == null) {
        break missingId;
      }

      // bind attaches no adapter or layout manager to the RecyclerView.
      id = R.id.recyBillItems;
      RecyclerView recyBillItems = ViewBindings.findChildViewById(rootView, id);
      if (recyBillItems == null) {
        break missingId;
      }

      // These TextViews go through the same null check as the other views, so each of them is
      // required.
      id = R.id.textView118;
      TextView textView118 = ViewBindings.findChildViewById(rootView, id);
      if (textView118 == null) {
        break missingId;
      }

      id = R.id.textView119;
      TextView textView119 = ViewBindings.findChildViewById(rootView, id);
      if (textView119 == null) {
        break missingId;
      }

      id = R.id.textView120;
      TextView textView120 = ViewBindings.findChildViewById(rootView, id);
      if (textView120 == null) {
        break missingId;
      }

      id = R.id.textView121;
      TextView textView121 = ViewBindings.findChildViewById(rootView, id);
      if (textView121 == null) {
        break missingId;
      }

      id = R.id.textView122;
      TextView textView122 = ViewBindings.findChildViewById(rootView, id);
      if (textView122 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      // Each lookup from here on runs only if every earlier one succeeded. A layout missing
      // several views reports only the first in this order.
      id = R.id.txtBillDate;
      TextView txtBillDate = ViewBindings.findChildViewById(rootView, id);
      if (txtBillDate == null) {
        break missingId;
      }

      id = R.id.txtBillNo;
      TextView txtBillNo = ViewBindings.findChildViewById(rootView, id);
      if (txtBillNo == null) {
        break missingId;
      }

      id = R.id.txtCharge;
      TextView txtCharge = ViewBindings.findChildViewById(rootView, id);
      if (txtCharge == null) {
        break missingId;
      }

      id = R.id.txtCompany;
      TextView txtCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtCompany == null) {
        break missingId;
      }

      id = R.id.txtCustomerName;
      TextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerName == null) {
        break missingId;
      }

      id = R.id.txtCustomerVat;
      TextView txtCustomerVat = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerVat == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtMobile;
      TextView txtMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txtNetTotal;
      TextView txtNetTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtNetTotal == null) {
        break missingId;
      }

      id = R.id.txtPlace;
      TextView txtPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtPlace == null) {
        break missingId;
      }

      id = R.id.txtSubTotalTitle;
      TextView txtSubTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTotalTitle == null) {
        break missingId;
      }

      id = R.id.txtTotalPrice;
      TextView txtTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPrice == null) {
        break missingId;
      }

      // The four total-quantity views have distinct ids and are fetched separately; finding one
      // does not imply the others exist.
      id = R.id.txtTotalQty;
      TextView txtTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalQty == null) {
        break missingId;
      }

      id = R.id.txtTotalQty2;
      TextView txtTotalQty2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalQty2 == null) {
        break missingId;
      }

      id = R.id.txtTotalQty3;
      TextView txtTotalQty3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalQty3 == null) {
        break missingId;
      }

      id = R.id.txtTotalQty4;
      TextView txtTotalQty4 = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalQty4 == null) {
        break missingId;
      }

      id = R.id.txtTotalVat;
      TextView txtTotalVat = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalVat == null) {
        break missingId;
      }

      // Last lookup; reaching the line after this check means all fifty views were found.
      id = R.id.txtVat;
      TextView txtVat = ViewBindings.findChildViewById(rootView, id);
      if (txtVat == null) {
        break missingId;
      }

      // The cast of rootView happens only after every lookup has passed. Arguments must follow the
      // parameter order of the constructor exactly.
      return new ActivityBillPicturePrint2InchBinding((ConstraintLayout) rootView, btnBack,
          btnPrint, btnShare, imageView10, imageView11, imageView12, imageView35, imageView36,
          imageView8, imgQrCode, lyCharge, lyDiscount, lyNetTotal, lyVat, mainBillLayout,
          mainScrollBill, recyBillItems, textView118, textView119, textView120, textView121,
          textView122, textView16, textView18, textView19, textView20, textView21, textView22,
          textView24, textView26, textView28, textView30, txtBillDate, txtBillNo, txtCharge,
          txtCompany, txtCustomerName, txtCustomerVat, txtDiscount, txtMobile, txtNetTotal,
          txtPlace, txtSubTotalTitle, txtTotalPrice, txtTotalQty, txtTotalQty2, txtTotalQty3,
          txtTotalQty4, txtTotalVat, txtVat);
    }
    // getResourceName gives the full "package:type/entry" form. A missing btnPrint, for example,
    // reports "com.braratia.fieldone:id/btnPrint". It can itself throw if id is not a valid
    // resource for these Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate overloads declare it, and
    // it propagates to their callers. The local named missingId does not clash with the block
    // label of the same name, because Java keeps labels and variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
