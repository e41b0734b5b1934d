/*
 * Callbacks for a non-null ClaimInfoListBean, completion and a non-null Throwable, each with an
 * int request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.ClaimInfoListBean;

public interface OnMyClaimListener {
    void onNext(int requestCode, @NonNull ClaimInfoListBean claimInfoList);

    void onComplete(int requestCode);

    void onError(int requestCode, @NonNull Throwable e);

}
