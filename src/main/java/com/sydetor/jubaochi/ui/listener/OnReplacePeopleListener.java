/*
 * Callbacks for a ReplacePeopleListBean, completion and a non-null Throwable failure, each with an
 * int request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.ReplacePeopleListBean;

public interface OnReplacePeopleListener {
    void onNext(int requestCode, ReplacePeopleListBean listBean);

    void onComplete(int requestCode);

    void onError(int requestCode, @NonNull Throwable e);

}
