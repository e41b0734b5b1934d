/*
 * Presenter contract: load banner image URLs for a module, optionally showing the loading
 * indicator first.
 */
package com.sydetor.jubaochi.ui.mvp.banner.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface BannerPresenter extends BaseCommonPresenter {
    
    void gainImagesUrl(int what, String moduleType, String moduleIdentity, boolean showLoading);
}
