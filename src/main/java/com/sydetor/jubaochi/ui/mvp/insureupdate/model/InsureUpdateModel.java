/*
 * Declares a paged fetch of update records for an order, reported to a listener with a what code.
 */
package com.sydetor.jubaochi.ui.mvp.insureupdate.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnInsureUpdateListener;

public interface InsureUpdateModel extends BaseCommonModel {

    void getData(int what, int orderId, int pageIndex, int pageSize, OnInsureUpdateListener updateListener);
}
