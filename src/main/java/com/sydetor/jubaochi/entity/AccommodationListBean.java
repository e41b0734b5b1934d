/*
 * One page of credit-limit records: page number, page size and that page's AccommodationBean list,
 * with plain accessors and no checks.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of credit-limit records.
 */
public class AccommodationListBean implements Serializable {

    private int currentPageNum;
    private int perPageSize;
    /**
     * Null until setEntitys is called, which is a different state from an empty page.
     */
    private List<AccommodationBean> entitys;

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

    public List<AccommodationBean> getEntitys() {
        return entitys;
    }

    public void setEntitys(List<AccommodationBean> entitys) {
        this.entitys = entitys;
    }
}
