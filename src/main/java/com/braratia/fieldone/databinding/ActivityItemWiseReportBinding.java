/*
 * Gives typed access to the views of the item-wise report layout. Both inflate overloads inflate
 * R.layout.activity_item_wise_report without attaching it, optionally add it to the parent, and
 * then call bind. bind looks up each required id in field order and throws a NullPointerException
 * naming the first one it cannot find. The included toolbar is not stored as a view: its root is
 * found by id and handed to ToolbarWhiteBackBinding.bind, and the resulting nested binding is
 * kept. Unlike the other screens, this layout's root has no named field and is reached only
 * through getRoot().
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

public final class ActivityItemWiseReportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView13;

    @NonNull
    public final ImageView imageView9;

    /**
     * A nested binding rather than a View. Callers reach the toolbar's inner views through this
     * object, and it is built by ToolbarWhiteBackBinding.bind from the view found under id
     * include.
     */
    @NonNull
    public final ToolbarWhiteBackBinding include;

    /**
     * Bound from the id item_print. A missing view is therefore reported under that snake_case
     * name, not under the field name.
     */
    @NonNull
    public final TextView itemPrint;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout lyNoItems;

    @NonNull
    public final LinearLayout lyReportDate;

    @NonNull
    public final RecyclerView recyReports;

    @NonNull
    public final TextView textView90;

    @NonNull
    public final TextView textView94;

    @NonNull
    public final TextView textView95;

    @NonNull
    public final TextView textView96;

    @NonNull
    public final TextView txtResultDate;

    @NonNull
    public final TextView txtTotalItems;

    @NonNull
    public final TextView txtTotalSoldQty;

    /**
     * Private, so instances come only from bind, after every looked-up view, including the toolbar
     * root, has been confirmed present.
     */
    private ActivityItemWiseReportBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView13, @NonNull ImageView imageView9,
            @NonNull ToolbarWhiteBackBinding include, @NonNull TextView itemPrint,
            @NonNull LinearLayout linearLayout3, @NonNull LinearLayout lyNoItems,
            @NonNull LinearLayout lyReportDate, @NonNull RecyclerView recyReports,
            @NonNull TextView textView90, @NonNull TextView textView94, @NonNull TextView textView95,
            @NonNull TextView textView96, @NonNull TextView txtResultDate,
            @NonNull TextView txtTotalItems, @NonNull TextView txtTotalSoldQty) {
        this.rootView = rootView;
        this.imageView13 = imageView13;
        this.imageView9 = imageView9;
        this.include = include;
        this.itemPrint = itemPrint;
        this.linearLayout3 = linearLayout3;
        this.lyNoItems = lyNoItems;
        this.lyReportDate = lyReportDate;
        this.recyReports = recyReports;
        this.textView90 = textView90;
        this.textView94 = textView94;
        this.textView95 = textView95;
        this.textView96 = textView96;
        this.txtResultDate = txtResultDate;
        this.txtTotalItems = txtTotalItems;
        this.txtTotalSoldQty = txtTotalSoldQty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Satisfies ViewBinding by returning the ConstraintLayout that bind received and cast.
        return rootView;
    }

    @NonNull
    public static ActivityItemWiseReportBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root's layout_ attributes are not resolved against any
        // parent, and the caller must add the returned root to the screen.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityItemWiseReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns this layout's root, not the parent.
        // The parent only supplies layout params for that root.
        View root = inflater.inflate(R.layout.activity_item_wise_report, parent, false);
        // A parent is required whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a failed lookup throws while the root is already a child
        // of parent.
        return bind(root);
    }

    @NonNull
    public static ActivityItemWiseReportBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup and left unchanged on a break, so it always holds the
        // id that failed when control reaches the error below.
        missingId: {
            id = R.id.imageView13;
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
            // Fetched as a plain View because this method only checks that the included toolbar's
            // root exists. The toolbar's inner views are not looked up here.
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // Runs before the remaining ids are checked, and its result replaces the raw include
            // view in the constructor call.
            ToolbarWhiteBackBinding binding_include = ToolbarWhiteBackBinding.bind(include);

            // The id is item_print while the field is itemPrint. If this view is missing, the
            // message names item_print.
            id = R.id.item_print;
            TextView itemPrint = ViewBindings.findChildViewById(rootView, id);
            if (itemPrint == null) {
                break missingId;
            }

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

            id = R.id.recyReports;
            RecyclerView recyReports = ViewBindings.findChildViewById(rootView, id);
            if (recyReports == null) {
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

            id = R.id.textView95;
            TextView textView95 = ViewBindings.findChildViewById(rootView, id);
            if (textView95 == null) {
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

            // Reached only when every lookup succeeded. The root is cast here, so a root of any
            // type other than ConstraintLayout throws ClassCastException only after all the id
            // checks have passed.
            return new ActivityItemWiseReportBinding((ConstraintLayout) rootView, imageView13,
                    imageView9, binding_include, itemPrint, linearLayout3, lyNoItems, lyReportDate,
                    recyReports, textView90, textView94, textView95, textView96, txtResultDate,
                    txtTotalItems, txtTotalSoldQty);
        }
        // Reached only through a break. getResourceName turns the failing id into its
        // package:id/name form so the message names the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers need not handle it. It signals a layout without a view this
        // binding requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
