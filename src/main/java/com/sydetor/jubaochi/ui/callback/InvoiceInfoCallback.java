/*
 * Declares error, result and completion callbacks, each tagged with an int code; the result
 * carries an InvoiceInfoListBean.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.InvoiceInfoListBean;

public interface InvoiceInfoCallback {

    void onError(int code, @NonNull Throwable e);

    void onNext(int code, @NonNull InvoiceInfoListBean bean);

    void onComplete(int code);
}
