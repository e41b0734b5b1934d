/*
 * Contract for fetching a claim's progress list by id and for cancelling that request.
 */
package com.sydetor.jubaochi.ui.mvp.ClaimProgress.model;

import com.sydetor.jubaochi.ui.listener.OnClaimProgressListener;

public interface ClaimProgressModel {

    void  getClaimList(long claimId, OnClaimProgressListener listener);//获取理赔列表

    void stopDispose();//停止请求

}
