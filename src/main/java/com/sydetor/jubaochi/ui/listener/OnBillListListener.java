/*
 * Callbacks for a MyBillListBean, completion and failure; unlike the error, the bean is not marked
 * NonNull.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.MyBillListBean;

public interface OnBillListListener {

    void onNext(int requestCode, MyBillListBean listBean);

    void onComplete(int requestCode);

    void onError(int requestCode, @NonNull Throwable e);

}
