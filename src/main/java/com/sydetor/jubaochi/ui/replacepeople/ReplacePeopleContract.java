/*
 * Declares the MVP roles for loading one page of a user list by order id, type id and pay status:
 * the presenter passes paging arguments to the model with itself as the ReplacePeopleListView
 * callback, and the view receives the parsed ReplacePeopleListBean.
 */
package com.sydetor.jubaochi.ui.replacepeople;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;
import com.sydetor.jubaochi.ui.callback.ReplacePeopleListView;

public interface ReplacePeopleContract {

    interface ReplacePeopleModel extends BaseModel {
        void getReplacePeopleList(int requestId, int orderId, int typeId, String payStatus, int pageIndex, int pageSize, ReplacePeopleListView callback);
    }

    interface ReplacePeoplePresenterContract extends BasePresenter {
        void getReplacePeopleList(int requestId, int orderId, int typeId, String payStatus, int pageIndex, int pageSize, boolean showDialog);
    }

    interface ReplacePeopleView extends BaseView {
        void onNext(int requestId, ReplacePeopleListBean result);
    }
}
