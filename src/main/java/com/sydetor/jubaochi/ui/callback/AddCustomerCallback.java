package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.AddCustomerListBean;

/**
 * Results of a customer list request, each tagged with the requestCode the caller passed.
 */
public interface AddCustomerCallback {

    void onNext(int requestCode, @NonNull AddCustomerListBean bean);

    void onError(int requestCode, @NonNull Throwable e);

    void onComplete(int requestCode);
}
