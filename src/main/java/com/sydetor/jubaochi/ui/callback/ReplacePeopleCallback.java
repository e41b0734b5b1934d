/*
 * Declares error, completion and result callbacks, each tagged with an int code; the result
 * carries a ReplacePeopleListBean.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.ReplacePeopleListBean;

public interface ReplacePeopleCallback {

    void onError(int code, @NonNull Throwable e);

    void onComplete(int code);

    void onNext(int code, ReplacePeopleListBean bean);
}
