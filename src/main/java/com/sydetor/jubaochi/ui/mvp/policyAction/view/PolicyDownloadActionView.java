/*
 * View callback that receives the file path of a downloaded policy.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;

/**
 * 下载保单
 */
public interface PolicyDownloadActionView extends BaseCommonView {
    void downloadPolicy(String path);
}
