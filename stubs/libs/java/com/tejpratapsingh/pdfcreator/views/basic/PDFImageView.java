package com.tejpratapsingh.pdfcreator.views.basic;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for the PDF creator library, written from the app's callers: a picture on a PDF page.
 * Its height follows its width at the picture's proportions unless set.
 */
public class PDFImageView extends PDFView<ImageView> {

    public PDFImageView(Context context) {
        super(new ImageView(context));
        view.setAdjustViewBounds(true);
    }

    public PDFImageView setImageBitmap(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
        return this;
    }

    public PDFImageView setImageResource(int resId) {
        view.setImageResource(resId);
        return this;
    }

    public PDFImageView setImageScale(ImageView.ScaleType scaleType) {
        view.setScaleType(scaleType);
        return this;
    }
}
