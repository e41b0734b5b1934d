/*
 * Binds the feedback rows whose view type is VIEWTYPE_LIST: each bind sets up the RecyclerView
 * inside item_feed_back_list with a vertical wrap-content layout manager, then gives it a new
 * ListAdapter over the item's problem list.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.adapter.ListAdapter;
import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;

public class FeedBackListItemDelegate implements ItemConverter<FeedBackMultiItemBean> {
    /**
     * Used only to build the layout manager on each bind.
     */
    private Context context;
    //问题列表
    private ListAdapter listAdapter;

    public FeedBackListItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(FeedBackMultiItemBean item, int position) {
        return FeedBackMultiItemBean.VIEWTYPE_LIST == item.getViewType();
    }

    @Override
    public void convert(com.sydetor.jubaochi.ui.viewHolder.ViewHolder holder, FeedBackMultiItemBean item, int position) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        // A new manager is built on every bind and replaces whatever the recycled holder's view
        // had before.
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the inner list does not scroll by itself inside the outer
        // list, and auto-measure lets it size to its content.
        recyclerView.setNestedScrollingEnabled(false);

        /**
         * 填充数据
         */
        listAdapter = new ListAdapter(R.layout.layout_list_item, item.getProList());
        // The adapter is rebuilt on every bind over item.getProList(), so a rebound holder shows
        // the new item's rows and not the old ones.
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_feed_back_list;
    }
}
