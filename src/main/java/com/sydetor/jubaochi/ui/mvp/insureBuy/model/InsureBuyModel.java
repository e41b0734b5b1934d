/*
 * Network side of insurance purchase: fetches a province or city list for a product and submits
 * modified insurance info for an order, reporting to an OnInsureBuyListener tagged with what.
 */
package com.sydetor.jubaochi.ui.mvp.insureBuy.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnInsureBuyListener;

import java.util.HashMap;

public interface InsureBuyModel extends BaseCommonModel {
    void getProvinceCity(int what, String parentCode, String productId, String productType,
                         OnInsureBuyListener listener);
    void ModifyInsuranceInfo(int what, String orderId, HashMap<String, String> params,
                             OnInsureBuyListener listener);
}
