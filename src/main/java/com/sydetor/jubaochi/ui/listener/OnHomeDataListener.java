/*
 * Callbacks for a non-null list of MainProductBean, completion and a Throwable failure, each with
 * an int request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.MainProductBean;

import java.util.List;

public interface OnHomeDataListener {

    void onNext(int requestCode, @NonNull List<MainProductBean> list);

    void onComplete(int requestCode);

    void onError(int requestCode, @NonNull Throwable e);

}
