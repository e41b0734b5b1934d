/*
 * Presenter call that loads product filter types for a product type, optionally showing loading.
 */
package com.sydetor.jubaochi.ui.mvp.ProductFilter.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface ProductFilterPresenter extends BaseCommonPresenter {
    //获取主页保险种类品牌
    void getProcFilter(int what, String providerType, boolean isShowLoading);
}
