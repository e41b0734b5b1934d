/*
 * Declares the presenter call that requests a guarantee or invoice download for one policy and
 * member.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface DeclareDownloadActionPresenter extends BaseCommonPresenter{

    /**
     * 下载保函或者发票
     */
    void downLoadDeclare(int type, String policyId, long memberId, boolean showDialog);
}
