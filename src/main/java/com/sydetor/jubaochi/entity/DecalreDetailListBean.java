/*
 * One page of cargo declarations: page number, page size and that page's DecalreDetailBean list,
 * with plain accessors and no range checks.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of cargo declarations of an open policy.
 */
public class DecalreDetailListBean implements Serializable {

    private int currentPageNum;
    private int perPageSize;
    /**
     * Null until setEntitys is called; an empty list instead means a page with no records.
     */
    private List<DecalreDetailBean> entitys;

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

    public List<DecalreDetailBean> getEntitys() {
        return entitys;
    }

    public void setEntitys(List<DecalreDetailBean> entitys) {
        this.entitys = entitys;
    }
}
