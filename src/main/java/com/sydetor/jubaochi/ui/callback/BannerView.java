/*
 * Extends BaseView2 with one callback that passes an int code and a non-null annotated list of
 * BannerBean items.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BaseView2;
import com.sydetor.jubaochi.entity.BannerBean;

import java.util.List;

public interface BannerView extends BaseView2 {

    void onNext(int code, @NonNull List<BannerBean> list);

}
