/*
 * Binds the dialog_logout_prompt layout, whose root is a ConstraintLayout, to btnNo, btnYes,
 * txtPromptHead and txtPromptMessege. Inflating goes through bind just as binding an existing root
 * does, and bind hands back an instance only after all four children are found, otherwise throwing
 * NullPointerException naming the first absent one.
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

public final class DialogLogoutPromptBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout rather than LinearLayout, so getRoot returns that type and bind
   * casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextView txtPromptHead;

  @NonNull
  public final TextView txtPromptMessege;

  private DialogLogoutPromptBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull TextView txtPromptHead,
      @NonNull TextView txtPromptMessege) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.txtPromptHead = txtPromptHead;
    this.txtPromptMessege = txtPromptMessege;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; passing false keeps the returned view as
    // the layout root, and the addView below attaches it when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_logout_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutPromptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      // Lookups run in declaration order; with btnNo present and btnYes absent, the break leaves
      // id as R.id.btnYes and the message names btnYes.
      id = R.id.btnYes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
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

      // A root of any type other than ConstraintLayout throws ClassCastException here.
      return new DialogLogoutPromptBinding((ConstraintLayout) rootView, btnNo, btnYes, txtPromptHead,
          txtPromptMessege);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
