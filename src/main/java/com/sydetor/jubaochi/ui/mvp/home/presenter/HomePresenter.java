/*
 * Contract for loading home products by insurance type or by product type, and for cancelling
 * pending loads.
 */
package com.sydetor.jubaochi.ui.mvp.home.presenter;

public interface HomePresenter {
    void getDataByInsureType(int what, String insureType, boolean isShowLoading);
    void getDataByProductType(int what, String productType, boolean isShowLoading);
    void stopDispose();
}
