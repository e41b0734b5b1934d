/*
 * Claims the feedback rows whose view type is VIEWTYPE_PROBLEM and supplies the
 * item_feed_back_problem layout for them; convert does nothing, so that layout shows no data taken
 * from the item.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import android.content.Context;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;

public class FeedBackProblemItemDelegate implements ItemConverter<FeedBackMultiItemBean> {
    private Context context;

    public FeedBackProblemItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(FeedBackMultiItemBean item, int position) {
        return FeedBackMultiItemBean.VIEWTYPE_PROBLEM == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, FeedBackMultiItemBean item, int position) {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_feed_back_problem;
    }
}
