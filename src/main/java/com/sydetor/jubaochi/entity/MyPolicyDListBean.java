/*
 * Wraps one page of MyPolicyDBean entries with its page number and page size, in the same
 * three-field shape as the bill and change-request page beans.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of policies, with its page number and page size.
 */
public class MyPolicyDListBean implements Serializable {

    /**
     * Unset page ints read as 0, never null.
     */
    private int currentPageNum;
    private int perPageSize;
    private List<MyPolicyDBean> entitys;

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

    /**
     * Returns the stored list, or null when none was set; callers receive that same list object,
     * not a copy.
     */
    public List<MyPolicyDBean> getEntitys() {
        return entitys;
    }

    public void setEntitys(List<MyPolicyDBean> entitys) {
        this.entitys = entitys;
    }

    @Override
    public String toString() {
        return "MyPolicyDListBean{" +
            "currentPageNum=" + currentPageNum +
            ", perPageSize=" + perPageSize +
            ", entitys=" + entitys +
            '}';
    }
}
