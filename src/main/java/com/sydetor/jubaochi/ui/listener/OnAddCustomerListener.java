/*
 * Adds to OnBaseListener one callback delivering an AddCustomerListBean with its int request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.OnBaseListener;
import com.sydetor.jubaochi.entity.AddCustomerListBean;

public interface OnAddCustomerListener extends OnBaseListener {
    void onNext(int requestCode, @NonNull AddCustomerListBean listBean);
}
