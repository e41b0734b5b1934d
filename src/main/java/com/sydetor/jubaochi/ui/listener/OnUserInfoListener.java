/*
 * Callback for a user-info request, delivering a UserNewInfoBean, a failure or completion, each
 * keyed by the caller's request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.UserNewInfoBean;

public interface OnUserInfoListener {

    void onNext(int requestCode, @NonNull UserNewInfoBean newInfoBeans);

    void onError(int requestCode, @NonNull Throwable e);

    void onComplete(int requestCode);
}
