/*
 * RecyclerView that sizes itself from its FlowLayoutManager's total content height, so it can sit
 * inside another scrolling container without scrolling itself. It measures normally first and then
 * replaces any dimension the parent did not fix exactly.
 */
package com.sydetor.jubaochi.ui.widget.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class NestedRecyclerView extends RecyclerView {
    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure( int widthSpec,  int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Needs a FlowLayoutManager; any other layout manager makes this cast throw.
        FlowLayoutManager layoutManager = (FlowLayoutManager) getLayoutManager();

        int widthMode = MeasureSpec.getMode(widthSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);
        // For AT_MOST or UNSPECIFIED widths, the full display width is used.
        if(widthMode != MeasureSpec.EXACTLY) {
            widthSize = getContext().getResources().getDisplayMetrics().widthPixels;
        }
        if(heightMode != MeasureSpec.EXACTLY) {
            // A total height of 300 with 10 top and 20 bottom padding gives 330.
            heightSize = layoutManager.getTotalHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(widthSize, heightSize);
    }

}
