/*
 * Declares error, result and completion callbacks, each tagged with an int code; the result
 * carries a PaymentBankBean list.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.PaymentBankBean;

import java.util.List;

public interface PaymentBankCallback {

    void onError(int code, @NonNull Throwable e);

    void onNext(int code, @NonNull List<PaymentBankBean> list);

    void onComplete(int code);
}
