/*
 * Login screen callbacks: toggle loading, then receive next, error and completion results tagged
 * with the caller's what code.
 */
package com.sydetor.jubaochi.ui.mvp.WXLogin.view;

import android.support.annotation.NonNull;

public interface WXLoginView {
    void showLoading();

    void hideLoading();

    void onLoginNext(int what,Boolean isFirstRegister);
    void onError(int what,@NonNull Throwable e);
    void onComplete(int what);
}
