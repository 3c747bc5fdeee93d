/*
 * Gives typed, non-null handles to the views of the dialog_edit_qty layout: a LinearLayout root
 * holding btnNo, btnYes, edtQty, textView87 and txtPromptHead. Both inflate overloads end in bind,
 * and bind can also be called on a root inflated elsewhere. bind either finds every child and
 * returns a filled binding or throws, so no instance exists with a view left unset.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

public final class DialogEditQtyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final EditText edtQty;

  @NonNull
  public final TextView textView87;

  @NonNull
  public final TextView txtPromptHead;

  /**
   * Private so that only bind can build an instance, and only after every lookup has succeeded;
   * btnNo and btnYes share a type, so swapping them here would compile yet bind the wrong buttons.
   */
  private DialogEditQtyBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull EditText edtQty, @NonNull TextView textView87,
      @NonNull TextView txtPromptHead) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.edtQty = edtQty;
    this.textView87 = textView87;
    this.txtPromptHead = txtPromptHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditQtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditQtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so parent only supplies layout params and the returned view is the layout
    // root, not parent; attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_qty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditQtyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return and falls to the throw with id still set to the failed lookup; e.g.
    // btnNo found but btnYes absent leaves id as R.id.btnYes, so only the first missing view is
    // named.
    missingId: {
      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.edtQty;
      EditText edtQty = ViewBindings.findChildViewById(rootView, id);
      if (edtQty == null) {
        break missingId;
      }

      id = R.id.textView87;
      TextView textView87 = ViewBindings.findChildViewById(rootView, id);
      if (textView87 == null) {
        break missingId;
      }

      id = R.id.txtPromptHead;
      TextView txtPromptHead = ViewBindings.findChildViewById(rootView, id);
      if (txtPromptHead == null) {
        break missingId;
      }

      return new DialogEditQtyBinding((LinearLayout) rootView, btnNo, btnYes, edtQty, textView87,
          txtPromptHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
