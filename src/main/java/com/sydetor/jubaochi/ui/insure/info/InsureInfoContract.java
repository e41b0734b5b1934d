/*
 * Declares the three layers of the insurance-info screen. The view shows results. The presenter
 * takes the screen's calls along with a showLoading flag. The model runs the HTTP requests and
 * reports back through a CitySelectView listener. The presenter implements that listener and
 * forwards each result to the view, keyed by the caller's requestCode.
 */
package com.sydetor.jubaochi.ui.insure.info;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.CitySelectBean;
import com.sydetor.jubaochi.entity.InsuranceModleBean;
import com.sydetor.jubaochi.ui.callback.CitySelectView;

import java.util.HashMap;
import java.util.List;

public interface InsureInfoContract {
    interface InsureInfoModelIface extends BaseModel {
        /**
         * baseData is sent as the JSON body, while orderId is optional and goes into the URL query
         * only when non-empty.
         */
        void modifyInsuranceInfo(int requestCode, String orderId, HashMap<String, String> baseData, CitySelectView listener);

        void getProvinceCity(int requestCode, String type, String productId,String productType, CitySelectView listener);

    }

    interface InsureInfoPresenterIface extends BasePresenter {
        void modifyinsuranceinfo(int requestCode, String orderId, HashMap<String, String> baseData, boolean showLoading);

        void getProvinceCity(int requestCode, String type, String productId, String productType,boolean showLoading);

    }

    interface InsureInfoView extends BaseView {
        void onModifyInsureNext(int requestCode);
        void onProvinceCityNext(int requestCode, List<CitySelectBean> citySelectBeans);
        void onTemplateDataNext(int requestCode, InsuranceModleBean templateData);
    }
}
