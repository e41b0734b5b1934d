/*
 * Callbacks for a non-null list of ClaimNewProgressBean, completion and a non-null Throwable, each
 * with an int request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.ClaimNewProgressBean;

import java.util.List;

public interface OnClaimProgressListener {

    void onNext(int requestCode, @NonNull List<ClaimNewProgressBean> list);

    void onComplete(int requestCode);

    void onError(int requestCode, @NonNull Throwable e);

}
