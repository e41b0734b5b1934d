/*
 * Screen callbacks for loading state and for per-request success, failure and completion, keyed by
 * what.
 */
package com.sydetor.jubaochi.ui.mvp.sendSms.view;

import android.support.annotation.NonNull;

/**
 * Describe:发送短信验证码--view
 */
public interface SendSmsView {
    void showLoading();

    void hideLoading();

    void onSmsCodeNext(int what);

    void onError(int what, @NonNull Throwable throwable);

    void onComplete(int what);
}
