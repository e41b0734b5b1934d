/*
 * Callbacks a claim-progress screen implements: loading toggles, the list result, errors and
 * completion, each tagged with the request code what.
 */
package com.sydetor.jubaochi.ui.mvp.ClaimProgress.view;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.ClaimNewProgressBean;

import java.util.List;

public interface ClaimProgressView {

    void showLoading();

    void hideLoading();

    void onClaimListNext(int what, List<ClaimNewProgressBean> list);//获取理赔列表

    void onError(int what, @NonNull Throwable e);

    void onComplete(int what);

}
