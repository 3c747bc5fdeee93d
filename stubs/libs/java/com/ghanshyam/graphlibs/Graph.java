package com.ghanshyam.graphlibs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the graphlibs pie graph library, which no registry here serves, written from the
 * app's callers: a ring whose full turn is the span from the min to the max value. The ring is
 * drawn in the background colour, then each GraphData one after the other, clockwise from the
 * top, as an arc of its value's share of that span, in its colour. The divide size, in the same
 * units as the values, is left open at the end of each arc.
 */
public class Graph extends View {
    private float minValue = 0, maxValue = 100, devideSize = 0, shapeWidthPx;
    private int shapeBackgroundColor = Color.LTGRAY;
    private final List<GraphData> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public Graph(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        setBackgroundShapeWidthInDp(10);
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setDevideSize(float devideSize) {
        this.devideSize = devideSize;
        invalidate();
    }

    public void setBackgroundShapeWidthInDp(float widthDp) {
        shapeWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp,
                getResources().getDisplayMetrics());
        invalidate();
    }

    public void setShapeBackgroundColor(int color) {
        shapeBackgroundColor = color;
        invalidate();
    }

    public void setData(Collection<GraphData> parts) {
        data.clear();
        data.addAll(parts);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float side = Math.min(width, height);
        if (side <= shapeWidthPx) {
            return;
        }
        float left = getPaddingLeft() + (width - side) / 2 + shapeWidthPx / 2;
        float top = getPaddingTop() + (height - side) / 2 + shapeWidthPx / 2;
        ring.set(left, top, left + side - shapeWidthPx, top + side - shapeWidthPx);
        paint.setStrokeWidth(shapeWidthPx);

        paint.setColor(shapeBackgroundColor);
        canvas.drawArc(ring, 0, 360, false, paint);

        float span = maxValue - minValue;
        if (span <= 0) {
            return;
        }
        float start = -90;
        for (GraphData part : data) {
            float sweep = part.value / span * 360;
            float drawn = sweep - devideSize / span * 360;
            if (drawn > 0) {
                paint.setColor(part.color);
                canvas.drawArc(ring, start, drawn, false, paint);
            }
            start += sweep;
        }
    }
}
