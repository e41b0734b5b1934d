/*
 * Presenter contract: load a customer order's details by id, optionally showing a loading dialog
 * first.
 */
package com.sydetor.jubaochi.ui.mvp.customerorderdetail.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface CustomerOrderDetailPresenter extends BaseCommonPresenter {
    
    void getDetailData(int whatOption, String orderId, boolean showDialog);
}
