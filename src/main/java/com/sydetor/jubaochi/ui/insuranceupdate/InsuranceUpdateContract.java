/*
 * Defines the presenter, model and view roles for loading a page of order modification history.
 * The presenter passes the paging arguments to the model, and the view receives the parsed list
 * under the caller's requestId.
 */
package com.sydetor.jubaochi.ui.insuranceupdate;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.InsuranceUpdateListBean;
import com.sydetor.jubaochi.ui.callback.InsuranceUpdateListView;

/**
 * 获取保单修改列表接口
 */

public interface InsuranceUpdateContract {

    interface InsuranceUpdatePresenterContract extends BasePresenter{
        /**
         * showLoading only decides whether the view's loading indicator appears before the
         * request. requestId is passed through unchanged so the view can match replies to calls.
         */
        void getData(int requestId,int orderId,
                     int pageIndex,int pageSize, boolean showLoading);
    }
    interface InsuranceUpdateModelContract extends BaseModel {
        void getData(int requestId,int orderId,
                     int pageIndex,int pageSize,InsuranceUpdateListView callback);
    }
    interface InsuranceUpdateView extends BaseView {
        void onNext(int requestId, InsuranceUpdateListBean insuranceUpdateBean);
    }
}
