/*
 * Contract for requesting a claim's progress list and for stopping it.
 */
package com.sydetor.jubaochi.ui.mvp.ClaimProgress.presenter;

public interface ClaimProgressPresenter {

    void stopDispose();//停止请求

    void getClaimList(long claimId, boolean animate);//获取理赔列表

}
