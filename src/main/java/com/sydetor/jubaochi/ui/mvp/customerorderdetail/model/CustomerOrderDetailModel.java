/*
 * Model contract for loading one customer order's details by id, reported through an
 * OnCustomerOrderDetailListener along with the caller's code.
 */
package com.sydetor.jubaochi.ui.mvp.customerorderdetail.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnCustomerOrderDetailListener;

public interface CustomerOrderDetailModel extends BaseCommonModel {
    void getDetailData(int whatOption, String orderId,OnCustomerOrderDetailListener onCustomerOrderDetailListener);
}
