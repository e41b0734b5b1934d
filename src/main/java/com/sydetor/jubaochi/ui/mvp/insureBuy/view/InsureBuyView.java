/*
 * Callbacks the insurance-buy screen implements: showing and hiding loading, per-request results
 * for the insurance update and the province-city list, completion, error, and template data.
 */
package com.sydetor.jubaochi.ui.mvp.insureBuy.view;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.CitySelectBean;
import com.sydetor.jubaochi.entity.InsuranceModleBean;

import java.util.List;

public interface InsureBuyView {
    void showLoading();

    void hideLoading();

    void onModifyInsureNext(int what);

    void onProvinceCityNext(int what, List<CitySelectBean> obj);

    void onComplete(int what);

    void onError(int what, @NonNull Throwable e);

    void onTemplateDataNext(int what, InsuranceModleBean caseBean);

}
