/*
 * Binds the feedback-type row: for items whose view type is VIEWTYPE_TYPE it lays out the item's
 * typeList in a flow-style RecyclerView and makes the selection single-choice. A tap marks the
 * tapped FeedbackModel selected and every other one unselected, writing straight into the bean's
 * list, so the choice survives rebinding and can be read back from the item.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.jubaochi.common.util.DensityUtil;
import com.sydetor.jubaochi.ui.adapter.FeedBackTypeAdapter;
import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.widget.recyclerview.FlowLayoutManager;
import com.sydetor.jubaochi.ui.widget.recyclerview.SpaceItemDecoration;

public class FeedBackTypeItemDelegate implements ItemConverter<FeedBackMultiItemBean> {
    private Context context;

    private FeedBackTypeAdapter typeAdapter;

    public FeedBackTypeItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(FeedBackMultiItemBean item, int position) {
        return FeedBackMultiItemBean.VIEWTYPE_TYPE == item.getViewType();
    }

    @Override
    public void convert(com.sydetor.jubaochi.ui.viewHolder.ViewHolder holder, final FeedBackMultiItemBean item, int position ) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The recycler view's own id serves as a tag key that marks the spacing decoration as
        // already added; decorations add up, so without this check each rebind would insert
        // another gap.
        if (recyclerView.getTag(R.id.recycler_view) == null) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.px2dp(30.0F)));
            recyclerView.setTag(R.id.recycler_view, Boolean.TRUE);
        }

        /**
         * 填充数据
         */
        typeAdapter = new FeedBackTypeAdapter(R.layout.layout_grid_item, item.getTypeList());
        // The adapter is rebuilt on each bind over the same list object the click handler edits.
        recyclerView.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Walks the whole list rather than toggling one entry, so exactly one type stays
                // selected: tapping position 2 of 4 sets entry 2 true and entries 0, 1 and 3
                // false.
                for (int i = 0; i < item.getTypeList().size(); i++) {
                    if (i == position) {
                        item.getTypeList().get(i).setSelect(true);
                    } else {
                        item.getTypeList().get(i).setSelect(false);
                    }
                }
                // Redraws every chip, since the newly selected one and the previously selected one
                // both changed.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_feed_back_type;
    }
}
