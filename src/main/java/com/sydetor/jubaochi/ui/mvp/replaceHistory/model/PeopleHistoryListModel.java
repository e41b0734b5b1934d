/*
 * Declares the model call that fetches a page of replacement history for an order and reports it
 * to an OnPeopleHistoryListListener.
 */
package com.sydetor.jubaochi.ui.mvp.replaceHistory.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnPeopleHistoryListListener;

public interface PeopleHistoryListModel extends BaseCommonModel {

    void getReplaceHistoryList(int what, int orderId, String type, int pageIndex, int pageSize, OnPeopleHistoryListListener listener);

}
