/*
 * Defines the three roles for loading a page of replace history. The presenter contract takes the
 * query plus a showLoading flag. The model contract takes the same query plus a
 * ReplaceHistoryListView callback. The view receives the parsed ReplaceHistoryListBean. The
 * requestCode is passed through unchanged, so each result can be matched to the call that asked
 * for it.
 */
package com.sydetor.jubaochi.ui.replacehistory;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.ReplaceHistoryListBean;
import com.sydetor.jubaochi.ui.callback.ReplaceHistoryListView;

public interface ReplaceHistoryContract {
    interface ReplaceHistoryPresenterContract extends BasePresenter {
        void getReplaceHistoryList(int requestCode,
                                   int orderId,
                                   String type,
                                   int pageIndex,
                                   int pageSize,
                                   boolean showLoading);
    }

    interface ReplaceHistoryModelContract extends BaseModel {
        void getReplaceHistoryList(int requestCode,
                                   int orderId,
                                   String type,
                                   int pageIndex,
                                   int pageSize,
                                   ReplaceHistoryListView view);
    }

    interface ReplaceHistoryView extends BaseView {
        void onNext(int requestCode, ReplaceHistoryListBean bean);
    }
}
