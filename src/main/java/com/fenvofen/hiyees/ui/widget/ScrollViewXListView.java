package com.fenvofen.hiyees.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/** An {@link XListView} placed inside a ScrollView: it measures to the full height of its rows. */
public class ScrollViewXListView extends XListView {

    public ScrollViewXListView(Context context) {
        super(context);
    }

    public ScrollViewXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewXListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expand = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expand);
    }
}
