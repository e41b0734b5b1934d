/*
 * Contract for the new home screen's product, loop and function list loads, each tagged with a
 * request code that the results echo back.
 */
package com.sydetor.jubaochi.ui.mvp.home.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface MainHomeNewPresenter extends BaseCommonPresenter {
    void getProcList(int what, boolean isShowLoading);
    void getLoopList(int what, String productId, boolean isShowLoading);
    void getFunctionList(int what, boolean isShowLoading);
}
