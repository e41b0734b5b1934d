/*
 * Declares error and completion callbacks plus two onNext callbacks tagged with an int code; one
 * of the onNext callbacks also passes a String.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

public interface StringNextCallback {

    void onError(int code, @NonNull Throwable e);

    void onNext(int code, @NonNull String str);

    void onNext(int code);

    void onComplete(int code);
}
