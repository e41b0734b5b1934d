/*
 * Declares the presenter call that downloads a file for a policy from a resource string,
 * optionally showing loading.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface DownloadActionPresenter extends BaseCommonPresenter{

    /**
     * 下载
     */
    void downloadFile(int type, String policyId, String resourceJson, boolean showDialog);
}
