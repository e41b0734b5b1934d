/*
 * Connects a BannerView to the banner model. gainImagesUrl optionally shows loading, then asks a
 * BannerBizImpl for banners with this presenter as the listener. Results come back in onNext,
 * which splits the list into image URLs and banner URLs for the view, while onError and onComplete
 * hide the loading indicator. stopDispose drops the view and cancels the model's requests.
 */
package com.sydetor.jubaochi.ui.mvp.banner.presenter.impl;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.entity.BannerBean;
import com.sydetor.jubaochi.ui.listener.OnMovieListener;
import com.sydetor.jubaochi.ui.mvp.banner.model.BannerBiz;
import com.sydetor.jubaochi.ui.mvp.banner.model.impl.BannerBizImpl;
import com.sydetor.jubaochi.ui.mvp.banner.presenter.BannerPresenter;
import com.sydetor.jubaochi.ui.mvp.banner.view.BannerView;

import java.util.ArrayList;
import java.util.List;

public class BannerPresenterImpl extends BaseCommonPresenterImpl<BannerView> implements BannerPresenter, OnMovieListener {
    
    private BannerView bannerView;
    private BannerBiz bannerBiz;
    /**
     * Rebuilt on every non-empty result. Index i lines up with index i of the groupIds list built
     * in the same call.
     */
    private String[] urls;
    
    public BannerPresenterImpl(BannerView bannerView) {
        this.bannerView = bannerView;
        this.bannerBiz = new BannerBizImpl();
    }
    
    public BannerPresenterImpl(BannerView bannerView, Activity activity) {
        this.bannerView = bannerView;
        this.bannerBiz = new BannerBizImpl();
    }
    
    @Override
    public void gainImagesUrl(int what, String moduleType, String moduleIdentity, boolean showLoading) {
        if (showLoading) {
            bannerView.showLoading();
        }
        bannerBiz.getBanner(what, moduleType, moduleIdentity, this);
    }
    
    @Override
    public void stopDispose() {
        bannerView = null;
        if (EmptyUtils.isNotEmpty(bannerBiz)) {
            bannerBiz.stopDispose();
            bannerBiz = null;
        }
    }
    
    @Override
    public void onNext(@NonNull List<BannerBean> movieBeen) {
        // An empty list produces no getImageName call at all.
        if (EmptyUtils.isNotEmpty(movieBeen)) {
            List<String> groupIds = new ArrayList<String>();
            urls = new String[movieBeen.size()];
            if (EmptyUtils.isNotEmpty(movieBeen)) {
                for (int i = 0; i < movieBeen.size(); i++) {
                    // Example: two banners A and B give urls = [A image URL, B image URL] and
                    // groupIds = [A.bannerUrl, B.bannerUrl], so each index refers to the same
                    // banner.
                    urls[i] = movieBeen.get(i).getBannerImgUrl();
                    groupIds.add(movieBeen.get(i).getBannerUrl());
                }
            }
            LogUtil.e("-----urls：", urls.toString());
            bannerView.getImageName(urls,groupIds);
        }
    }
    
    @Override
    public void onError(int what, @NonNull Throwable e) {
        bannerView.hideLoading();
    }
    
    @Override
    public void onComplete(int what) {
        // Loading stays visible through onNext and is hidden only when the stream errors or
        // completes.
        bannerView.hideLoading();
    }
}
