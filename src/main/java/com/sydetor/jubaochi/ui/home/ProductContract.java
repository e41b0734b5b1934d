/*
 * Declares the product list screen's roles. The presenter requests products by insurance type or
 * by product type, with a loading flag. The model fetches them and reports to a
 * MainProductCallback. The view receives the resulting list tagged with the request code.
 */
package com.sydetor.jubaochi.ui.home;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.MainProductBean;
import com.sydetor.jubaochi.ui.callback.MainProductCallback;

import java.util.List;

public interface ProductContract {
    interface View2 extends BaseView {
        void onHomeNext(int requestCode, List<MainProductBean> list);
    }

    interface Model extends BaseModel {
        /**
         * Both model methods produce the same list type and differ only in the filter they send.
         */
        void getJBCAppProcByInsureType(int requestCode, String insureType, MainProductCallback callback);
        void getJBCAppProcByProductType(int requestCode, String productType, MainProductCallback callback);
    }

    interface Presenter extends BasePresenter {
        void getDataByInsureType(int requestCode, String insureType, boolean isLoading);
        void getDataByProductType(int requestCode, String productType, boolean isLoading);
    }
}
