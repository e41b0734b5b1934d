/*
 * Supplies the home list's header row by claiming items whose view type is 0 and showing a fixed
 * header layout for them.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.listener.ItemViewDelegate;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;

/**
 * Description: 主页头部
 */
public class MainHeaderItemDelegate implements ItemViewDelegate<MainMultiItemBean> {
    public MainHeaderItemDelegate() {
    }

    @Override
    public boolean isForViewType(MainMultiItemBean item, int position) {
        // Matches only items whose view type is exactly 0; position is ignored.
        return item.getViewType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, MainMultiItemBean itemBean, int position) {


    }

    @Override
    public int getItemViewLayoutId() {
        // Every matched item shows this same header layout.
        return R.layout.item_main_home_header;
    }


}
