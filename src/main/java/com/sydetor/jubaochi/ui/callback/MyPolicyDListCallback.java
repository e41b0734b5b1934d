/*
 * Declares completion, error and result callbacks, each tagged with an int code; the result
 * carries a MyPolicyDListBean.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.MyPolicyDListBean;

public interface MyPolicyDListCallback {

    void onComplete(int code);

    void onError(int code, @NonNull Throwable e);

    void onNext(int code, @NonNull MyPolicyDListBean bean);
}
