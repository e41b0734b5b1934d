/*
 * Wraps one page of MyBillBean entries with its page number and page size, in the same three-field
 * shape as the other page beans in this package.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of wallet bill entries, with its page number and page size.
 */
public class MyBillListBean implements Serializable {

    /**
     * Both ints default to 0, so an unset page number reads as page 0.
     */
    private int currentPageNum;
    private int perPageSize;
    private List<MyBillBean> entitys;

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

    public List<MyBillBean> getEntitys() {
        return entitys;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getEntitys.
     */
    public void setEntitys(List<MyBillBean> entitys) {
        this.entitys = entitys;
    }

    @Override
    public String toString() {
        return "MyBillListBean{" +
            "currentPageNum=" + currentPageNum +
            ", perPageSize=" + perPageSize +
            ", entitys=" + entitys +
            '}';
    }
}
