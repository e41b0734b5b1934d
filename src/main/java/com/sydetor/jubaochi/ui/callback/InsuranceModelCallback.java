/*
 * Declares error and completion callbacks plus three onNext overloads, each tagged with an int
 * code: one with no payload, one with a ProductDetailBean list and one with an InsuranceModleBean.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.InsuranceModleBean;
import com.sydetor.jubaochi.entity.ProductDetailBean;

import java.util.List;

public interface InsuranceModelCallback {

    void onError(int code, @NonNull Throwable e);

    void onNext(int code);

    void onNext(int code, @NonNull List<ProductDetailBean> list);

    void onNext(int code, @NonNull InsuranceModleBean bean);

    void onComplete(int code);
}
