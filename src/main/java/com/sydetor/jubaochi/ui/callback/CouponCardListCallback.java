/*
 * Declares error, result and completion callbacks, each tagged with an int code; the result
 * carries a CouponCardListBean.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.CouponCardListBean;

public interface CouponCardListCallback {

    void onError(int code, @NonNull Throwable e);

    void onNext(int code, @NonNull CouponCardListBean bean);

    void onComplete(int code);
}
