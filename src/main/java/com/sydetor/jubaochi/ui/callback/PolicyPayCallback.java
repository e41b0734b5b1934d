/*
 * Declares error and completion callbacks plus two onNext overloads, each tagged with an int code
 * and carrying either a PolicyPayModelBean or a String.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.PolicyPayModelBean;

public interface PolicyPayCallback {

    void onError(int code, @NonNull Throwable e);

    void onNext(int code, @NonNull PolicyPayModelBean msg);

    void onNext(int code, @NonNull String msg);

    void onComplete(int code);
}
