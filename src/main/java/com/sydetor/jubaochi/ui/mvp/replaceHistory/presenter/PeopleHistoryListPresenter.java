/*
 * Declares the presenter call that loads a page of replacement history, optionally showing a
 * loading view first.
 */
package com.sydetor.jubaochi.ui.mvp.replaceHistory.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface PeopleHistoryListPresenter extends BaseCommonPresenter {

    void getReplaceHistoryList(int what, int orderId, String type, int pageIndex, int pageSize,boolean flag);

}
