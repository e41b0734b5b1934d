/*
 * Supplies the footer row of the product list: items with view type 2 are matched to the home
 * footer layout, and convert leaves the inflated view as it is.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.listener.ItemViewDelegate;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;

public class ProductFooterItemDelegate implements ItemViewDelegate<ProductMultiItemBean> {
    @Override
    public boolean isForViewType(ProductMultiItemBean item, int position) {
        return 2 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, ProductMultiItemBean productMultiItemBean, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_main_home_footer;
    }
}
