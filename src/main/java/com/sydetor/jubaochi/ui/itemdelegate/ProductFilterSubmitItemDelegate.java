/*
 * Binds the filter panel's button row (view type 1) to a filter parameter map shared with the
 * caller. Reset clears the map, restores the default paging values and calls onProcFilterReset.
 * Confirm passes the map as it stands to onProcFilterSubmit. Because the stored reference is the
 * caller's own map, anything else that writes to it changes what confirm submits.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import android.view.View;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.callback.ProcFilterCallback;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;

import java.util.HashMap;

public class ProductFilterSubmitItemDelegate implements ItemConverter<ProductsFilterMultiItemBean> {

    private ProcFilterCallback filterCallback;
    private HashMap<String, String> filterParams;

    public ProductFilterSubmitItemDelegate(ProcFilterCallback filterCallback, HashMap<String, String> filterParams) {
        this.filterCallback = filterCallback;
        this.filterParams = filterParams;
    }

    @Override
    public boolean isForViewType(ProductsFilterMultiItemBean item, int position) {
        return 1 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, ProductsFilterMultiItemBean productsFilterMultiItemBean, int position) {

        holder.setOnClickListener(R.id.txt_reset, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing drops every chosen filter; the defaults then put back are isMax "0",
                // pageIndex "1" and pageSize "20".
                filterParams.clear();
                filterParams.put("isMax", "0");
                filterParams.put("pageIndex", "1");
                filterParams.put("pageSize", "20");
                filterCallback.onProcFilterReset(filterParams);
            }
        });

        holder.setOnClickListener(R.id.txt_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No values are added here; the map holds whatever the type rows recorded before
                // confirm was tapped.
                filterCallback.onProcFilterSubmit(filterParams);

            }
        });


    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_product_filter_submit;
    }
}
