/*
 * Binds the dialog_month_picker layout, a LinearLayout root holding btnCancel, btnSet, three
 * ImageViews (imageView6, imgNextYear, imgPrevYear), the recyMonth RecyclerView and the TextViews
 * textView50 and txtYear. Either inflate overload inflates the layout and defers to bind, which
 * performs eight lookups under the root and returns a binding only once all succeed. A root
 * lacking any of these ids makes bind throw NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

public final class DialogMonthPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSet;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imgNextYear;

  @NonNull
  public final ImageView imgPrevYear;

  @NonNull
  public final RecyclerView recyMonth;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView txtYear;

  /**
   * The three ImageView parameters sit side by side, as do the two TextViews, so a call that swaps
   * two of them still compiles; only bind calls this, with arguments in field order.
   */
  private DialogMonthPickerBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSet, @NonNull ImageView imageView6, @NonNull ImageView imgNextYear,
      @NonNull ImageView imgPrevYear, @NonNull RecyclerView recyMonth,
      @NonNull TextView textView50, @NonNull TextView txtYear) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSet = btnSet;
    this.imageView6 = imageView6;
    this.imgNextYear = imgNextYear;
    this.imgPrevYear = imgPrevYear;
    this.recyMonth = recyMonth;
    this.textView50 = textView50;
    this.txtYear = txtYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have nothing to resolve against and are not
    // applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the layout root; parent, when non-null,
    // only supplies layout params, and the addView below needs it non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_month_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonthPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSet;
      Button btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imgNextYear;
      ImageView imgNextYear = ViewBindings.findChildViewById(rootView, id);
      if (imgNextYear == null) {
        break missingId;
      }

      id = R.id.imgPrevYear;
      ImageView imgPrevYear = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevYear == null) {
        break missingId;
      }

      // If all five earlier views exist but recyMonth does not, the block exits with id equal to
      // R.id.recyMonth and the two later TextViews are never looked up.
      id = R.id.recyMonth;
      RecyclerView recyMonth = ViewBindings.findChildViewById(rootView, id);
      if (recyMonth == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.txtYear;
      TextView txtYear = ViewBindings.findChildViewById(rootView, id);
      if (txtYear == null) {
        break missingId;
      }

      return new DialogMonthPickerBinding((LinearLayout) rootView, btnCancel, btnSet, imageView6,
          imgNextYear, imgPrevYear, recyMonth, textView50, txtYear);
    }
    // Reached only through a break, so id here is the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
