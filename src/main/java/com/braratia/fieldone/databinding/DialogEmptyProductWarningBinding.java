/*
 * Binds the dialog_empty_product_warning layout, a LinearLayout root holding btnOk, txtPromptHead
 * and txtPromptMessege, to typed fields. The inflate overloads inflate the layout and pass its
 * root to bind, which resolves all three children and returns a binding only when none is missing.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

public final class DialogEmptyProductWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView txtPromptHead;

  @NonNull
  public final TextView txtPromptMessege;

  /**
   * Only bind calls this, after every view has been found; txtPromptHead and txtPromptMessege are
   * both TextViews, so the compiler does not check their argument order.
   */
  private DialogEmptyProductWarningBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull TextView txtPromptHead, @NonNull TextView txtPromptMessege) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.txtPromptHead = txtPromptHead;
    this.txtPromptMessege = txtPromptMessege;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmptyProductWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmptyProductWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given but attach is false, so layout params come from parent while the root view,
    // not parent, is what gets returned; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_empty_product_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmptyProductWarningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.txtPromptHead;
      TextView txtPromptHead = ViewBindings.findChildViewById(rootView, id);
      if (txtPromptHead == null) {
        break missingId;
      }

      id = R.id.txtPromptMessege;
      TextView txtPromptMessege = ViewBindings.findChildViewById(rootView, id);
      if (txtPromptMessege == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogEmptyProductWarningBinding((LinearLayout) rootView, btnOk, txtPromptHead,
          txtPromptMessege);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
