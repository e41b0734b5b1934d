/*
 * Wraps one ProductInfoBean with a row kind for a list of header, product and footer rows.
 * getItemType returns viewType, so a MultiItemEntity-based adapter can choose the row layout from
 * it, and getViewType returns the same value.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sydetor.jubaochi.entity.ProductInfoBean;

import java.io.Serializable;

public class ProductMultiItemBean implements MultiItemEntity, Serializable {
    public static final int VIEWTYPE_HEADER = 0;
    public static final int VIEWTYPE_PRODUCT = 1;
    public static final int VIEWTYPE_FOOTER = 2;

    private int viewType;
    private ProductInfoBean bean;

    /**
     * Leaves viewType at 0, which is VIEWTYPE_HEADER, and bean null until they are set.
     */
    public ProductMultiItemBean() {
    }

    public ProductMultiItemBean(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public int getItemType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public ProductInfoBean getBean() {
        return bean;
    }

    public void setBean(ProductInfoBean bean) {
        this.bean = bean;
    }

    @Override
    public String toString() {
        return "MainMultiItemBean{" +
                "viewType=" + viewType +
                ", bean=" + bean +
                '}';
    }
}
