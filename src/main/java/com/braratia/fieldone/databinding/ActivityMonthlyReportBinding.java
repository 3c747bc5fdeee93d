/*
 * Gives typed access to the views of the activity_monthly_report layout, including an included
 * section that gets its own binding object. inflate builds the tree and hands its root to bind,
 * which resolves the required views by id in field order. bind passes the included section's root
 * to ToolbarWhiteBackBinding.bind and throws, naming the first id it cannot find. The resulting
 * binding stays fixed to that one tree.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

public final class ActivityMonthlyReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final ImageView imageView29;

  /**
   * Holds the ToolbarWhiteBackBinding built from the included root, not the included root view
   * itself.
   */
  @NonNull
  public final ToolbarWhiteBackBinding include;

  @NonNull
  public final LinearLayout lyNoItems;

  @NonNull
  public final LinearLayout lyReportDate;

  /**
   * rbDate, rbMonth and rgWiseType are bound as three separate references, and all three must be
   * present for bind to succeed.
   */
  @NonNull
  public final RadioButton rbDate;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RecyclerView recyReports;

  @NonNull
  public final RadioGroup rgWiseType;

  @NonNull
  public final TextView textView90;

  @NonNull
  public final TextView textView95;

  @NonNull
  public final TextView textView96;

  @NonNull
  public final TextView txtResultDate;

  @NonNull
  public final TextView txtTotalVat;

  private ActivityMonthlyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView14, @NonNull ImageView imageView28, @NonNull ImageView imageView29,
      @NonNull ToolbarWhiteBackBinding include, @NonNull LinearLayout lyNoItems,
      @NonNull LinearLayout lyReportDate, @NonNull RadioButton rbDate, @NonNull RadioButton rbMonth,
      @NonNull RecyclerView recyReports, @NonNull RadioGroup rgWiseType,
      @NonNull TextView textView90, @NonNull TextView textView95, @NonNull TextView textView96,
      @NonNull TextView txtResultDate, @NonNull TextView txtTotalVat) {
    this.rootView = rootView;
    this.imageView14 = imageView14;
    this.imageView28 = imageView28;
    this.imageView29 = imageView29;
    this.include = include;
    this.lyNoItems = lyNoItems;
    this.lyReportDate = lyReportDate;
    this.rbDate = rbDate;
    this.rbMonth = rbMonth;
    this.recyReports = recyReports;
    this.rgWiseType = rgWiseType;
    this.textView90 = textView90;
    this.textView95 = textView95;
    this.textView96 = textView96;
    this.txtResultDate = txtResultDate;
    this.txtTotalVat = txtTotalVat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ActivityMonthlyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonthlyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given, so that the single addView below is the
    // only place the root can be attached.
    View root = inflater.inflate(R.layout.activity_monthly_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonthlyReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each break leaves this block with id set to the failing lookup, and the code after the block
    // turns that id into the exception message.
    missingId: {
      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView28;
      ImageView imageView28 = ViewBindings.findChildViewById(rootView, id);
      if (imageView28 == null) {
        break missingId;
      }

      id = R.id.imageView29;
      ImageView imageView29 = ViewBindings.findChildViewById(rootView, id);
      if (imageView29 == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View, because only the nested binding's bind needs its concrete type.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs before lyNoItems and later ids are checked, so the included section's
      // lookups happen at this point in the order.
      ToolbarWhiteBackBinding binding_include = ToolbarWhiteBackBinding.bind(include);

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

      id = R.id.rbDate;
      RadioButton rbDate = ViewBindings.findChildViewById(rootView, id);
      if (rbDate == null) {
        break missingId;
      }

      id = R.id.rbMonth;
      RadioButton rbMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.recyReports;
      RecyclerView recyReports = ViewBindings.findChildViewById(rootView, id);
      if (recyReports == null) {
        break missingId;
      }

      // Looked up after its radio buttons, following field order rather than the order the views
      // sit in the layout.
      id = R.id.rgWiseType;
      RadioGroup rgWiseType = ViewBindings.findChildViewById(rootView, id);
      if (rgWiseType == null) {
        break missingId;
      }

      id = R.id.textView90;
      TextView textView90 = ViewBindings.findChildViewById(rootView, id);
      if (textView90 == null) {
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

      id = R.id.txtTotalVat;
      TextView txtTotalVat = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalVat == null) {
        break missingId;
      }

      // binding_include, not the raw include view, fills the include field, so callers reach the
      // included views through that binding.
      return new ActivityMonthlyReportBinding((ConstraintLayout) rootView, imageView14, imageView28,
          imageView29, binding_include, lyNoItems, lyReportDate, rbDate, rbMonth, recyReports,
          rgWiseType, textView90, textView95, textView96, txtResultDate, txtTotalVat);
    }
    // Runs only after a break, so exactly one missing id is reported per call even if several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
