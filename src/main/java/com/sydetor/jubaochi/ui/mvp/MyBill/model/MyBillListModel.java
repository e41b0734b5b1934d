/*
 * Contract for loading one page of bills, filtered either by type only or also by a start and an
 * end date, with results reported to an OnBillListListener.
 */
package com.sydetor.jubaochi.ui.mvp.MyBill.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnBillListListener;

public interface MyBillListModel extends BaseCommonModel {
    void getData(int action, String billType, int pageIndex, int pageSize, OnBillListListener listener);

    void getDataFilter(int action,String billType,String startDate, String endDate, int pageIndex, int pageSize, OnBillListListener listener);

}
