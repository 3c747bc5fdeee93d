package com.tejpratapsingh.pdfcreator.views.basic;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Stand-in for the PDF creator library, written from the app's callers: text on a PDF page, black
 * unless coloured, in one of the page's text sizes (in points, as a page is 595 x 842 points).
 */
public class PDFTextView extends PDFView<TextView> {

    public enum PDF_TEXT_SIZE {
        SMALL(8), P(10), H3(14);

        public final int points;

        PDF_TEXT_SIZE(int points) {
            this.points = points;
        }
    }

    public PDFTextView(Context context, PDF_TEXT_SIZE textSize) {
        super(new TextView(context));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.points);
        view.setTextColor(Color.BLACK);
    }

    public PDFTextView setText(String text) {
        view.setText(text);
        return this;
    }

    public PDFTextView setTextColor(int color) {
        view.setTextColor(color);
        return this;
    }
}
