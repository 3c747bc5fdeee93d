/*
 * Binds the dialog_list_printers layout, a LinearLayout root with the listDevices ListView and
 * textView14, to typed fields; each inflate path ends in bind, which throws if either child is
 * absent.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

public final class DialogListPrintersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listDevices;

  @NonNull
  public final TextView textView14;

  private DialogListPrintersBinding(@NonNull LinearLayout rootView, @NonNull ListView listDevices,
      @NonNull TextView textView14) {
    this.rootView = rootView;
    this.listDevices = listDevices;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListPrintersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListPrintersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_list_printers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListPrintersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run listDevices first, then textView14; if both are missing only listDevices is
    // named, since the first break stops the search.
    missingId: {
      id = R.id.listDevices;
      ListView listDevices = ViewBindings.findChildViewById(rootView, id);
      if (listDevices == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      return new DialogListPrintersBinding((LinearLayout) rootView, listDevices, textView14);
    }
    // getResourceName renders id in package:type/entry form, so the message names the view rather
    // than a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
