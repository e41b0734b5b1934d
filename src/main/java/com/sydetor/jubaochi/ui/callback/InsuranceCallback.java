/*
 * Declares error, result and completion callbacks, each tagged with an int code; the result
 * carries an InsuranceModleBean.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.InsuranceModleBean;

public interface InsuranceCallback {

    void onError(int code, @NonNull Throwable e);

    void onNext(int code, @NonNull InsuranceModleBean isurtList);

    void onComplete(int code);
}
