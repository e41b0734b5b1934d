/*
 * The callbacks the login screen implements: loading indicator control, plus results, errors and
 * completion keyed by request code.
 */
package com.sydetor.jubaochi.ui.mvp.login.view;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.LoginNewInfoBean;

public interface LoginView {
    void showLoading();

    void hideLoading();

    void onError(int requestCode, @NonNull Throwable e);

    void onComplete(int requestCode);

    void onLoginNext(int requestCode, LoginNewInfoBean bean);
}
