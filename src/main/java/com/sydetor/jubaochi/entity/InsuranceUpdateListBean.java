/*
 * Wraps one page of InsuranceUpdateBean records together with the page number and page size that
 * belong to it.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of policy change requests, with its page number and page size.
 */
public class InsuranceUpdateListBean implements Serializable {

    /**
     * Both page ints default to 0 when unset, so a page number of 0 cannot be told apart from a
     * missing one.
     */
    private int currentPageNum;
    private int perPageSize;
    /**
     * entitys may hold more or fewer records than perPageSize, because the setters are independent
     * and nothing here keeps the two in step.
     */
    private List<InsuranceUpdateBean> entitys;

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

    public List<InsuranceUpdateBean> getEntitys() {
        return entitys;
    }

    public void setEntitys(List<InsuranceUpdateBean> entitys) {
        this.entitys = entitys;
    }

    @Override
    public String toString() {
        return "InsuranceUpdateListBean{" +
            "currentPageNum=" + currentPageNum +
            ", perPageSize=" + perPageSize +
            ", entitys=" + entitys +
            '}';
    }
}
