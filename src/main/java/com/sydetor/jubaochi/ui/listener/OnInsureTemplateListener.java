/*
 * Callbacks for a non-null InsuranceModleBean, completion and a non-null Throwable, each with an
 * int request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.InsuranceModleBean;

public interface OnInsureTemplateListener {

    void onNext(int requestCode, @NonNull InsuranceModleBean insuranceModle);

    void onComplete(int requestCode);

    void onError(int requestCode, @NonNull Throwable e);

}
