/*
 * Extends OnBaseListener with one onNext delivering a non-null BannerBean list; it takes no
 * request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.OnBaseListener;
import com.sydetor.jubaochi.entity.BannerBean;

import java.util.List;

public interface OnMovieListener extends OnBaseListener {

    void onNext(@NonNull List<BannerBean> bannerList);

}
