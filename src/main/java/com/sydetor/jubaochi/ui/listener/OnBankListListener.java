/*
 * Callbacks for a list of PaymentBankBean, completion and a Throwable failure, each with an int
 * request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.PaymentBankBean;

import java.util.List;

public interface OnBankListListener {

    void onNext(int requestCode, @NonNull List<PaymentBankBean> list);

    void onComplete(int requestCode);

    void onError(int requestCode, @NonNull Throwable e);

}
