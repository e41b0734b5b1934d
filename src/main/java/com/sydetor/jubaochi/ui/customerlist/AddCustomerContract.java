/*
 * Declares the paged customer query in three roles. The presenter's getAddCustomer takes a type,
 * pageIndex and pageSize, the model posts them and replies through an AddCustomerCallback, and the
 * view gets one AddCustomerListBean in onNext with the caller's requestCode.
 */
package com.sydetor.jubaochi.ui.customerlist;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.AddCustomerListBean;
import com.sydetor.jubaochi.ui.callback.AddCustomerCallback;

public interface AddCustomerContract {

    interface AddCustomerView extends BaseView {
        void onNext(int requestCode, AddCustomerListBean bean);
    }

    interface AddCustomerPresenter extends BasePresenter {
        /**
         * showLoading only controls whether the view's indicator appears before the query; the
         * other values go to the model unchanged.
         */
        void getAddCustomer(int requestCode, String type, int pageIndex, int pageSize,boolean showLoading);
    }

    interface AddCustomerModel extends BaseModel {
        void getAddCustomer(int requestCode, String type, int pageIndex,int pageSize, AddCustomerCallback listener);
    }
}
