/*
 * Gives typed access to the views of the billing screen's layout, so calling code can use them
 * without looking each one up. Instances come only from bind, either on an existing view tree or
 * through inflate, which builds the tree from R.layout.activity_billing and then calls bind. bind
 * checks every required id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. A returned binding therefore has every public field set. mainParent is the root
 * itself, cast rather than looked up.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

public final class ActivityBillingBinding implements ViewBinding {
    /**
     * The same object as mainParent. bind casts the incoming view to ConstraintLayout, so a root
     * of any other type fails there with a ClassCastException and never reaches this field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AutoCompleteTextView autoCustomer;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final EditText edtCharge;

    @NonNull
    public final EditText edtDiscount;

    @NonNull
    public final ImageView imageView15;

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

    @NonNull
    public final LinearLayout lyScanBarcode;

    /**
     * Not filled by an id lookup: bind assigns the root view here, so this is the same instance
     * that getRoot() returns.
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
    public final TextView txtNetTotal;

    @NonNull
    public final TextView txtTotalPrice;

    @NonNull
    public final TextView txtTotalVat;

    /**
     * Private, so every instance passes through bind, and every view argument except the root has
     * already been checked non-null there.
     */
    private ActivityBillingBinding(@NonNull ConstraintLayout rootView,
            @NonNull AutoCompleteTextView autoCustomer, @NonNull Button btnBack,
            @NonNull Button btnConfirm, @NonNull EditText edtCharge, @NonNull EditText edtDiscount,
            @NonNull ImageView imageView15, @NonNull ImageView imgAddProduct,
            @NonNull ImageView imgAddProductNo, @NonNull LinearLayout linearLayout10,
            @NonNull LinearLayout linearLayout15, @NonNull LinearLayout lyNoProducts,
            @NonNull LinearLayout lyScanBarcode, @NonNull ConstraintLayout mainParent,
            @NonNull RecyclerView recyProducts, @NonNull NestedScrollView scrollView6,
            @NonNull TextView textView85, @NonNull TextView txtBillNo, @NonNull TextView txtNetTotal,
            @NonNull TextView txtTotalPrice, @NonNull TextView txtTotalVat) {
        this.rootView = rootView;
        this.autoCustomer = autoCustomer;
        this.btnBack = btnBack;
        this.btnConfirm = btnConfirm;
        this.edtCharge = edtCharge;
        this.edtDiscount = edtDiscount;
        this.imageView15 = imageView15;
        this.imgAddProduct = imgAddProduct;
        this.imgAddProductNo = imgAddProductNo;
        this.linearLayout10 = linearLayout10;
        this.linearLayout15 = linearLayout15;
        this.lyNoProducts = lyNoProducts;
        this.lyScanBarcode = lyScanBarcode;
        this.mainParent = mainParent;
        this.recyProducts = recyProducts;
        this.scrollView6 = scrollView6;
        this.textView85 = textView85;
        this.txtBillNo = txtBillNo;
        this.txtNetTotal = txtNetTotal;
        this.txtTotalPrice = txtTotalPrice;
        this.txtTotalVat = txtTotalVat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Fulfils the ViewBinding contract by returning the top of the bound tree, which is the
        // same instance as mainParent.
        return rootView;
    }

    @NonNull
    public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater ignores the root's layout_ attributes and leaves the
        // new tree detached, so the caller must place it, for example as an activity's content
        // view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // attachToRoot stays false so that inflate returns the new root rather than the parent,
        // and that root is what bind needs.
        View root = inflater.inflate(R.layout.activity_billing, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is then called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so if an id is missing the exception is thrown while the
        // root stays added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityBillingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each lookup, so after a break it still holds the id that failed.
        // The message below then names that view, e.g. "com.braratia.fieldone:id/btnBack".
        missingId: {
            // Lookups follow field order. Only the first missing id is reported, so a layout that
            // lacks several of these views needs several runs before all of them show up.
            id = R.id.autoCustomer;
            AutoCompleteTextView autoCustomer = ViewBindings.findChildViewById(rootView, id);
            if (autoCustomer == null) {
                break missingId;
            }

            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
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

            id = R.id.imageView15;
            ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
            if (imageView15 == null) {
                break missingId;
            }

            id = R.id.imgAddProduct;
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

            id = R.id.lyScanBarcode;
            LinearLayout lyScanBarcode = ViewBindings.findChildViewById(rootView, id);
            if (lyScanBarcode == null) {
                break missingId;
            }

            // The root is used directly, so this step has no lookup and no null check, and id
            // keeps the previous value. A root that is not a ConstraintLayout throws
            // ClassCastException here, before the remaining ids are checked.
            ConstraintLayout mainParent = (ConstraintLayout) rootView;

            id = R.id.recyProducts;
            RecyclerView recyProducts = ViewBindings.findChildViewById(rootView, id);
            if (recyProducts == null) {
                break missingId;
            }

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

            // Reached only when every lookup succeeded. The root is cast again for the rootView
            // argument, so it and mainParent refer to one object.
            return new ActivityBillingBinding((ConstraintLayout) rootView, autoCustomer, btnBack,
                    btnConfirm, edtCharge, edtDiscount, imageView15, imgAddProduct, imgAddProductNo,
                    linearLayout10, linearLayout15, lyNoProducts, lyScanBarcode, mainParent,
                    recyProducts, scrollView6, textView85, txtBillNo, txtNetTotal, txtTotalPrice,
                    txtTotalVat);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, so the error reads as a layout id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of bind and inflate need not declare or catch it. It
        // signals that the inflated layout does not contain a view this class requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
