/*
 * Draws a vertical wheel of text items whose position is a single float offset in pixels, and
 * turns touch gestures into changes of that offset. Drags move the offset directly; flings and
 * taps hand it to an OverScroller, which computeScroll reads back each frame. Once movement stops,
 * settle snaps the offset to the nearest whole item. Only after that snap is the selected index
 * compared with the last reported one, so the listener fires once per new resting item. In loop
 * mode the offset is unbounded and indices wrap modulo the item count; otherwise clampOffset keeps
 * it between the first and last item.
 */
package com.sydetor.jubaochi.ui.widget.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. The selected item sits in the middle between two divider lines, with a
 * few items above and below. Drag or fling to turn it; it snaps to the nearest item and then
 * reports the index. By default the items loop around; setNotLoop stops at both ends.
 */
public class LoopView extends View {

    /**
     * Rows that fit the measured height; onDraw paints one extra row above and below so items
     * slide in at the edges.
     */
    private static final int VISIBLE_ITEMS = 7;

    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    private OnItemSelectedListener listener;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Row pitch is 2.2 times the text size: with 16sp at density 2 the text is 32px and each row
     * 70.4px.
     */
    private final float itemHeight;

    /** Scroll position in pixels; item i is centred at offset == i * itemHeight. */
    private float offset = 0;
    /**
     * Index last reported; starting at -1 means the first rest always reports, even when it is
     * index 0.
     */
    private int lastSelected = -1;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xff313131);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize * 0.9f);
        outerPaint.setColor(0xffafafaf);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffd5d5d5);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        itemHeight = textSize * 2.2f;
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any fling or snap under the finger so the drag continues from the current
                // offset.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so dragging up raises the offset
                // and brings later items to the middle.
                offset = clampOffset(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // In loop mode the bounds are half the int range, so they act as no bound;
                // otherwise the fling stops at the first and last item.
                int min = loop ? Integer.MIN_VALUE / 2 : 0;
                int max = loop ? Integer.MAX_VALUE / 2 : (int) maxOffset();
                // The velocity is negated to match the drag sign, since an upward fling has a
                // negative velocityY.
                scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap above or below the middle turns the wheel to the tapped item.
                float dy = e.getY() - getHeight() / 2f;
                // Rows from the middle to the tap: with 70px rows, a tap 150px below the middle
                // gives round(2.14) = 2, so the wheel turns two items forward.
                int steps = Math.round(dy / itemHeight);
                smoothScrollTo(Math.round(offset / itemHeight) + steps);
                return true;
            }
        });
    }

    // ---------------------------------------------------------------- items and selection

    public void setItems(List<String> items) {
        // The caller's list is copied and null becomes empty; the offset is clamped again because
        // a shorter list lowers the last position in non-loop mode.
        this.items = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        offset = clampOffset(offset);
        invalidate();
    }

    public void setNotLoop() {
        loop = false;
        // A looped offset may be negative or past the last item, so it is pulled back into range
        // here.
        offset = clampOffset(offset);
        invalidate();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        offset = clampOffset(offset);
        invalidate();
    }

    public boolean isLoop() {
        return loop;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    protected int getItemCount() {
        return items.size();
    }

    protected String getItemText(int index) {
        return items.get(index);
    }

    /**
     * The index of the item in the middle, 0 when there are no items.
     */
    public int getSelectedItem() {
        int count = getItemCount();
        if (count == 0) {
            return 0;
        }
        int raw = Math.round(offset / itemHeight);
        // The double modulo keeps negative rows in range: an offset of -1.4 rows rounds to -1, and
        // with 5 items ((-1 % 5) + 5) % 5 = 4, the last item.
        return ((raw % count) + count) % count;
    }

    /**
     * Puts the item at index in the middle without animation and without a callback.
     */
    public void setInitPosition(int index) {
        scroller.forceFinished(true);
        offset = clampOffset(index * itemHeight);
        // Recording the index here stops the next settle from reporting this position as a new
        // selection.
        lastSelected = getSelectedItem();
        invalidate();
    }

    /**
     * Turns the wheel to the item at index with an animation; the callback follows.
     */
    public void smoothScrollTo(int index) {
        // The index is not limited to the item count: in loop mode 7 with 5 items lands on item 2
        // through the wrapping in getSelectedItem, while in non-loop mode it is clamped to the
        // last item.
        float target = clampOffset(index * itemHeight);
        scroller.forceFinished(true);
        // The callback comes later, when computeScroll sees this 250ms scroll end and calls
        // settle.
        scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 250);
        postInvalidateOnAnimation();
    }

    /**
     * Called once the wheel rests on a new item.
     */
    protected void onItemSelected(int oldIndex, int newIndex) {
        if (listener != null) {
            listener.onItemSelected(newIndex);
        }
    }

    private float maxOffset() {
        // Offset of the last item; 0 for an empty or one-item list.
        return Math.max(0, (getItemCount() - 1) * itemHeight);
    }

    private float clampOffset(float value) {
        if (loop) {
            return value;
        }
        return Math.max(0, Math.min(value, maxOffset()));
    }

    private void settle() {
        // Nearest whole-row position, clamped again for the non-loop ends.
        float target = Math.round(offset / itemHeight) * itemHeight;
        target = clampOffset(target);
        // At least a pixel away: animate there in 150ms and return. computeScroll calls settle
        // again when that ends, and this branch is then skipped.
        if (Math.abs(target - offset) >= 1) {
            scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 150);
            postInvalidateOnAnimation();
            return;
        }
        // Snapping exactly removes the sub-pixel rest left by the int scroller positions.
        offset = target;
        int selected = getSelectedItem();
        // Nothing is reported for an empty list.
        if (selected != lastSelected && getItemCount() > 0) {
            int old = lastSelected;
            lastSelected = selected;
            onItemSelected(old, selected);
        }
    }

    // ---------------------------------------------------------------- view

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Only when no fling was started; after a fling, computeScroll settles once the scroller
        // stops.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
            invalidate();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps scrolling parents from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Scroller positions are ints; they are clamped so the non-loop limits hold during any
            // animation.
            offset = clampOffset(scroller.getCurrY());
            if (scroller.isFinished()) {
                // settle may start a snap animation, which the following frames pick up.
                settle();
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Seven rows plus padding, for example 7 × 70.4 = 492px for 16sp text at density 2;
        // resolveSize still lets the parent's spec limit it.
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Dividers one row apart around the middle frame the selected item.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (count == 0) {
            return;
        }
        int middle = Math.round(offset / itemHeight);
        // How far the wheel sits between rows, from minus to plus half a row; every row is drawn
        // moved up by this amount.
        float shift = offset - middle * itemHeight;
        // 4 rows either side of the middle, nine in all.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int raw = middle + i;
            int index;
            if (loop) {
                index = ((raw % count) + count) % count;
            } else {
                // Past the ends there is nothing to draw.
                if (raw < 0 || raw >= count) {
                    continue;
                }
                index = raw;
            }
            float y = centerY + i * itemHeight - shift;
            // The row whose centre is within half a row of the middle uses the dark, larger paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            // Ascent is negative, so this places the baseline so the glyphs are centred vertically
            // on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(getItemText(index), centerX, baseline, paint);
        }
    }
}
