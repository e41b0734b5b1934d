/*
 * View callback that receives the message from a policy download.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;

public interface DownloadPolicyView extends BaseCommonView {
    void nextPolicyDownload(String msg);
}
