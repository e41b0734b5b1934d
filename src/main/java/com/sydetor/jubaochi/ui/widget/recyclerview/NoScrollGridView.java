/*
 * GridView that measures at the full height of all its rows, so an enclosing ScrollView scrolls it
 * instead of it scrolling internally.
 */
package com.sydetor.jubaochi.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * ACTION: 处理GridView 与 ScrollView 的冲突
 */

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size within the 30 bits a MeasureSpec holds. An AT_MOST bound
        // this large lets the grid report the height of every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
