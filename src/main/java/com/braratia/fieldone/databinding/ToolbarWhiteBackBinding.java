/*
 * Ties the toolbar_white_back layout to typed references for its back image, toolbar and title.
 * Both inflate paths end in bind, which looks up each child by id and either returns the binding
 * or throws naming the first id it could not find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

/**
 * Binding for toolbar_white_back, the toolbar that the screens include; rooted in a LinearLayout.
 */
public final class ToolbarWhiteBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  private ToolbarWhiteBackBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull Toolbar toolbar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWhiteBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWhiteBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand afterwards, so root is the inflated
    // LinearLayout itself rather than the parent that inflating with attach would return.
    View root = inflater.inflate(R.layout.toolbar_white_back, parent, false);
    if (attachToParent) {
      // Attaching needs a parent; attachToParent with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWhiteBackBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path, and id keeps the last id
    // tried, which is the one that was missing.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; getRoot hands it back with that
      // type.
      return new ToolbarWhiteBackBinding((LinearLayout) rootView, imgBack, toolbar, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
