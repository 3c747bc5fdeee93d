package com.tejpratapsingh.pdfcreator.views;

import com.tejpratapsingh.pdfcreator.views.basic.PDFView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PDF creator library, written from the app's callers: the views that flow down
 * the pages between header and footer, in order.
 */
public class PDFBody {
    private final List<PDFView<?>> childViews = new ArrayList<>();

    public PDFBody addView(PDFView<?> view) {
        childViews.add(view);
        return this;
    }

    public List<PDFView<?>> getChildViews() {
        return childViews;
    }
}
