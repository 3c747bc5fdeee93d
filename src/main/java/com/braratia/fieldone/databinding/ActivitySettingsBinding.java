/*
 * Gives the settings screen typed access to its buttons, check boxes, text fields, printer-width
 * spinner and labels through one object. inflate creates the tree from R.layout.activity_settings,
 * optionally adds it to a parent, and always finishes in bind. bind walks the required ids in a
 * fixed order, stops at the first view it cannot find and reports it by resource name; otherwise
 * it passes every view to the private constructor. The include view is turned into a nested
 * ToolbarWhiteBackBinding, and mainParent is the root view itself rather than a looked-up child.
 */
package com.braratia.fieldone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braratia.fieldone.R;

/**
 * Binding object for the settings screen. The root element is a ConstraintLayout.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Shares its object with mainParent; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final CheckBox checkCost;

  @NonNull
  public final CheckBox checkImage;

  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final EditText edtMobile;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtVatNumber;

  /**
   * A nested binding over the included toolbar view, created in bind from the view found under id
   * include.
   */
  @NonNull
  public final ToolbarWhiteBackBinding include;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Refers to the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout mainParent;

  @NonNull
  public final Spinner spPrinterWidth;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView87;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView txtBillType;

  @NonNull
  public final TextView txtDefaultPrinter;

  @NonNull
  public final TextView txtLogoPrint;

  @NonNull
  public final TextView txtTaxMode;

  /**
   * Private: only bind calls it, once every lookup has returned a view. Runs of same-typed
   * parameters (four EditTexts, five unnamed TextViews) let a swapped argument compile without
   * error, so order must follow the field list.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull Button btnTest, @NonNull CheckBox checkCost, @NonNull CheckBox checkImage,
      @NonNull EditText edtAddress, @NonNull EditText edtMobile, @NonNull EditText edtName,
      @NonNull EditText edtVatNumber, @NonNull ToolbarWhiteBackBinding include,
      @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout mainParent,
      @NonNull Spinner spPrinterWidth, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView87, @NonNull TextView textView9,
      @NonNull TextView txtBillType, @NonNull TextView txtDefaultPrinter,
      @NonNull TextView txtLogoPrint, @NonNull TextView txtTaxMode) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnTest = btnTest;
    this.checkCost = checkCost;
    this.checkImage = checkImage;
    this.edtAddress = edtAddress;
    this.edtMobile = edtMobile;
    this.edtName = edtName;
    this.edtVatNumber = edtVatNumber;
    this.include = include;
    this.linearLayout2 = linearLayout2;
    this.mainParent = mainParent;
    this.spPrinterWidth = spPrinterWidth;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView87 = textView87;
    this.textView9 = textView9;
    this.txtBillType = txtBillType;
    this.txtDefaultPrinter = txtDefaultPrinter;
    this.txtLogoPrint = txtLogoPrint;
    this.txtTaxMode = txtTaxMode;
  }

  /**
   * Returns the ConstraintLayout type instead of plain View, which ViewBinding allows as a
   * narrower override.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result; the caller is left to attach getRoot() where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is left to the
    // explicit addView. attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any listed view is missing, so no partially filled binding is ever returned.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before every lookup, so after a break it holds the id of the first view that
    // was not found; views later in this order are never checked in that case.
    missingId: {
      id = R.id.btnSave;
      // Returns null when no descendant of the root has this id; a view of another class under the
      // id fails the assignment with a ClassCastException.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnTest;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.checkCost;
      CheckBox checkCost = ViewBindings.findChildViewById(rootView, id);
      if (checkCost == null) {
        break missingId;
      }

      id = R.id.checkImage;
      CheckBox checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.edtAddress;
      EditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edtMobile;
      EditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtVatNumber;
      EditText edtVatNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtVatNumber == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Built immediately after the include view is found, before any later lookup runs.
      ToolbarWhiteBackBinding binding_include = ToolbarWhiteBackBinding.bind(include);

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, so no null check is needed; a root of
      // another class throws a ClassCastException here.
      ConstraintLayout mainParent = (ConstraintLayout) rootView;

      // Assigned as a Spinner, so the view under this id must be a Spinner or a subclass of it.
      id = R.id.spPrinterWidth;
      Spinner spPrinterWidth = ViewBindings.findChildViewById(rootView, id);
      if (spPrinterWidth == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView87;
      TextView textView87 = ViewBindings.findChildViewById(rootView, id);
      if (textView87 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.txtBillType;
      TextView txtBillType = ViewBindings.findChildViewById(rootView, id);
      if (txtBillType == null) {
        break missingId;
      }

      id = R.id.txtDefaultPrinter;
      TextView txtDefaultPrinter = ViewBindings.findChildViewById(rootView, id);
      if (txtDefaultPrinter == null) {
        break missingId;
      }

      id = R.id.txtLogoPrint;
      TextView txtLogoPrint = ViewBindings.findChildViewById(rootView, id);
      if (txtLogoPrint == null) {
        break missingId;
      }

      id = R.id.txtTaxMode;
      TextView txtTaxMode = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxMode == null) {
        break missingId;
      }

      // Only reached when every lookup above succeeded; the root is passed twice, as rootView and
      // as mainParent.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, btnSave, btnTest, checkCost,
          checkImage, edtAddress, edtMobile, edtName, edtVatNumber, binding_include, linearLayout2,
          mainParent, spPrinterWidth, textView10, textView11, textView12, textView87, textView9,
          txtBillType, txtDefaultPrinter, txtLogoPrint, txtTaxMode);
    }
    // Turns the numeric id left by the break into its full name, such as
    // com.braratia.fieldone:id/btnSave if the save button were absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException; the message carries the resource name, so a
    // layout that lacks a view fails at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
