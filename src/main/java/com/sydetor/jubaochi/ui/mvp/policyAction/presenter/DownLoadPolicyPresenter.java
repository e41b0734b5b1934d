/*
 * Declares the presenter call that fetches a policy download by list position and id, with a
 * loading flag.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface DownLoadPolicyPresenter extends BaseCommonPresenter {

    /**
     * 下载保单及保函或者发票
     */
    void getDownLoadPolicy(int position, long id, boolean flag);
}
