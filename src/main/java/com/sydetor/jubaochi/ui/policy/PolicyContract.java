/*
 * Declares the view, model and presenter roles for loading a paged list of policies. The presenter
 * takes paging and filter arguments plus an isLoading switch and hands them to the model with
 * itself as callback. The model's results reach the view through bindData. The whichWay value
 * travels unchanged from request to callback, so a caller can tell which request a result belongs
 * to.
 */
package com.sydetor.jubaochi.ui.policy;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.MyPolicyDListBean;
import com.sydetor.jubaochi.ui.callback.MyPolicyDListCallback;

public interface PolicyContract {

    interface PolicyViewContract extends BaseView {

        void bindData(int whichWay, MyPolicyDListBean result);
    }

    interface PolicyModelContract extends BaseModel {
        /**
         * 获取数据
         *
         * @param whichWay 操作类型
         * @param callback 数据回调
         */
        void getPolicyData(int whichWay, String flag, String productType, int pageIndex, int pageSize, MyPolicyDListCallback callback);

        /**
         * Same request as getPolicyData plus a date range and a keyword, any of which may be left
         * empty.
         */
        void getPolicyList(int whichWay, String flag, String productType, int pageIndex, int pageSize,
                           String startDate, String endDate, String keyword, MyPolicyDListCallback callback);

    }

    interface PolicyPresenterContract extends BasePresenter {
        void getPolicyList(int whichWay, String flag, String productType, int pageIndex, int pageSize, boolean isLoading);

        void getPolicyList(int whichWay, String flag, String productType, int pageIndex, int pageSize,
                           String startDate, String endDate, String keyword,boolean isLoading);
    }

}
