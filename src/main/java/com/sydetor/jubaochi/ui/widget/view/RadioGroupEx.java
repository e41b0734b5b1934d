/*
 * Replaces LinearLayout's measuring and placing with a wrapping flow. Both passes walk the visible
 * children and add each one's width plus margins to a running x. When the next child would pass
 * the width left after padding, they start a new row and add the previous row's tallest height to
 * y. Only onMeasure and onLayout are overridden, so checking and the check listener stay with
 * RadioGroup.
 */
package com.sydetor.jubaochi.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * RadioGroup whose buttons wrap onto further lines when a line is full, keeping RadioGroup's
 * single-choice behaviour.
 */
public class RadioGroupEx extends RadioGroup {

    public RadioGroupEx(Context context) {
        super(context);
    }

    public RadioGroupEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // This is RadioGroup's own params class, which carries margins.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // There is no wrap before a row's first child, so an over-wide button takes a row
            // alone, and an UNSPECIFIED width keeps everything on one row. Example: with 300 px
            // free and buttons 120 wide, x goes 120, then 240, then 240 + 120 > 300 wraps, and
            // after the third button x is 120 on row two.
            if (widthMode != MeasureSpec.UNSPECIFIED && x + w > available && x > 0) {
                maxWidth = Math.max(maxWidth, x);
                height += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        maxWidth = Math.max(maxWidth, x);
        height += lineHeight;
        // The width is the spec's size when EXACTLY, otherwise the widest row plus padding. The
        // height is the sum of the row heights plus padding, resolved against the spec.
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(measuredWidth, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Uses the same wrap rule as onMeasure, but against the laid-out width. Children keep
            // their order and rows are not spread.
            if (x + w > available && x > 0) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
