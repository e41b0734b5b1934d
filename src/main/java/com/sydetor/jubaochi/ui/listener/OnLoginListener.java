/*
 * Callbacks for a non-null LoginNewInfoBean, completion and a Throwable failure, each carrying an
 * int request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.LoginNewInfoBean;

public interface OnLoginListener {

    void onNext(int requestCode, @NonNull LoginNewInfoBean loginNewInfo);

    void onComplete(int requestCode);

    void onError(int requestCode, @NonNull Throwable e);

}
