/*
 * Callbacks for a CouponCardListBean result, completion and a Throwable failure, each keyed by an
 * int request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.CouponCardListBean;

public interface OnCouponCardListListener {

    void onNext(int requestCode, @NonNull CouponCardListBean cardListBean);

    void onComplete(int requestCode);

    void onError(int requestCode, @NonNull Throwable e);

}
