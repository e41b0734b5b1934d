/*
 * Handles list entries whose view type is 0 by inflating the header layout. convert binds nothing,
 * so the row shows only what that layout defines and carries no data from the bean.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;

public class HeaderItemDelegate implements ItemConverter<MainMultiItemBean> {

    @Override
    public boolean isForViewType(MainMultiItemBean item, int position) {
        return item.getViewType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, MainMultiItemBean mainMultiItemBean, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_main_home_header;
    }
}
