/*
 * Callbacks the claim screen implements. The presenter calls them on the main thread and passes
 * along the request code it got from the model.
 */
package com.sydetor.jubaochi.ui.mvp.myClaim.view;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.ClaimInfoListBean;

public interface MyClaimView {

    void showLoading();

    void hideLoading();

    void onClaimListNext(int what, ClaimInfoListBean bean);

    void onError(int what, @NonNull Throwable e);

    void onComplete(int what);
}
