/*
 * Declares the view, model and presenter roles for loading the filter options of one product type.
 * The presenter passes productType and whichWay to the model with a ProcFilterTypeView callback.
 * The resulting list reaches the view through onNext, tagged with the same whichWay.
 */
package com.sydetor.jubaochi.ui.procfilter;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.ProductFilterTypeBean;
import com.sydetor.jubaochi.ui.callback.ProcFilterTypeView;

import java.util.List;

public interface ProcFilterContract {

    interface ProcFilterViewContract extends BaseView {
        void onNext(int whichWay, List<ProductFilterTypeBean> result);
    }

    interface ProcFilterModelContract extends BaseModel {
        /**
         * 获取数据
         *
         * @param whichWay 操作类型
         * @param callback 数据回调
         */
        void getProcFilter(int whichWay, String productType, ProcFilterTypeView callback);
    }

    interface ProcFilterPresenterContract extends BasePresenter {
        void getProcFilter(int whichWay, String productType, boolean isLoading);
    }

}
