/*
 * Gives typed access to the views of the activity_main_first layout. The inflate overloads build
 * the tree and delegate to bind, which looks up each required child by id in a fixed order. bind
 * either builds the binding with all of them or throws, naming the first id it could not find. The
 * class keeps no state beyond these final references and only locates views; filling in text,
 * images or list items is left to its callers.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

public final class ActivityMainFirstBinding implements ViewBinding {
  /**
   * The tree's top view, cast to ConstraintLayout in bind; unlike mainBillLayout, it is the root
   * that bind was given, not a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnShare;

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

  /**
   * lyCharge, lyDiscount, lyNetTotal and lyVat are LinearLayout containers, so a visibility change
   * on one of them applies to everything it holds.
   */
  @NonNull
  public final LinearLayout lyCharge;

  @NonNull
  public final LinearLayout lyDiscount;

  @NonNull
  public final LinearLayout lyNetTotal;

  @NonNull
  public final LinearLayout lyVat;

  /**
   * Found by id under the root, unlike the login binding's mainParent, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout mainBillLayout;

  @NonNull
  public final ScrollView mainScrollBill;

  /**
   * Only located here; the binding sets no adapter or layout manager, so a caller must supply both
   * before any rows appear.
   */
  @NonNull
  public final RecyclerView recyBillItems;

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

  /**
   * txtTotalQty through txtTotalQty4 are four distinct ids, and each must exist in the layout or
   * bind fails.
   */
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
   * Private so that instances come only from bind, after every argument has been found. Many
   * parameters share a type, so a swapped argument in the call at the end of bind would still
   * compile; the two orders must be kept in step.
   */
  private ActivityMainFirstBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnShare,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11,
      @NonNull ImageView imageView12, @NonNull ImageView imageView35,
      @NonNull ImageView imageView36, @NonNull ImageView imageView8,
      @NonNull ImageView imgQrCode, @NonNull LinearLayout lyCharge,
      @NonNull LinearLayout lyDiscount, @NonNull LinearLayout lyNetTotal,
      @NonNull LinearLayout lyVat, @NonNull ConstraintLayout mainBillLayout,
      @NonNull ScrollView mainScrollBill, @NonNull RecyclerView recyBillItems,
      @NonNull TextView textView118, @NonNull TextView textView119, @NonNull TextView textView120,
      @NonNull TextView textView121, @NonNull TextView textView122, @NonNull TextView textView16,
      @NonNull TextView txtBillDate, @NonNull TextView txtBillNo, @NonNull TextView txtCharge,
      @NonNull TextView txtCompany, @NonNull TextView txtCustomerName,
      @NonNull TextView txtCustomerVat, @NonNull TextView txtDiscount, @NonNull TextView txtMobile,
      @NonNull TextView txtNetTotal, @NonNull TextView txtPlace,
      @NonNull TextView txtSubTotalTitle, @NonNull TextView txtTotalPrice,
      @NonNull TextView txtTotalQty, @NonNull TextView txtTotalQty2,
      @NonNull TextView txtTotalQty3, @NonNull TextView txtTotalQty4, @NonNull TextView txtTotalVat,
      @NonNull TextView txtVat) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call; the binding never swaps its root.
    return rootView;
  }

  @NonNull
  public static ActivityMainFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only for layout params; attaching is done separately so it
    // can be skipped. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_main_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block stands in for a chain of nested ifs: each break jumps past the return with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.btnShare;
      // findChildViewById is generic, so the declared type here decides the cast; a view with this
      // id but another class throws ClassCastException instead of producing the missing-id
      // message.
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

      // bind needs only that the view exists; it does not check whether an image has been set.
      id = R.id.imgQrCode;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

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

      // If mainBillLayout is missing, none of the later ids are checked, so a layout lacking
      // several views reports them one per failing run.
      id = R.id.mainBillLayout;
      ConstraintLayout mainBillLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainBillLayout == null) {
        break missingId;
      }

      id = R.id.mainScrollBill;
      ScrollView mainScrollBill = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollBill == null) {
        break missingId;
      }

      id = R.id.recyBillItems;
      RecyclerView recyBillItems = ViewBindings.findChildViewById(rootView, id);
      if (recyBillItems == null) {
        break missingId;
      }

      // textView118 through textView122 are checked one by one, so a gap in that run names the
      // exact id rather than the group.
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

      // Checks follow the field order, which sorts names as text, so textView16 comes after
      // textView122 and imageView8 after imageView36.
      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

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

      // Each later lookup runs only if every earlier one succeeded, so a failure here means
      // everything from btnShare to txtCustomerVat was found.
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

      // The quantity ids are checked in suffix order: txtTotalQty, then 2, 3 and 4.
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

      // Last lookup; reaching the return below means every required id was resolved.
      id = R.id.txtVat;
      TextView txtVat = ViewBindings.findChildViewById(rootView, id);
      if (txtVat == null) {
        break missingId;
      }

      // The root is cast again for the constructor, so a root that is not a ConstraintLayout
      // throws ClassCastException only after every lookup has succeeded.
      return new ActivityMainFirstBinding((ConstraintLayout) rootView, btnShare, imageView10,
          imageView11, imageView12, imageView35, imageView36, imageView8, imgQrCode, lyCharge,
          lyDiscount, lyNetTotal, lyVat, mainBillLayout, mainScrollBill, recyBillItems, textView118,
          textView119, textView120, textView121, textView122, textView16, txtBillDate, txtBillNo,
          txtCharge, txtCompany, txtCustomerName, txtCustomerVat, txtDiscount, txtMobile,
          txtNetTotal, txtPlace, txtSubTotalTitle, txtTotalPrice, txtTotalQty, txtTotalQty2,
          txtTotalQty3, txtTotalQty4, txtTotalVat, txtVat);
    }
    // Reached only through a break, so id is the first missing view; for example, if only txtVat
    // is absent, the message ends with txtVat's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
