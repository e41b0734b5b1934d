/*
 * Declares the policy download request, identified by type, position, policy number and name.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.presenter;

public interface PolicyDownloadActionPresenter{

    /**
     * 下载保单
     */
    void downloadPolicy(int type, int position, String policyNo, String name, boolean showLoading);
}
