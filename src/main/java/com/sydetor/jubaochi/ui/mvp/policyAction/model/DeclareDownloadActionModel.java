/*
 * Declares a model call that downloads from a url for a long policy id and reports to an
 * OnResponseListener under what.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnResponseListener;

public interface DeclareDownloadActionModel extends BaseCommonModel {

    void downLoadDeclare(int what, String url, long policyId, OnResponseListener onResponseListener);

}
