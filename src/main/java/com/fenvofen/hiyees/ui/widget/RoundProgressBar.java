/*
 * Holds max and progress, which change only through synchronized setters. setProgress uses
 * postInvalidate, so it may be called from any thread. onDraw draws the background ring, the
 * progress arc and the percentage from the current values.
 */
package com.fenvofen.hiyees.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise with the progress (0..max) and shows the percentage in its centre. */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /** Sets the progress, clamped to 0..max, and redraws. */
    public synchronized void setProgress(int progress) {
        // With max 100, a value of 150 becomes 100 and a value of -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48dp converted to pixels, which is 96 at density 2; resolveSize keeps this under an
        // AT_MOST limit and gives way to an EXACTLY size.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getResources().getDisplayMetrics().density * 3;
        // The stroke is subtracted so that the ring's outer edge stays inside the view: at 96px
        // and density 2, the stroke is 6 and the radius is 42.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#FFE0E0E0"));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.parseColor("#FFFF9900"));
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at the top (-90 degrees) and sweeps clockwise: progress 30 of max 120
        // sweeps 90 degrees. A max of 0 is divided as 1 so there is no division by zero.
        canvas.drawArc(oval, -90, 360f * progress / (max == 0 ? 1 : max), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTextSize(radius * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Integer division, so 30 of 120 shows 25% and any fraction is dropped.
        int percent = max == 0 ? 0 : progress * 100 / max;
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centres the text vertically.
        canvas.drawText(percent + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
