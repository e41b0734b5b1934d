/*
 * Screen side of the home presenter: loading toggles plus product list, error and completion
 * results, all tagged with the request code what.
 */
package com.sydetor.jubaochi.ui.mvp.home.view;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.MainProductBean;

import java.util.List;

public interface HomeView {
    void showLoading();
    void hideLoading();
    void onHomeNext(int what, List<MainProductBean> list);
    void onError(int what, @NonNull Throwable e);
    void onComplete(int what);
}
