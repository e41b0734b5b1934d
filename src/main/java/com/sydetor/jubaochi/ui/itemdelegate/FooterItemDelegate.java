/*
 * Footer row delegate for a multi-type list: it claims items whose view type is 2 and inflates the
 * home footer layout, binding no data to it.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;

public class FooterItemDelegate implements ItemConverter<ProductMultiItemBean> {
    @Override
    public boolean isForViewType(ProductMultiItemBean item, int position) {
        return 2 == item.getViewType();
    }

    /**
     * Nothing to bind, because the footer layout is static.
     */
    @Override
    public void convert(ViewHolder holder, ProductMultiItemBean productMultiItemBean, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_main_home_footer;
    }
}
