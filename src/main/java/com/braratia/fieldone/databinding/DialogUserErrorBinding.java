/*
 * Binds the dialog_user_error layout, a ConstraintLayout root holding btnLogout, txtPromptHead and
 * txtPromptMessege, to typed fields. Inflating goes through bind, which checks all three children
 * and either returns a complete binding or throws naming the first one absent.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

public final class DialogUserErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final TextView txtPromptHead;

  @NonNull
  public final TextView txtPromptMessege;

  /**
   * Only bind calls this; txtPromptHead and txtPromptMessege are both TextViews, so an argument
   * swap would compile and bind each field to the other view.
   */
  private DialogUserErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogout,
      @NonNull TextView txtPromptHead, @NonNull TextView txtPromptMessege) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.txtPromptHead = txtPromptHead;
    this.txtPromptMessege = txtPromptMessege;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is left false so the inflated root, not parent, comes back; with attachToParent true,
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_user_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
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

      // The root passed to bind must be a ConstraintLayout; a LinearLayout or other root throws
      // ClassCastException here.
      return new DialogUserErrorBinding((ConstraintLayout) rootView, btnLogout, txtPromptHead,
          txtPromptMessege);
    }
    // Reached only via a break, so id names the first lookup that came back null, e.g.
    // R.id.btnLogout when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
