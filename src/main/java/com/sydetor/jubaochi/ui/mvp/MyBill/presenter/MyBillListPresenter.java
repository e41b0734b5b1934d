/*
 * Presenter contract that mirrors the bill-list model calls, with a flag deciding whether progress
 * is shown in place of the listener.
 */
package com.sydetor.jubaochi.ui.mvp.MyBill.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface MyBillListPresenter extends BaseCommonPresenter {
    void getData(int action, String billType, int pageIndex, int pageSize, boolean isShowPrg);

    void getDataFilter(int action, String billType,String startDate,String endDate, int pageIndex, int pageSize, boolean isShowPrg);
}
