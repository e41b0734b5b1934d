/*
 * Declares error, result and completion callbacks, each tagged with an int code; the result
 * carries a BinBankBean.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.BinBankBean;

public interface BinBankCallback {

    void onError(int code, @NonNull Throwable e);

    void onNext(int code, @NonNull BinBankBean bean);

    void onComplete(int code);
}
