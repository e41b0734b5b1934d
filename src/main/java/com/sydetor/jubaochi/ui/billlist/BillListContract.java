/*
 * Declares the bill-list roles: a model that runs the request and reports to a MyBillListView
 * callback, a presenter the view drives with paging and a loading flag, and a view that receives
 * the parsed MyBillListBean.
 */
package com.sydetor.jubaochi.ui.billlist;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.MyBillListBean;
import com.sydetor.jubaochi.ui.callback.MyBillListView;

public interface BillListContract{
    interface BillListModelContract extends BaseModel {

        void getData(int requestCode, String billType, int pageIndex, int pageSize, MyBillListView callback);
        void getDataFilter(int requrestCode, String billType, String startDate, String endDate, int pageIndex, int pageSize, MyBillListView callback);

    }

    /**
     * The presenter methods mirror the model ones but take isShowLoading in place of a callback,
     * because the presenter passes itself as that callback.
     */
    interface BillListPresenterContract extends BasePresenter {
        void getData(int requestCode, String billType, int pageIndex, int pageSize, boolean isShowLoading);

        void getDataFilter(int requestCode, String billType, String startDate, String endDate, int pageIndex, int pageSize, boolean isShowLoading);

    }

    interface BillListView extends BaseView {
        void onNext(int requestCode, MyBillListBean billListBean);

    }

}
