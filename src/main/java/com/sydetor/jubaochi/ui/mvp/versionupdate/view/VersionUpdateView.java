package com.sydetor.jubaochi.ui.mvp.versionupdate.view;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.VersionUpdateBean;

/**
 * Describe: 版本更新--view
 */
public interface VersionUpdateView {

    void showLoading();

    void hideLoading();

    void onNext(int what, VersionUpdateBean versionUpdateBean);

    void onError(int what, @NonNull Throwable e);

    void onComplete(int what);
}
