/*
 * Callback for a used-coupon list request: onNext delivers CouponCardBean items, onError a
 * failure, onComplete the end, each keyed by request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.CouponCardBean;

import java.util.List;

public interface OnUsedCouponListListener {

    void onNext(int requestCode, @NonNull List<CouponCardBean> couponCardBeans);

    void onError(int requestCode, @NonNull Throwable e);

    void onComplete(int requestCode);
}
