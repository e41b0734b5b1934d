/*
 * Extends OnBaseListener with one onNext delivering a CustomerOrderBean and its request code.
 */
package com.sydetor.jubaochi.ui.listener;

import com.sydetor.jubaochi.common.base.mvp.OnBaseListener;
import com.sydetor.jubaochi.entity.CustomerOrderBean;

public interface OnCustomerOrderDetailListener extends OnBaseListener {
    void onNext(int requestCode, CustomerOrderBean orderBean);
}
