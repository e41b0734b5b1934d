/*
 * Connects a banner view to BannerModel. gainImagesUrl can show the loading state, then starts the
 * request with the presenter itself as the BannerView callback. onNext splits each BannerBean into
 * an image URL and a link URL and passes both to the view. The model field is set only by
 * createModel, which initModel calls, so that must happen before gainImagesUrl. stopDispose drops
 * the view and tears down the model.
 */
package com.sydetor.jubaochi.ui.banner;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.BannerBean;
import com.sydetor.jubaochi.ui.callback.BannerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BannerPresenter extends BasePresenter2 implements BannerView, BannerContract.BannerPresenterContract {
    private BannerContract.BannerModelContract model;
    private String[] imageUrls;
    private BannerContract.BannerViewContract view;

    @Override
    protected Object initModel() {
        return createModel();
    }

    public BannerPresenter(BannerContract.BannerViewContract view) {
        this.view = view;
    }


    /**
     * Stores the new model in the field as well as returning it, because gainImagesUrl and
     * stopDispose use the field.
     */
    protected BannerContract.BannerModelContract createModel() {
        model = new BannerModel();
        return model;
    }

    @Override
    public void gainImagesUrl(final int requestCode, String moduleType, String moduleCode,boolean isShowLoading) {
        if(isShowLoading){
            view.showLoading();
        }
        // Passing this makes the presenter's onNext, onError and onComplete the receivers of the
        // model's results.
        model.getBanner(requestCode, moduleType, moduleCode, this);
    }

    /**
     * The model is disposed and dropped only when ObjectUtils reports it non-empty, so a second
     * call leaves the model alone.
     */
    @Override
    public void stopDispose() {
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int requestCode, @NonNull List<BannerBean> bean) {
        // Only a list that ObjectUtils reports non-empty reaches the view; otherwise the view gets
        // no getImageName call.
        if (ObjectUtils.isNotEmpty(bean)) {
            List<String> urls = new ArrayList<String>();
            imageUrls = new String[bean.size()];
            if (ObjectUtils.isNotEmpty(bean)) {
                // Both collections are filled from the same index, so two beans give a two-element
                // array and a two-element list in matching order.
                for (int i = 0; i < bean.size(); i++) {
                    imageUrls[i] = bean.get(i).getBannerImgUrl();
                    urls.add(bean.get(i).getBannerUrl());
                }
            }
            LogUtil.error("-----urls：", Arrays.toString(imageUrls));
            view.getImageName(imageUrls, urls);
        }
    }

    /**
     * Both terminal paths hide the loading state before forwarding, so a spinner shown by
     * gainImagesUrl is cleared whether the request fails or completes.
     */
    @Override
    public void onError(int requestCode, @NonNull Throwable throwable) {
        view.hideLoading();
        view.onError(requestCode, throwable);
    }

    @Override
    public void onComplete(int requestCode) {
        view.hideLoading();
        view.onComplete(requestCode);
    }

}
