/*
 * Plain holder for one row of a multi-type list: a view type plus an optional policy bean and
 * product list. getItemType returns the stored view type, which is how the MultiItemEntity adapter
 * picks the row's layout.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sydetor.jubaochi.entity.MyPolicyDBean;
import com.sydetor.jubaochi.entity.ProductInfoBean;

import java.util.List;

public class ProductMultiItemBean2 implements MultiItemEntity {
    /**
     * Row type codes stored in viewType; the no-arg constructor leaves viewType at 0, which equals
     * TYPE_HEADER.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_FOOTER = 2;
    private int viewType;

    private MyPolicyDBean policyBean;

    /**
     * Can stay null; nothing in this class creates the list.
     */
    private List<ProductInfoBean> procList;

    public ProductMultiItemBean2() {
    }

    public ProductMultiItemBean2(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public MyPolicyDBean getPolicyBean() {
        return policyBean;
    }

    public void setPolicyBean(MyPolicyDBean policyBean) {
        this.policyBean = policyBean;
    }

    public List<ProductInfoBean> getProcList() {
        return procList;
    }

    public void setProcList(List<ProductInfoBean> procList) {
        this.procList = procList;
    }

    @Override
    public String toString() {
        return "QuickPolicyMultiItemBean{" +
                "viewType=" + viewType +
                ", policyBean=" + policyBean +
                ", procList=" + procList +
                '}';
    }

    @Override
    public int getItemType() {
        return viewType;
    }
}
