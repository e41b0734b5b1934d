/*
 * Declares error and completion callbacks plus three onNext overloads, each tagged with an int
 * code and carrying a String, a PolicyPayModelBean or a boolean.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.PolicyPayModelBean;

public interface PolicyPayExtendedCallback {

    void onError(int code, @NonNull Throwable e);

    void onNext(int code, @NonNull String msg);

    void onNext(int code, @NonNull PolicyPayModelBean msg);

    void onNext(int code, @NonNull boolean msg);

    void onComplete(int code);
}
