/*
 * Holds typed references to the views of the activity_products layout, so callers reach them
 * without repeated lookups. A caller either inflates the layout with one of the inflate overloads,
 * both of which end in bind, or passes an already inflated root straight to bind. bind checks each
 * required child in a fixed order and throws on the first one absent, so a returned binding has
 * every field filled. The root itself must be a ConstraintLayout and is exposed both by getRoot
 * and as mainParent, while the nested toolbar is wrapped in its own ToolbarWhiteBackBinding.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityProductsBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and returned by getRoot; the same object is also
     * published as the public field mainParent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final EditText edtProductName;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final ImageView imgUser;

    /**
     * Binding for the nested toolbar rather than the raw view, built in bind from the view with id
     * include, so the toolbar's children are reached through this object.
     */
    @NonNull
    public final ToolbarWhiteBackBinding include;

    @NonNull
    public final LinearLayout lySyncLoading;

    @NonNull
    public final ConstraintLayout lySyncProducts;

    @NonNull
    public final LinearLayout lySyncProgrss;

    @NonNull
    public final ConstraintLayout mainParent;

    @NonNull
    public final ProgressBar pbSync;

    @NonNull
    public final ProgressBar progressBar3;

    @NonNull
    public final RecyclerView recyProducts;

    @NonNull
    public final TabLayout tabContent;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView txtCustomersCount;

    @NonNull
    public final TextView txtProductsCount;

    @NonNull
    public final TextView txtSyncProgressPercent;

    @NonNull
    public final TextView txtSyncProgressProduct;

    /**
     * Private so instances come only from bind, which has already checked every argument; the
     * constructor itself only stores references and does no validation.
     */
    private ActivityProductsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull EditText edtProductName, @NonNull ImageView imageView4, @NonNull ImageView imageView6,
            @NonNull ImageView imgUser, @NonNull ToolbarWhiteBackBinding include,
            @NonNull LinearLayout lySyncLoading, @NonNull ConstraintLayout lySyncProducts,
            @NonNull LinearLayout lySyncProgrss, @NonNull ConstraintLayout mainParent, @NonNull ProgressBar pbSync,
            @NonNull ProgressBar progressBar3, @NonNull RecyclerView recyProducts, @NonNull TabLayout tabContent,
            @NonNull TextView textView7, @NonNull TextView txtCustomersCount, @NonNull TextView txtProductsCount,
            @NonNull TextView txtSyncProgressPercent, @NonNull TextView txtSyncProgressProduct) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.edtProductName = edtProductName;
        this.imageView4 = imageView4;
        this.imageView6 = imageView6;
        this.imgUser = imgUser;
        this.include = include;
        this.lySyncLoading = lySyncLoading;
        this.lySyncProducts = lySyncProducts;
        this.lySyncProgrss = lySyncProgrss;
        this.mainParent = mainParent;
        this.pbSync = pbSync;
        this.progressBar3 = progressBar3;
        this.recyProducts = recyProducts;
        this.tabContent = tabContent;
        this.textView7 = textView7;
        this.txtCustomersCount = txtCustomersCount;
        this.txtProductsCount = txtProductsCount;
        this.txtSyncProgressPercent = txtSyncProgressPercent;
        this.txtSyncProgressProduct = txtSyncProgressProduct;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attaching, so the root gets no layout params from a container and is
     * left for the caller to place.
     */
    @NonNull
    public static ActivityProductsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here: a non-null parent is still used by LayoutInflater to
        // build the root's layout params, and attaching is done by hand below so that bind
        // receives the layout root and not the parent, which inflate would return if it attached.
        View root = inflater.inflate(R.layout.activity_products, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Labeled block: each failed lookup breaks out of it, skipping the return, so one throw
        // site below serves every id. Example: if imageView6 is absent, lookups stop there with id
        // equal to R.id.imageView6, and lySyncLoading onward is never tried.
        missingId: {
            id = R.id.cardView;
            // findChildViewById searches the root's descendants for the id; the result is assigned
            // to the declared type, so a view of another class under this id fails with a
            // ClassCastException rather than a null.
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.edtProductName;
            EditText edtProductName = ViewBindings.findChildViewById(rootView, id);
            if (edtProductName == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.imageView6;
            ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.imgUser;
            ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
            if (imgUser == null) {
                break missingId;
            }

            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // Reached only once the include view exists; any check of the toolbar's own children
            // happens inside ToolbarWhiteBackBinding.bind, before the remaining lookups here.
            ToolbarWhiteBackBinding binding_include = ToolbarWhiteBackBinding.bind(include);

            id = R.id.lySyncLoading;
            LinearLayout lySyncLoading = ViewBindings.findChildViewById(rootView, id);
            if (lySyncLoading == null) {
                break missingId;
            }

            id = R.id.lySyncProducts;
            ConstraintLayout lySyncProducts = ViewBindings.findChildViewById(rootView, id);
            if (lySyncProducts == null) {
                break missingId;
            }

            id = R.id.lySyncProgrss;
            LinearLayout lySyncProgrss = ViewBindings.findChildViewById(rootView, id);
            if (lySyncProgrss == null) {
                break missingId;
            }

            // No lookup for mainParent: it is the root itself, cast without a check, so a root
            // that is not a ConstraintLayout fails here with ClassCastException, and id is left
            // unchanged because nothing is searched.
            ConstraintLayout mainParent = (ConstraintLayout) rootView;

            id = R.id.pbSync;
            ProgressBar pbSync = ViewBindings.findChildViewById(rootView, id);
            if (pbSync == null) {
                break missingId;
            }

            id = R.id.progressBar3;
            ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar3 == null) {
                break missingId;
            }

            id = R.id.recyProducts;
            RecyclerView recyProducts = ViewBindings.findChildViewById(rootView, id);
            if (recyProducts == null) {
                break missingId;
            }

            id = R.id.tabContent;
            TabLayout tabContent = ViewBindings.findChildViewById(rootView, id);
            if (tabContent == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.txtCustomersCount;
            TextView txtCustomersCount = ViewBindings.findChildViewById(rootView, id);
            if (txtCustomersCount == null) {
                break missingId;
            }

            id = R.id.txtProductsCount;
            TextView txtProductsCount = ViewBindings.findChildViewById(rootView, id);
            if (txtProductsCount == null) {
                break missingId;
            }

            id = R.id.txtSyncProgressPercent;
            TextView txtSyncProgressPercent = ViewBindings.findChildViewById(rootView, id);
            if (txtSyncProgressPercent == null) {
                break missingId;
            }

            id = R.id.txtSyncProgressProduct;
            TextView txtSyncProgressProduct = ViewBindings.findChildViewById(rootView, id);
            if (txtSyncProgressProduct == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so none of the @NonNull fields receives
            // null.
            return new ActivityProductsBinding((ConstraintLayout) rootView, cardView, edtProductName, imageView4,
                    imageView6, imgUser, binding_include, lySyncLoading, lySyncProducts, lySyncProgrss, mainParent,
                    pbSync, progressBar3, recyProducts, tabContent, textView7, txtCustomersCount, txtProductsCount,
                    txtSyncProgressPercent, txtSyncProgressProduct);
        }
        // This is reached only through a break, so id still holds the last id tried, which is the
        // first missing view in lookup order. getResourceName gives the "package:type/name" form,
        // for example "com.braratia.fieldone:id/pbSync".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
