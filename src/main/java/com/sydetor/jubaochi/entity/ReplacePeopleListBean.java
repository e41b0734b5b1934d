/*
 * Holds one page of insured people as plain fields with getters and setters. Nothing is checked,
 * so the page number, page size and list come back exactly as set. The list is null until set, and
 * toString prints each person through ReplacePeopleBean.toString.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of insured people of a group policy, with its page number and page size.
 */
public class ReplacePeopleListBean implements Serializable {

    private int currentPageNum;
    private int perPageSize;
    /**
     * Null on a new instance. The getter returns the same list reference that setEntitys stored.
     */
    private List<ReplacePeopleBean> entitys;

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

    public List<ReplacePeopleBean> getEntitys() {
        return entitys;
    }

    public void setEntitys(List<ReplacePeopleBean> entitys) {
        this.entitys = entitys;
    }

    @Override
    public String toString() {
        return "ReplacePeopleListBean{" +
            "currentPageNum=" + currentPageNum +
            ", perPageSize=" + perPageSize +
            ", entitys=" + entitys +
            '}';
    }
}
