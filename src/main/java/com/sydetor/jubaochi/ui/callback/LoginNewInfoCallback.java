/*
 * Declares error, result and completion callbacks, each tagged with an int code; the result
 * carries a LoginNewInfoBean.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.LoginNewInfoBean;

public interface LoginNewInfoCallback {

    void onError(int code, @NonNull Throwable e);

    void onNext(int code, @NonNull LoginNewInfoBean bean);

    void onComplete(int code);
}
