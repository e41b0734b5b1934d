/*
 * Defines the presenter, model and view roles for loading an insurance template. There are two
 * ways to fetch one: by order (orderId and flag) or by product (productType and productId). Both
 * ways deliver an InsuranceModleBean to the view through onTemplateDataNext.
 */
package com.sydetor.jubaochi.ui.template;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.InsuranceModleBean;
import com.sydetor.jubaochi.ui.callback.InsuranceCallback;

/**
 * 获取投保模板接口
 */

public interface   TemplateContract {

    interface TemplatePresenterContract extends BasePresenter{
        /**
         * Looks up the template for an existing order. flag is passed to the server unchanged.
         */
        void getTemplateData(int requestId,String orderId,String flag,boolean showLoading);
        /**
         * Looks up the template for a product before any order exists. showLoading and requestId
         * work as they do in getTemplateData.
         */
        void getPolicyTemplateData(int requestId ,String productType ,
                                                    String productId ,boolean showLoading);
    }
    interface TemplateModelContract extends BaseModel {
        void getTemplateData(int requestId,String orderId,String flag, InsuranceCallback callback);
        void getPolicyTemplateData(int requestId ,String productType ,
                                                    String productId ,InsuranceCallback callback);

    }
    interface TemplateView extends BaseView {
        void onTemplateDataNext(int requestId, InsuranceModleBean insuranceUpdateBean);
    }
}
