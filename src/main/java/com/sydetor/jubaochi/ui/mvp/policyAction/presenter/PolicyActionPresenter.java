/*
 * Declares the two requests served by one presenter: policy download and people-list export.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.presenter;

public interface PolicyActionPresenter{

    /**
     * 下载保单
     */
    void downloadPolicy(int type, String policyNo, String policyId);


    /**
     * 导出名单
     */
    void exportPeopleList(int type, String policyNo);
}
