/*
 * Declares a policy download call that takes an int policy id, a config string and a url, and
 * reports results to an OnResponseListener.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnResponseListener;

public interface PolicyDownloadActionModel extends BaseCommonModel {

    void downloadPolicy(int what, int policyId, String config, String url, OnResponseListener onResponseListener);

}
