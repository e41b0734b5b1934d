/*
 * Callbacks a password-change screen implements: result, error and completion for each step, keyed
 * by step, plus showing and hiding loading.
 */
package com.sydetor.jubaochi.ui.mvp.ModifyPwd.view;

import android.support.annotation.NonNull;

/**
 * View层 ModifyPwdView
 */
public interface ModifyPwdView {
    void onModifyPwdNext(int step, String result);

    void onError(int step, @NonNull Throwable throwable);

    void onComplete(int step);

    void showLoading();

    void hideLoading();
}
