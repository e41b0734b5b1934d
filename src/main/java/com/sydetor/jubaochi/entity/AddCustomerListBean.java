/*
 * One page of saved customers with its page number and size; accessors are plain, and toString
 * nests each customer's own output for logging.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of saved customers, with its page number and page size.
 */
public class AddCustomerListBean implements Serializable {

    private int currentPageNum;
    private int perPageSize;
    /**
     * Null until set.
     */
    private List<AddCustomerBean> entitys;

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public void setCurrentPageNum(int currentPageNum) {
        this.currentPageNum = currentPageNum;
    }

    public int getPerPageSize() {
        return perPageSize;
    }

    public void setPerPageSize(int perPageSize) {
        this.perPageSize = perPageSize;
    }

    public List<AddCustomerBean> getEntitys() {
        return entitys;
    }

    public void setEntitys(List<AddCustomerBean> entitys) {
        this.entitys = entitys;
    }

    @Override
    public String toString() {
        // entitys prints through List.toString, which calls AddCustomerBean.toString on each
        // element; a null list prints entitys=null.
        return "AddCustomerListBean{" +
            "currentPageNum=" + currentPageNum +
            ", perPageSize=" + perPageSize +
            ", entitys=" + entitys +
            '}';
    }
}
