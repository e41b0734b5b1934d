/*
 * Builds the product filter list from two delegates. View type 0 renders filter types through a
 * ProductFilterTypeItemDelegate, and view type 1 renders the submit row, which also receives the
 * callback. Both delegates are given the same filterMaps instance.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;

import com.sydetor.jubaochi.common.base.adapter.MultiItemTypeAdapter;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.ProcFilterCallback;
import com.sydetor.jubaochi.ui.itemdelegate.ProductsFilterMultiItemBean;
import com.sydetor.jubaochi.ui.itemdelegate.ProductFilterSubmitItemDelegate;
import com.sydetor.jubaochi.ui.itemdelegate.ProductFilterTypeItemDelegate;

import java.util.HashMap;
import java.util.List;

public class ProductsFilterAdapter extends MultiItemTypeAdapter<ProductsFilterMultiItemBean> {

    private ProductFilterTypeItemDelegate filterTypeDelegate;

    public ProductsFilterAdapter(Context context, List<ProductsFilterMultiItemBean> datas, HashMap<String, String> filterMaps, ProcFilterCallback callback) {
        super(context, datas);
        filterTypeDelegate = new ProductFilterTypeItemDelegate(context, filterMaps);
        addItemViewDelegate(0, filterTypeDelegate);
        addItemViewDelegate(1, new ProductFilterSubmitItemDelegate(callback, filterMaps));
    }

    public ProductFilterTypeItemDelegate getProductFilterTypeItemDelegate() {
        return filterTypeDelegate;
    }

    /**
     * Replacing the delegate only changes which object notifyData forwards to; the delegate
     * registered for view type 0 in the constructor stays in place.
     */
    public void setProductFilterTypeItemDelegate(ProductFilterTypeItemDelegate filterTypeDelegate) {
        this.filterTypeDelegate = filterTypeDelegate;
    }

    /**
     * Forwards a refresh to the type delegate only when ObjectUtils.isNotEmpty accepts it.
     */
    public void notifyData() {
        if (ObjectUtils.isNotEmpty(filterTypeDelegate)) {
            filterTypeDelegate.notifyData();
        }
    }
}
