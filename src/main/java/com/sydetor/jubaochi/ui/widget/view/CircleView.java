/*
 * Draws a filled circle of one color whose bounding square starts at the view's top-left corner.
 * The color comes from the first attribute of the DragView styleable, with light gray as the
 * fallback.
 */
package com.sydetor.jubaochi.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.treasurepool.R;

public class CircleView extends View {

    private float centerX, centerY;
    private float radius;
    private Paint paint;
    private int color;

    private final float defaultRadius = 32;
    private final int defaultColor = Color.LTGRAY;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DragView);
        color = typedArray.getColor(0, defaultColor);
        paint = new Paint();
        paint.setColor(color);
        // No measure pass has run yet inside a constructor, so the measured width is 0 here and
        // the radius becomes the 32 pixel default.
        radius = getMeasuredWidth() != 0 ? getMeasuredWidth() / 2 : defaultRadius;
        // A center at (radius, radius) keeps the circle inside a square of side 2 * radius from
        // the top-left corner.
        centerX = radius;
        centerY = radius;
        typedArray.recycle();
    }

    public float getRadius() {
        return this.radius;
    }

    public int getColor() {
        return this.color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
