/*
 * Item decoration that puts the same itemSpace offset on all four sides of every item. Adjacent
 * items are therefore separated by twice that value.
 */
package com.sydetor.jubaochi.ui.widget.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int itemSpace = 0;

    public SpaceItemDecoration(int itemSpace) {
        this.itemSpace = itemSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        // With itemSpace 8, neighbours are 16 px apart and the outer edges get 8 px.
        outRect.set(itemSpace, itemSpace, itemSpace, itemSpace);

    }
}
