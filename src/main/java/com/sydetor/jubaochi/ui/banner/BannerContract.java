/*
 * Declares the three roles for loading banners: a presenter request by module type and code goes
 * to the model's getBanner, and the view receives the result as image and link URL lists.
 */
package com.sydetor.jubaochi.ui.banner;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.BannerView;

import java.util.List;

public interface BannerContract {

    interface BannerViewContract extends BaseView {
        /**
         * urls[i] and bannerUrls.get(i) come from the same banner, so the view can pair each image
         * with its link by index.
         */
        void getImageName(String[] urls, List<String> bannerUrls);
    }

    interface BannerPresenterContract extends BasePresenter {
        void gainImagesUrl(int requestcode, String moduleType, String moduleCode,boolean isShowLoading);
    }

    interface BannerModelContract extends BaseModel {
        void getBanner(int requestcode, String moduleType, String moduleCode, BannerView callBack);

    }
}
