/*
 * Contract to load a claim page, optionally with a loading indicator, and to cancel loads.
 */
package com.sydetor.jubaochi.ui.mvp.myClaim.presenter;

public interface MyClaimPresenter {
    void stopDispose();

    void getClaimList(int pageIndex, int pageSize, boolean showLoading);

}
