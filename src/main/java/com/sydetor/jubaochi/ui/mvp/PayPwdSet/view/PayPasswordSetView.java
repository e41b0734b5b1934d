/*
 * Callbacks a pay-password screen implements: toggle progress, receive the tagged next-step
 * result, errors and completion.
 */
package com.sydetor.jubaochi.ui.mvp.PayPwdSet.view;

import android.support.annotation.NonNull;

public interface PayPasswordSetView {

    void showProgrss();

    void hideProgress();

    /**
     * 下一步 确认支付
     */
    void nextConfirmPay(int code, String s);

    void onError(int tag, @NonNull Throwable e);

    void onComplete(int tag);
}
