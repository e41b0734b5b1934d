/*
 * Pairs one ProductFilterTypeBean with a row kind, either a filter-type row or the submit row. It
 * does not implement MultiItemEntity, so the kind is read only through getViewType.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import com.sydetor.jubaochi.entity.ProductFilterTypeBean;

import java.io.Serializable;

public class ProductsFilterMultiItemBean implements Serializable {
    public static final int VIEWTYPE_FILTERTYPE = 0;
    public static final int VIEWTYPE_FILTERSUBMIT = 1;

    private int viewType;
    private ProductFilterTypeBean bean;

    /**
     * Leaves viewType at 0, which is VIEWTYPE_FILTERTYPE, and bean null until setBean is called.
     */
    public ProductsFilterMultiItemBean() {
    }

    public ProductsFilterMultiItemBean(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public ProductFilterTypeBean getBean() {
        return bean;
    }

    public void setBean(ProductFilterTypeBean bean) {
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
