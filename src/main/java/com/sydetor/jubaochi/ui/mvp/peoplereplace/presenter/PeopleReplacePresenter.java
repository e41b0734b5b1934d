/*
 * Declares the people-replace presenter calls: two submissions of a params string, and a people
 * type lookup for an order.
 */
package com.sydetor.jubaochi.ui.mvp.peoplereplace.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface PeopleReplacePresenter extends BaseCommonPresenter {
    /**
     * In the implementation, loading true shows the view's loading indicator before the model call
     * starts.
     */
    void submitPeopleData(int what, String params, boolean loading);

    void submitPeopleDataByPay(int what, String params, boolean loading);

    void getPeopleTypeData(int what, String payStatus, int orderId, String orderSource, boolean loading);
}
