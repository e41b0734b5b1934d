/*
 * Declares error, result and completion callbacks, each tagged with an int code; the result
 * carries a non-null list of ClaimNewProgressBean.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.ClaimNewProgressBean;

import java.util.List;

public interface ClaimNewProgressCallback {

    void onError(int code, @NonNull Throwable e);

    void onNext(int code, @NonNull List<ClaimNewProgressBean> list);

    void onComplete(int code);
}
