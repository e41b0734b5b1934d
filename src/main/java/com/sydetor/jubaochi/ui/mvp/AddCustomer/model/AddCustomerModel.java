/*
 * Model contract for fetching a page of customers for a userName, page index and page size,
 * reporting to OnAddCustomerListener.
 */
package com.sydetor.jubaochi.ui.mvp.AddCustomer.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnAddCustomerListener;

public interface AddCustomerModel extends BaseCommonModel {
    void getAddCustomer(int requestCode, String userName, int pageIndex, int pageSize, OnAddCustomerListener listener);
}
