/*
 * Declares error, result and completion callbacks, each tagged with an int code; the result
 * carries a UserNewInfoBean.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.UserNewInfoBean;

public interface UserNewInfoCallback {

    void onError(int code, @NonNull Throwable e);

    void onNext(int code, @NonNull UserNewInfoBean bean);

    void onComplete(int code);
}
