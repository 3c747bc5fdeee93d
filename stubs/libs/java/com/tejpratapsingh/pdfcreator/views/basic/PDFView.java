package com.tejpratapsingh.pdfcreator.views.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for the PDF creator library, written from the app's callers: the base of every piece
 * of a PDF page, an Android view that PDFCreatorActivity lays out on the page and writes out.
 */
public class PDFView<V extends View> {
    protected final V view;

    protected PDFView(V view) {
        this.view = view;
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public V getView() {
        return view;
    }

    public PDFView<V> setLayout(ViewGroup.LayoutParams layoutParams) {
        view.setLayoutParams(layoutParams);
        return this;
    }

    public PDFView<V> setBackgroundColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }
}
