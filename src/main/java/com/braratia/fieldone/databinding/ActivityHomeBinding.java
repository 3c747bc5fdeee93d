/*
 * Gives typed access to the views of the home screen layout, R.layout.activity_home. Both inflate
 * overloads end in bind, which looks up each required id under the root in field order and throws
 * a NullPointerException naming the first missing one. A returned binding therefore holds a
 * non-null reference for every public field. The root is exposed twice, through getRoot() and as
 * mainParent, and both are the same object.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardBilling;

    @NonNull
    public final CardView cardProducts;

    @NonNull
    public final CardView cardReport;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imgUser;

    @NonNull
    public final LinearLayout lySettings;

    /**
     * Assigned from the root by a cast in bind instead of by an id search, so it is the same
     * instance getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout mainParent;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView txtCompanyName;

    @NonNull
    public final TextView txtTodayBillAmount;

    @NonNull
    public final TextView txtTotalBillAmount;

    @NonNull
    public final TextView txtTotalCustomers;

    @NonNull
    public final TextView txtTotalProducts;

    @NonNull
    public final TextView txtUserName;

    /**
     * Private: only bind creates instances, and it has already confirmed that all fifteen
     * looked-up views exist before calling this constructor.
     */
    private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardBilling,
            @NonNull CardView cardProducts, @NonNull CardView cardReport,
            @NonNull ImageView imageView5, @NonNull ImageView imageView7, @NonNull ImageView imgUser,
            @NonNull LinearLayout lySettings, @NonNull ConstraintLayout mainParent,
            @NonNull TextView textView3, @NonNull TextView txtCompanyName,
            @NonNull TextView txtTodayBillAmount, @NonNull TextView txtTotalBillAmount,
            @NonNull TextView txtTotalCustomers, @NonNull TextView txtTotalProducts,
            @NonNull TextView txtUserName) {
        this.rootView = rootView;
        this.cardBilling = cardBilling;
        this.cardProducts = cardProducts;
        this.cardReport = cardReport;
        this.imageView5 = imageView5;
        this.imageView7 = imageView7;
        this.imgUser = imgUser;
        this.lySettings = lySettings;
        this.mainParent = mainParent;
        this.textView3 = textView3;
        this.txtCompanyName = txtCompanyName;
        this.txtTodayBillAmount = txtTodayBillAmount;
        this.txtTotalBillAmount = txtTotalBillAmount;
        this.txtTotalCustomers = txtTotalCustomers;
        this.txtTotalProducts = txtTotalProducts;
        this.txtUserName = txtUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root of the bound tree for ViewBinding callers. This is also the object held
        // in mainParent.
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root's layout_ attributes get no parent to
        // resolve against and the caller is left to place the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so that inflate returns the layout's own root. Passing
        // the parent still lets the inflater build layout params from the root's layout_
        // attributes.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        // A true attachToParent with a null parent ends in a NullPointerException at addView, so
        // callers must supply a parent whenever they ask for an attach.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a layout that lacks a required id still leaves its root
        // attached when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so on any break it names the view that was not found. If
        // the first card is absent, for example, the message ends in
        // com.braratia.fieldone:id/cardBilling.
        missingId: {
            id = R.id.cardBilling;
            CardView cardBilling = ViewBindings.findChildViewById(rootView, id);
            if (cardBilling == null) {
                break missingId;
            }

            id = R.id.cardProducts;
            CardView cardProducts = ViewBindings.findChildViewById(rootView, id);
            if (cardProducts == null) {
                break missingId;
            }

            id = R.id.cardReport;
            CardView cardReport = ViewBindings.findChildViewById(rootView, id);
            if (cardReport == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.imgUser;
            ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
            if (imgUser == null) {
                break missingId;
            }

            id = R.id.lySettings;
            LinearLayout lySettings = ViewBindings.findChildViewById(rootView, id);
            if (lySettings == null) {
                break missingId;
            }

            // No lookup for this one: the root view itself is treated as mainParent. A root of
            // another type throws ClassCastException here instead of the missing-view error.
            ConstraintLayout mainParent = (ConstraintLayout) rootView;

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.txtCompanyName;
            TextView txtCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (txtCompanyName == null) {
                break missingId;
            }

            id = R.id.txtTodayBillAmount;
            TextView txtTodayBillAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtTodayBillAmount == null) {
                break missingId;
            }

            id = R.id.txtTotalBillAmount;
            TextView txtTotalBillAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalBillAmount == null) {
                break missingId;
            }

            id = R.id.txtTotalCustomers;
            TextView txtTotalCustomers = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalCustomers == null) {
                break missingId;
            }

            id = R.id.txtTotalProducts;
            TextView txtTotalProducts = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalProducts == null) {
                break missingId;
            }

            id = R.id.txtUserName;
            TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
            if (txtUserName == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups return non-null values. The second cast of
            // rootView yields the same object already held in mainParent.
            return new ActivityHomeBinding((ConstraintLayout) rootView, cardBilling, cardProducts,
                    cardReport, imageView5, imageView7, imgUser, lySettings, mainParent, textView3,
                    txtCompanyName, txtTodayBillAmount, txtTotalBillAmount, txtTotalCustomers,
                    txtTotalProducts, txtUserName);
        }
        // Runs only after a break out of the labelled block. getResourceName converts the last
        // assigned id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers of bind and inflate need not handle it. It reports a layout that
        // is missing a view this binding depends on.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
