/*
 * Declares the presenter call that requests one page of replacement people and can show the
 * loading view first.
 */
package com.sydetor.jubaochi.ui.mvp.peoplereplacelist.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface PeopleReplaceListPresenter extends BaseCommonPresenter {
    void getReplacePeopleList(final int what, int orderId, final int orderSource, String payStatus, int bpage, int pageSize, boolean loading);
}
