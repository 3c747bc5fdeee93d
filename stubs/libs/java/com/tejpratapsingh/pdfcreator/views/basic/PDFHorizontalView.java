package com.tejpratapsingh.pdfcreator.views.basic;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the PDF creator library, written from the app's callers: a row of PDF views.
 */
public class PDFHorizontalView extends PDFView<LinearLayout> {

    public PDFHorizontalView(Context context) {
        super(new LinearLayout(context));
        view.setOrientation(LinearLayout.HORIZONTAL);
    }

    public PDFHorizontalView addView(PDFView<?> child) {
        view.addView(child.getView());
        return this;
    }
}
