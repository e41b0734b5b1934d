/*
 * Extends OnBaseListener with one onNext delivering an InsuranceUpdateListBean and its int request
 * code.
 */
package com.sydetor.jubaochi.ui.listener;

import com.sydetor.jubaochi.common.base.mvp.OnBaseListener;
import com.sydetor.jubaochi.entity.InsuranceUpdateListBean;

public interface OnInsureUpdateListener extends OnBaseListener {
    void onNext(int requestCode, InsuranceUpdateListBean listBean);
}
