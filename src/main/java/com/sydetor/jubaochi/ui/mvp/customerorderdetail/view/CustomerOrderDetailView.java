/*
 * View callback for customer order detail screens, handed the request tag and loaded
 * CustomerOrderBean.
 */
package com.sydetor.jubaochi.ui.mvp.customerorderdetail.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;
import com.sydetor.jubaochi.entity.CustomerOrderBean;

public interface CustomerOrderDetailView extends BaseCommonView {
    void onNext(int what, CustomerOrderBean customerOrderBean);
}
