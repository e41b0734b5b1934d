/*
 * Screen callbacks for SMS confirmation: loading indicator control plus the tagged result, error
 * and completion from the presenter.
 */
package com.sydetor.jubaochi.ui.mvp.PhoneSms.view;

import android.support.annotation.NonNull;

public interface PhoneSmsView {

    void showLoading();

    void hideLoading();
    /**
     * 下一步 确认支付/充值
     */
    void nextConfirmPay(int tag, String data);
    void onError(int tag,@NonNull Throwable e);

    void onComplete(int tag);
}
