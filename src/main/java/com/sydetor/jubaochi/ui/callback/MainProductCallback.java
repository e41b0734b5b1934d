/*
 * Declares error, result and completion callbacks, each tagged with an int code; the result
 * carries a MainProductBean list.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.MainProductBean;

import java.util.List;

public interface MainProductCallback {

    void onError(int code, @NonNull Throwable e);

    void onNext(int code, @NonNull List<MainProductBean> list);

    void onComplete(int code);
}
