/*
 * Declares the insurance-buy presenter contract: updating an insurance's people details and
 * fetching province or city lists, each tagged by a request code.
 */
package com.sydetor.jubaochi.ui.mvp.insureBuy.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

import java.util.HashMap;

public interface InsureBuyPresenter extends BaseCommonPresenter {
     void modifyinsuranceinfo(int what, String insurancecode, HashMap<String, String> people,boolean showLoading);

    void getProvinceCity(int what, String accesstoken, String accessproject, String which,boolean showLoading);
}
