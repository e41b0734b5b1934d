/*
 * Three onNext overloads, for a ProductDetailBean list, an InsuranceModleBean or just the code,
 * are picked by argument type; completion and error also take the int request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.InsuranceModleBean;
import com.sydetor.jubaochi.entity.ProductDetailBean;

import java.util.List;

public interface OnProductDataListener {

    void onNext(int requestCode, @NonNull List<ProductDetailBean> productDetailList);

    void onNext(int requestCode, @NonNull InsuranceModleBean insuranceModle);

    void onNext(int requestCode);

    void onComplete(int requestCode);

    void onError(int requestCode, @NonNull Throwable e);

}
