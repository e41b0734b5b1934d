/*
 * Declares the three roles of the customer order detail screen: a model that fetches by order id
 * and reports to a CustomerOrderView callback, a view that receives the CustomerOrderBean, and a
 * presenter that also takes a refresh flag.
 */
package com.sydetor.jubaochi.ui.customerorder;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.CustomerOrderBean;
import com.sydetor.jubaochi.ui.callback.CustomerOrderView;

public interface CustomerOrderContract {

    interface CustomerOrderModel extends BaseModel {
        void getDetailData(int index, String orderId, CustomerOrderView listener);
    }

    interface CustomerOrderDetailView extends BaseView {
        void onNext(int index, CustomerOrderBean bean);
    }

    interface CustomerOrderPresenter extends BasePresenter {
        void getDetailData(int index, String orderId, boolean refresh);
    }

}
