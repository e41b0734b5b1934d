/*
 * Presenter contract: start the share-H5 request, and stop it when done.
 */
package com.sydetor.jubaochi.ui.mvp.ShareJbcH5.presenter;

public interface ShareJbcH5Presenter {

    void getShareH5(int what, boolean isShowLoadingView);

    void stopDispose();
}
