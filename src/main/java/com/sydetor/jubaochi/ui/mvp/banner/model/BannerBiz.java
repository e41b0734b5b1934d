/*
 * Model contract for fetching banners by module type and identity, with results reported through
 * an OnMovieListener callback.
 */
package com.sydetor.jubaochi.ui.mvp.banner.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnMovieListener;

public interface BannerBiz extends BaseCommonModel {
    void getBanner(int what, String moduleType, String moduleIdentity, final OnMovieListener listener);
}
