/*
 * Callbacks for a non-null MyPolicyDListBean, completion and a Throwable failure, each carrying an
 * int request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.MyPolicyDListBean;

public interface OnMyPolicyDListListener {
    void onNext(int requestCode, @NonNull MyPolicyDListBean policyBeanList);

    void onComplete(int requestCode);

    void onError(int requestCode, @NonNull Throwable e);

}
