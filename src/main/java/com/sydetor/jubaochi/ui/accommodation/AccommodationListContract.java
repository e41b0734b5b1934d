/*
 * Declares the three roles of the accommodation list screen. The presenter takes a request id,
 * paging values and an optional date range. The model runs the HTTP call and reports back through
 * an AccommodationListView callback. The view receives the parsed AccommodationListBean tagged
 * with the same request id, so one screen can tell concurrent requests apart.
 */
package com.sydetor.jubaochi.ui.accommodation;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.AccommodationListBean;
import com.sydetor.jubaochi.ui.callback.AccommodationListView;

public interface AccommodationListContract {

    interface View2 extends BaseView {
        void onNext(int requestId, AccommodationListBean bean);
    }


    interface Model extends BaseModel {
        void getData(int requestId, int pageIndex, int pageSize, AccommodationListView view);

        void getDataFilter(int requestId, String startDate, String endDate, int pageIndex, int pageSize, AccommodationListView view);
    }

    interface Presenter extends BasePresenter {

        void getData(int requestId, int pageIndex, int pageSize, boolean showLoading);

        void getDataFilter(int requestId, String startDate, String endDate, int pageIndex, int pageSize, boolean showLoading);
    }
}
