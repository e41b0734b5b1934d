/*
 * Pairs a total count with one list of ReplacePeopleBean entries; nothing ties dataTotal to the
 * list size, so dataTotal may be 120 while dataList holds 20.
 */
package com.sydetor.jubaochi.entity;

import java.util.List;

public class ReplacePeopleDataBean {
    private int dataTotal;
    private List<ReplacePeopleBean> dataList;

    public int getDataTotal() {
        return dataTotal;
    }

    public void setDataTotal(int dataTotal) {
        this.dataTotal = dataTotal;
    }

    public List<ReplacePeopleBean> getDataList() {
        return dataList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getDataList.
     */
    public void setDataList(List<ReplacePeopleBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public String toString() {
        return "ReplacePeopleDataBean{" +
                "dataTotal=" + dataTotal +
                ", dataList=" + dataList +
                '}';
    }
}
