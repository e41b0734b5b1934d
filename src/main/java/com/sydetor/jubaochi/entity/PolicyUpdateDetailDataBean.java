/*
 * Pairs a text field, updateHistoryDetail, with a list of PolicyUpdateDetailBean rows in
 * addHistoryDetail. The String is not parsed into beans here.
 */
package com.sydetor.jubaochi.entity;

import java.util.List;

public class PolicyUpdateDetailDataBean {
    private String updateHistoryDetail;
    private List<PolicyUpdateDetailBean> addHistoryDetail;

    public String getUpdateHistoryDetail() {
        return updateHistoryDetail;
    }

    public void setUpdateHistoryDetail(String updateHistoryDetail) {
        this.updateHistoryDetail = updateHistoryDetail;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean. It is null until
     * set.
     */
    public List<PolicyUpdateDetailBean> getAddHistoryDetail() {
        return addHistoryDetail;
    }

    public void setAddHistoryDetail(List<PolicyUpdateDetailBean> addHistoryDetail) {
        this.addHistoryDetail = addHistoryDetail;
    }
}
