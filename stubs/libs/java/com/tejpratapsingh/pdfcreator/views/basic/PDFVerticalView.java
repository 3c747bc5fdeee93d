package com.tejpratapsingh.pdfcreator.views.basic;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the PDF creator library, written from the app's callers: a column of PDF views.
 */
public class PDFVerticalView extends PDFView<LinearLayout> {

    public PDFVerticalView(Context context) {
        super(new LinearLayout(context));
        view.setOrientation(LinearLayout.VERTICAL);
    }

    public PDFVerticalView addView(PDFView<?> child) {
        view.addView(child.getView());
        return this;
    }
}
