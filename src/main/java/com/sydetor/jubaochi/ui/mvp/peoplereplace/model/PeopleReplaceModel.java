/*
 * Contract for loading people types for an order and product, and for submitting people data as
 * JSON through two endpoints. Each call tags its callbacks with the caller's what code.
 */
package com.sydetor.jubaochi.ui.mvp.peoplereplace.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnPeopleReplaceListener;

public interface PeopleReplaceModel extends BaseCommonModel {
    void getPeopleTypeData(int what, String orderId, int productId, String sellFrom, final OnPeopleReplaceListener listener);

    void submitPeopleData(int what, String json, final OnPeopleReplaceListener listener);

    void submitPeopleDataByPay(int what, String json, final OnPeopleReplaceListener listener);

}
