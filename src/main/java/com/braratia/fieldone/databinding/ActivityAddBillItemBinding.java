/*
 * Creates the views of the bill item screen and holds typed references to them: the product search
 * box, category and product lists, the no-products panel, bill amount and count texts and the
 * proceed button. The inflate overloads inflate the layout and pass its root to bind; bind can
 * also be called on a root that already exists. bind checks twelve child ids in declaration order
 * and throws on the first one that is absent, so every public field of a returned object is
 * non-null. One field, mainParent, is not looked up but is the root view itself.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

public final class ActivityAddBillItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final EditText edtSearchProduct;

  @NonNull
  public final LinearLayout lyNoProducts;

  /**
   * Refers to the same object as rootView, so changes made through either one affect the same
   * layout.
   */
  @NonNull
  public final ConstraintLayout mainParent;

  @NonNull
  public final RecyclerView recyCategory;

  @NonNull
  public final RecyclerView recyProducts;

  @NonNull
  public final TextView textView74;

  @NonNull
  public final TextView textView81;

  @NonNull
  public final TextView textView82;

  @NonNull
  public final TextView txtBillAmount;

  @NonNull
  public final TextView txtBillCount;

  @NonNull
  public final TextView txtNoOfProducts;

  private ActivityAddBillItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProceed, @NonNull CardView cardView3, @NonNull EditText edtSearchProduct,
      @NonNull LinearLayout lyNoProducts, @NonNull ConstraintLayout mainParent,
      @NonNull RecyclerView recyCategory, @NonNull RecyclerView recyProducts,
      @NonNull TextView textView74, @NonNull TextView textView81, @NonNull TextView textView82,
      @NonNull TextView txtBillAmount, @NonNull TextView txtBillCount,
      @NonNull TextView txtNoOfProducts) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.cardView3 = cardView3;
    this.edtSearchProduct = edtSearchProduct;
    this.lyNoProducts = lyNoProducts;
    this.mainParent = mainParent;
    this.recyCategory = recyCategory;
    this.recyProducts = recyProducts;
    this.textView74 = textView74;
    this.textView81 = textView81;
    this.textView82 = textView82;
    this.txtBillAmount = txtBillAmount;
    this.txtBillCount = txtBillCount;
    this.txtNoOfProducts = txtNoOfProducts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBillItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind needs; the
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_add_bill_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, since only this line
    // does the attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBillItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block early means a lookup failed; id then still holds the id of that view for
    // the error message below.
    missingId: {
      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.edtSearchProduct;
      EditText edtSearchProduct = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchProduct == null) {
        break missingId;
      }

      id = R.id.lyNoProducts;
      LinearLayout lyNoProducts = ViewBindings.findChildViewById(rootView, id);
      if (lyNoProducts == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for, so it has no null check; the cast
      // fails with ClassCastException when the root is not a ConstraintLayout, before the
      // remaining children are searched.
      ConstraintLayout mainParent = (ConstraintLayout) rootView;

      // Both lists are required; if either is missing, no object is made and the screen cannot
      // show categories or products through this binding.
      id = R.id.recyCategory;
      RecyclerView recyCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyCategory == null) {
        break missingId;
      }

      id = R.id.recyProducts;
      RecyclerView recyProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyProducts == null) {
        break missingId;
      }

      id = R.id.textView74;
      TextView textView74 = ViewBindings.findChildViewById(rootView, id);
      if (textView74 == null) {
        break missingId;
      }

      id = R.id.textView81;
      TextView textView81 = ViewBindings.findChildViewById(rootView, id);
      if (textView81 == null) {
        break missingId;
      }

      id = R.id.textView82;
      TextView textView82 = ViewBindings.findChildViewById(rootView, id);
      if (textView82 == null) {
        break missingId;
      }

      id = R.id.txtBillAmount;
      TextView txtBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtBillAmount == null) {
        break missingId;
      }

      id = R.id.txtBillCount;
      TextView txtBillCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBillCount == null) {
        break missingId;
      }

      id = R.id.txtNoOfProducts;
      TextView txtNoOfProducts = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfProducts == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object already stored in mainParent.
      return new ActivityAddBillItemBinding((ConstraintLayout) rootView, btnProceed, cardView3,
          edtSearchProduct, lyNoProducts, mainParent, recyCategory, recyProducts, textView74,
          textView81, textView82, txtBillAmount, txtBillCount, txtNoOfProducts);
    }
    // For example, with every view present except txtBillCount, id is R.id.txtBillCount when the
    // block is left, and its resource name, such as package:id/txtBillCount, completes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
