/*
 * Declares the four requests the presenter can start. Each takes a what code that comes back with
 * the reply, and an isShow flag that decides whether loading is shown first.
 */
package com.sydetor.jubaochi.ui.mvp.insurebuynpdetail.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface InsureBuyNPDetailPresenter extends BaseCommonPresenter {

    void getDeclareList(int what, String orderNo, int pageIndex, int pageSize, boolean isShow);

    void getReplaceCount(int what, String orderNo, String disease, boolean isShow);

    void getReplaceList(int what, String orderNo, int pageIndex, int pageSize, boolean isShow);

    void getNPDetail(int what, String orderId, boolean isShow);

}
