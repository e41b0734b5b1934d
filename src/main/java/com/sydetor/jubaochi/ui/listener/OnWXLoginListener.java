/*
 * Login callback delivering a Boolean result, a failure or completion, each keyed by request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

public interface OnWXLoginListener {

    void onNext(int requestCode, @NonNull Boolean b);

    void onError(int requestCode, @NonNull Throwable e);

    void onComplete(int requestCode);
}
