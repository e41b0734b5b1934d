/*
 * Holds one page of replacement-history records as plain fields with getters and setters. Nothing
 * is checked, so the page number, page size and list come back exactly as set. The list is null
 * until set, and toString prints each record through the list's own toString.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of people-replacement records, with its page number and page size.
 */
public class ReplaceHistoryListBean implements Serializable {

    private int currentPageNum;
    private int perPageSize;
    /**
     * Null on a new instance. The getter returns the same list reference that setEntitys stored.
     */
    private List<ReplaceHistoryBean> entitys;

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

    public List<ReplaceHistoryBean> getEntitys() {
        return entitys;
    }

    public void setEntitys(List<ReplaceHistoryBean> entitys) {
        this.entitys = entitys;
    }

    @Override
    public String toString() {
        return "ReplaceHistoryListBean{" +
            "currentPageNum=" + currentPageNum +
            ", perPageSize=" + perPageSize +
            ", entitys=" + entitys +
            '}';
    }
}
