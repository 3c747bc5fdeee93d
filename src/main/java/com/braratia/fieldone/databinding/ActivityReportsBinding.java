/*
 * Binds the activity_reports layout into one object whose public final fields point at its report
 * cards, graph, loading and diagram containers, progress bar and text views. Callers get an
 * instance from inflate, which builds the tree and forwards it to bind, or from bind directly with
 * a root inflated elsewhere. bind walks the required ids in a fixed order and fails with a
 * NullPointerException naming the first id that has no view, so a binding that is returned has no
 * missing field. The root must be a ConstraintLayout; it is reached through getRoot and again
 * through mainParent, and the nested toolbar is wrapped in ToolbarWhiteBackBinding.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;
import com.ghanshyam.graphlibs.Graph;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the view
 * tree it was built from; a new tree needs a new call to inflate or bind.
 */
public final class ActivityReportsBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot and holding the same object as mainParent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardItemWiseReport;

    @NonNull
    public final CardView cardMonthlyReport;

    @NonNull
    public final CardView cardSalesReport;

    /**
     * Typed as the library's Graph view; if the layout puts a view of another class under
     * graphPie, the assignment in bind throws ClassCastException instead of reporting a missing
     * view.
     */
    @NonNull
    public final Graph graphPie;

    @NonNull
    public final ImageView imageView26;

    @NonNull
    public final ImageView imageView27;

    /**
     * Held as a CardView, as is imageView33, and bind assigns the lookup to CardView, so callers
     * must treat both as cards.
     */
    @NonNull
    public final CardView imageView32;

    @NonNull
    public final CardView imageView33;

    /**
     * Binding of the nested toolbar, built in bind from the view with id include; its children are
     * reached through this object, not through fields here.
     */
    @NonNull
    public final ToolbarWhiteBackBinding include;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout lyDataLoading;

    @NonNull
    public final LinearLayout lyDiagram;

    /**
     * Same object as rootView, offered as a field alongside getRoot.
     */
    @NonNull
    public final ConstraintLayout mainParent;

    @NonNull
    public final ProgressBar progressBar4;

    @NonNull
    public final TextView textView101;

    @NonNull
    public final TextView textView78;

    @NonNull
    public final TextView textView91;

    @NonNull
    public final TextView textView94;

    @NonNull
    public final TextView textView98;

    @NonNull
    public final TextView txtBank;

    @NonNull
    public final TextView txtCash;

    @NonNull
    public final TextView txtCredit;

    @NonNull
    public final TextView txtTotalItems;

    @NonNull
    public final TextView txtTotalSales;

    /**
     * Private so that bind is the only way to build an instance, and bind has already checked that
     * each argument exists; nothing is checked here.
     */
    private ActivityReportsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardItemWiseReport,
            @NonNull CardView cardMonthlyReport, @NonNull CardView cardSalesReport, @NonNull Graph graphPie,
            @NonNull ImageView imageView26, @NonNull ImageView imageView27, @NonNull CardView imageView32,
            @NonNull CardView imageView33, @NonNull ToolbarWhiteBackBinding include, @NonNull LinearLayout linearLayout3,
            @NonNull LinearLayout lyDataLoading, @NonNull LinearLayout lyDiagram, @NonNull ConstraintLayout mainParent,
            @NonNull ProgressBar progressBar4, @NonNull TextView textView101, @NonNull TextView textView78,
            @NonNull TextView textView91, @NonNull TextView textView94, @NonNull TextView textView98,
            @NonNull TextView txtBank, @NonNull TextView txtCash, @NonNull TextView txtCredit,
            @NonNull TextView txtTotalItems, @NonNull TextView txtTotalSales) {
        this.rootView = rootView;
        this.cardItemWiseReport = cardItemWiseReport;
        this.cardMonthlyReport = cardMonthlyReport;
        this.cardSalesReport = cardSalesReport;
        this.graphPie = graphPie;
        this.imageView26 = imageView26;
        this.imageView27 = imageView27;
        this.imageView32 = imageView32;
        this.imageView33 = imageView33;
        this.include = include;
        this.linearLayout3 = linearLayout3;
        this.lyDataLoading = lyDataLoading;
        this.lyDiagram = lyDiagram;
        this.mainParent = mainParent;
        this.progressBar4 = progressBar4;
        this.textView101 = textView101;
        this.textView78 = textView78;
        this.textView91 = textView91;
        this.textView94 = textView94;
        this.textView98 = textView98;
        this.txtBank = txtBank;
        this.txtCash = txtCash;
        this.txtCredit = txtCredit;
        this.txtTotalItems = txtTotalItems;
        this.txtTotalSales = txtTotalSales;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching; the root then has no layout params
     * from a container until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when a parent is given: the parent still supplies layout
        // params for the root, and attaching by hand below keeps root pointing at the layout root,
        // which bind needs, rather than at the parent.
        View root = inflater.inflate(R.layout.activity_reports, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Labeled block that any missing view breaks out of, skipping the return and landing on
        // the single throw below. Example: if textView94 is missing but every view before it
        // exists, the break happens right after id = R.id.textView94, textView98 onward are never
        // looked up, and the message names textView94.
        missingId: {
            id = R.id.cardItemWiseReport;
            // findChildViewById searches under the root for the id; each result is checked for
            // null before the next id is tried, so the lookup order decides which missing view
            // gets reported.
            CardView cardItemWiseReport = ViewBindings.findChildViewById(rootView, id);
            if (cardItemWiseReport == null) {
                break missingId;
            }

            id = R.id.cardMonthlyReport;
            CardView cardMonthlyReport = ViewBindings.findChildViewById(rootView, id);
            if (cardMonthlyReport == null) {
                break missingId;
            }

            id = R.id.cardSalesReport;
            CardView cardSalesReport = ViewBindings.findChildViewById(rootView, id);
            if (cardSalesReport == null) {
                break missingId;
            }

            id = R.id.graphPie;
            Graph graphPie = ViewBindings.findChildViewById(rootView, id);
            if (graphPie == null) {
                break missingId;
            }

            id = R.id.imageView26;
            ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
            if (imageView26 == null) {
                break missingId;
            }

            id = R.id.imageView27;
            ImageView imageView27 = ViewBindings.findChildViewById(rootView, id);
            if (imageView27 == null) {
                break missingId;
            }

            id = R.id.imageView32;
            CardView imageView32 = ViewBindings.findChildViewById(rootView, id);
            if (imageView32 == null) {
                break missingId;
            }

            id = R.id.imageView33;
            CardView imageView33 = ViewBindings.findChildViewById(rootView, id);
            if (imageView33 == null) {
                break missingId;
            }

            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // Reached only after the include view is found; the toolbar binding checks its own
            // children inside ToolbarWhiteBackBinding.bind before the lookups continue with
            // linearLayout3.
            ToolbarWhiteBackBinding binding_include = ToolbarWhiteBackBinding.bind(include);

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.lyDataLoading;
            LinearLayout lyDataLoading = ViewBindings.findChildViewById(rootView, id);
            if (lyDataLoading == null) {
                break missingId;
            }

            id = R.id.lyDiagram;
            LinearLayout lyDiagram = ViewBindings.findChildViewById(rootView, id);
            if (lyDiagram == null) {
                break missingId;
            }

            // The root is not looked up but cast directly, so a root that is not a
            // ConstraintLayout fails here with ClassCastException, and id keeps the value of the
            // previous lookup because no search happens.
            ConstraintLayout mainParent = (ConstraintLayout) rootView;

            id = R.id.progressBar4;
            ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar4 == null) {
                break missingId;
            }

            id = R.id.textView101;
            TextView textView101 = ViewBindings.findChildViewById(rootView, id);
            if (textView101 == null) {
                break missingId;
            }

            id = R.id.textView78;
            TextView textView78 = ViewBindings.findChildViewById(rootView, id);
            if (textView78 == null) {
                break missingId;
            }

            id = R.id.textView91;
            TextView textView91 = ViewBindings.findChildViewById(rootView, id);
            if (textView91 == null) {
                break missingId;
            }

            id = R.id.textView94;
            TextView textView94 = ViewBindings.findChildViewById(rootView, id);
            if (textView94 == null) {
                break missingId;
            }

            id = R.id.textView98;
            TextView textView98 = ViewBindings.findChildViewById(rootView, id);
            if (textView98 == null) {
                break missingId;
            }

            id = R.id.txtBank;
            TextView txtBank = ViewBindings.findChildViewById(rootView, id);
            if (txtBank == null) {
                break missingId;
            }

            id = R.id.txtCash;
            TextView txtCash = ViewBindings.findChildViewById(rootView, id);
            if (txtCash == null) {
                break missingId;
            }

            id = R.id.txtCredit;
            TextView txtCredit = ViewBindings.findChildViewById(rootView, id);
            if (txtCredit == null) {
                break missingId;
            }

            id = R.id.txtTotalItems;
            TextView txtTotalItems = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalItems == null) {
                break missingId;
            }

            id = R.id.txtTotalSales;
            TextView txtTotalSales = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalSales == null) {
                break missingId;
            }

            // Only reached when no lookup broke out of the block, so every @NonNull argument
            // passed here is non-null.
            return new ActivityReportsBinding((ConstraintLayout) rootView, cardItemWiseReport, cardMonthlyReport,
                    cardSalesReport, graphPie, imageView26, imageView27, imageView32, imageView33, binding_include,
                    linearLayout3, lyDataLoading, lyDiagram, mainParent, progressBar4, textView101, textView78,
                    textView91, textView94, textView98, txtBank, txtCash, txtCredit, txtTotalItems, txtTotalSales);
        }
        // Only the break leads here, and id then names the first missing view, for example
        // "com.braratia.fieldone:id/txtCash". A NullPointerException is thrown rather than a
        // custom type, so callers see a runtime failure and are not forced to catch anything.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
