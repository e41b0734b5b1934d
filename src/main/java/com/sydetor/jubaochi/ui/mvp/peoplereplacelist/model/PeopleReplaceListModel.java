/*
 * Declares the model call that fetches one page of replacement people for an order and reports the
 * outcome to a listener, keyed by what.
 */
package com.sydetor.jubaochi.ui.mvp.peoplereplacelist.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnPeopleReplaceListListener;

public interface PeopleReplaceListModel extends BaseCommonModel {
    void getReplacePeopleList(int what, int orderId, int orderSource, String payStatus, int bpage, int pageSize, OnPeopleReplaceListListener listener);
}
