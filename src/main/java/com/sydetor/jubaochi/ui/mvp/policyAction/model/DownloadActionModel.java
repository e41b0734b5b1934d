/*
 * Declares a model call that downloads from a url with a config string and reports to an
 * OnResponseListener under what.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnResponseListener;

public interface DownloadActionModel extends BaseCommonModel{
    void downloadFile(int what, String config, String url, OnResponseListener onResponseListener);
}
