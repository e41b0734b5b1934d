/*
 * Declares error, result and completion callbacks tagged with an int code; the result is a
 * Boolean.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

public interface BooleanCallback {

    void onError(int code, @NonNull Throwable e);

    void onNext(int code, @NonNull Boolean bean);

    void onComplete(int code);
}
