/*
 * Declares the purchase submission a presenter offers, with a flag choosing whether to show the
 * loading indicator.
 */
package com.sydetor.jubaochi.ui.mvp.insurebuynp.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface InsureBuyNPPresenter extends BaseCommonPresenter {

    void submitInsure(int what,String userId,long orderType,String orderId, String userName, String phone,boolean showLoading);
}
