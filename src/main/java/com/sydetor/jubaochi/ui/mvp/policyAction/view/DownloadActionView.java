/*
 * View callback that hands the next download's path back to the screen.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;

public interface DownloadActionView extends BaseCommonView {
    void nextDownload(String path);
}
