/*
 * Declares the three roles of the order-detail screen. The view receives four result types, each
 * tagged with a request id. The presenter has four loaders, each taking a showLoading flag. The
 * model has the same four loaders, each reporting to a callback passed with the call.
 */
package com.sydetor.jubaochi.ui.orderdetail;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.CustomerOrderBean;
import com.sydetor.jubaochi.entity.DecalreDetailListBean;
import com.sydetor.jubaochi.entity.PeopleReplaceNumListBean;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;
import com.sydetor.jubaochi.ui.callback.CustomerOrderView;
import com.sydetor.jubaochi.ui.callback.DecalreDetailListView;
import com.sydetor.jubaochi.ui.callback.PeopleReplaceNumView;
import com.sydetor.jubaochi.ui.callback.ReplacePeopleListView;

public interface OrderDetailContract {
    /**
     * onNext is overloaded by result type, so an implementation tells results apart both by the
     * argument type and by the requestId it gave when it asked.
     */
    interface OrderDetailView extends BaseView{
        void onNext(int requestId, DecalreDetailListBean data);

        void onNext(int requestId, CustomerOrderBean data);

        void onNext(int requestId, PeopleReplaceNumListBean data);

        void onNext(int requestId, ReplacePeopleListBean data);
    }

    interface Presenter extends BasePresenter{
        void getDeclareList(int requestId, String orderId, int pageIndex, int pageSize, boolean showLoading);

        void getNPDetail(int requestId, String orderId, boolean showLoading);

        void getReplaceCount(int requestId, String orderId, String sellFrom, boolean showLoading);
        void getReplaceList(int requestId, String orderId, int pageIndex, int pageSize, boolean showLoading);
    }

    /**
     * Model loaders take a callback instead of a loading flag; showing loading is left to the
     * presenter.
     */
    interface Model extends BaseModel{

        void getDeclareList(int requestId, String orderId, int pageIndex, int pageSize, DecalreDetailListView callback);

        void getNPDetail(int requestId, String orderId, CustomerOrderView callback);

        void getReplaceCount(int requestId, String orderId, String sellFrom, PeopleReplaceNumView callback);

        void getReplaceList(int requestId, String orderId, int pageIndex, int pageSize, ReplacePeopleListView callback);
    }
}
