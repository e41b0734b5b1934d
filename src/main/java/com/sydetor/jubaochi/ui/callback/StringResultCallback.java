/*
 * Declares error, result and completion callbacks tagged with an int code; the result is a String.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

public interface StringResultCallback {

    void onError(int code, @NonNull Throwable e);

    void onNext(int code, @NonNull String str);

    void onComplete(int code);
}
