/*
 * Handles home rows of view type 4 by inflating the header layout. convert binds nothing, so the
 * row shows the layout as it is defined and uses no data from the bean.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;

public class MainHomeHeaderItemDelegate implements ItemConverter<MainHomeMultiItemBean> {

    @Override
    public boolean isForViewType(MainHomeMultiItemBean item, int position) {
        return 4 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, MainHomeMultiItemBean mainMultiItemBean, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_main_home_header;
    }
}
