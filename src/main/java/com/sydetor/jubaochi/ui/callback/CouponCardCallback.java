/*
 * Declares error, result and completion callbacks, each tagged with an int code; the result
 * carries a CouponCardBean list.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.CouponCardBean;

import java.util.List;

public interface CouponCardCallback {

    void onError(int code, @NonNull Throwable e);

    void onNext(int code, @NonNull List<CouponCardBean> list);

    void onComplete(int code);
}
