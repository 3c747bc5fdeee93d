package com.tejpratapsingh.pdfcreator.views.basic;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for the PDF creator library, written from the app's callers: a full-width band, 4
 * points high and white (blank space) unless given another height or colour.
 */
public class PDFLineSeparatorView extends PDFView<View> {

    public PDFLineSeparatorView(Context context) {
        super(new View(context));
        setLayout(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4));
        view.setBackgroundColor(Color.WHITE);
    }

    @Override
    public PDFLineSeparatorView setBackgroundColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }
}
