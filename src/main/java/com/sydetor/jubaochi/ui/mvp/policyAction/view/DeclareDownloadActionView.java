/*
 * View callback that receives the path of a downloaded declaration.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;

public interface DeclareDownloadActionView extends BaseCommonView {
    void downLoadDeclare(String path);
}
