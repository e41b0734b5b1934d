package com.sydetor.jubaochi.ui.widget.scrollablelayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Knows which inner list ScrollableLayout is working with (the one on the current page) and
 * whether that list is scrolled to its top.
 */
public class ScrollableHelper {

    private ScrollableLayout.ScrollableView currentContainer;

    public void setCurrentScrollableContainer(ScrollableLayout.ScrollableView container) {
        this.currentContainer = container;
    }

    public View getScrollableView() {
        return currentContainer == null ? null : currentContainer.getScrollableView();
    }

    /**
     * True when there is no inner list or it cannot scroll further up.
     */
    public boolean isTop() {
        View view = getScrollableView();
        if (view == null) {
            return true;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView) {
            return !view.canScrollVertically(-1);
        }
        return view.getScrollY() <= 0;
    }
}
