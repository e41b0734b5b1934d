/*
 * Extends OnBaseListener with one onNext delivering a DecalreDetailListBean together with its int
 * request code.
 */
package com.sydetor.jubaochi.ui.listener;

import com.sydetor.jubaochi.common.base.mvp.OnBaseListener;
import com.sydetor.jubaochi.entity.DecalreDetailListBean;

public interface OnInsureBuyNPDetailListener extends OnBaseListener {
    void onNext(int requestCode, DecalreDetailListBean listBean);
}
