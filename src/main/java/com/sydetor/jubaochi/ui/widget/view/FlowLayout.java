/*
 * Lays children out in rows. onMeasure adds each child's width plus margins until the next child
 * would pass the width left after padding, then starts a new row, and reports the widest row and
 * the sum of the row heights. onLayout splits the rows again from the measured sizes and places
 * each child. The align flag, set by relayoutToAlign, is read only in onLayout, where a row
 * followed by more children shares its spare width among its visible children. The layout-params
 * overrides keep each child's params MarginLayoutParams, which both passes cast to.
 */
package com.sydetor.jubaochi.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children left to right and wraps to a new line when the next child does not fit.
 * Children use margin layout params. After relayoutToAlign the children of each full line are
 * spread so the line fills the width.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Nothing in this class sets it back to false, so once relayoutToAlign has run, every later
     * layout pass spreads the rows.
     */
    private boolean align = false;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Spread the children of every wrapped line evenly over the width.
     */
    public void relayoutToAlign() {
        align = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row wraps only when it already holds something, so a child wider than the row sits
            // alone instead of leaving an empty row. With an UNSPECIFIED width everything stays on
            // one row. Example: with 200 px free and children 80, 80 and 80 wide, the third gives
            // 160 + 80 > 200, so the first row closes at 160 and the third child opens row two.
            if (widthMode != MeasureSpec.UNSPECIFIED && lineWidth + w > available && lineWidth > 0) {
                maxWidth = Math.max(maxWidth, lineWidth);
                height += lineHeight;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // The last row never reaches the wrap branch, so it is counted here.
        maxWidth = Math.max(maxWidth, lineWidth);
        height += lineHeight;
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight();
        int measuredHeight = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop();
        int start = 0;
        int count = getChildCount();
        // Each pass takes one row, the children from start to end - 1. end always moves forward,
        // because the first visible child of a row fits while lineWidth is 0.
        while (start < count) {
            int lineWidth = 0;
            int lineHeight = 0;
            int end = start;
            while (end < count) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) {
                    end++;
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                if (lineWidth + w > available && lineWidth > 0) {
                    break;
                }
                lineWidth += w;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                end++;
            }
            int visible = 0;
            for (int i = start; i < end; i++) {
                if (getChildAt(i).getVisibility() != GONE) visible++;
            }
            // A row is full when children come after it, so the last row keeps its natural
            // spacing. A row followed only by GONE children also counts as full.
            boolean fullLine = end < count;
            // Example: with 300 px free and three visible children filling 240, extra = 60 / 3 =
            // 20. Integer division drops any remainder.
            int extra = (align && fullLine && visible > 0) ? (available - lineWidth) / visible : 0;
            int x = getPaddingLeft();
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Half of extra goes before each child and all of it is added to x, so each child
                // is centred in a wider slot. In the example the lefts shift by 10, 30 and 50.
                int left = x + lp.leftMargin + extra / 2;
                int top = y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + extra;
            }
            y += lineHeight;
            start = end;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // When a child is added with params that fail this check, ViewGroup rebuilds them through
        // generateLayoutParams(LayoutParams), which keeps the casts in onMeasure and onLayout
        // valid.
        return p instanceof MarginLayoutParams;
    }
}
