/*
 * Holds one row of a multi-type list: an int view type, reported through
 * MultiItemEntity.getItemType, plus an optional MyPolicyDBean and a list of ProductInfoBean.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sydetor.jubaochi.entity.MyPolicyDBean;
import com.sydetor.jubaochi.entity.ProductInfoBean;

import java.util.List;

public class QuickPolicyMultiItemBean implements MultiItemEntity {

    /**
     * The three view-type values; the no-argument constructor leaves viewType at 0, the same as
     * VIEWTYPE_POLICY.
     */
    public static final int VIEWTYPE_POLICY = 0;

    public static final int VIEWTYPE_PRODUCT = 1;

    public static final int VIEWTYPE_EMPTY = 2;

    /**
     * Nothing here ties viewType to which of policyBean or procList is set; callers fill them
     * separately.
     */
    private int viewType;

    private MyPolicyDBean policyBean;

    private List<ProductInfoBean> procList;

    public QuickPolicyMultiItemBean(){}

    public QuickPolicyMultiItemBean(int viewType){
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

    /**
     * Returns the same field as getViewType, so setViewType changes the type the adapter reads.
     */
    @Override
    public int getItemType() {
        return viewType;
    }
}
