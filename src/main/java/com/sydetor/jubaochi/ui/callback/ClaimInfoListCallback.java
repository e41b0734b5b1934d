/*
 * Declares completion, error and result callbacks, each tagged with an int code; the result
 * carries a ClaimInfoListBean.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.ClaimInfoListBean;

public interface ClaimInfoListCallback {

    void onComplete(int code);

    void onError(int code, @NonNull Throwable e);

    void onNext(int code, @NonNull ClaimInfoListBean bean);
}
