/*
 * Wraps one page of ProductInfoBean entries with its page number and page size as a plain
 * serializable bean.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of products: the page number, the page size and the products on it.
 */
public class ProductInfoListBean implements Serializable {

    /**
     * The page ints default to 0, so a caller computing the next page as currentPageNum + 1 gets 1
     * from an unset bean.
     */
    private int currentPageNum;
    private int perPageSize;
    private List<ProductInfoBean> entitys;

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

    public List<ProductInfoBean> getEntitys() {
        return entitys;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setEntitys(List<ProductInfoBean> entitys) {
        this.entitys = entitys;
    }

    @Override
    public String toString() {
        return "ProductInfoListBean{" +
            "currentPageNum=" + currentPageNum +
            ", perPageSize=" + perPageSize +
            ", entitys=" + entitys +
            '}';
    }
}
