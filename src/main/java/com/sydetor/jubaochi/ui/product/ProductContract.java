/*
 * Declares the product list roles. The presenter takes a gid and a parameter map and reports the
 * parsed ProductInfoListBean to the view's onNext. The model sends the request and reports back
 * through a ProductInfoView.
 */
package com.sydetor.jubaochi.ui.product;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.ProductInfoListBean;
import com.sydetor.jubaochi.ui.callback.ProductInfoView;

import java.util.HashMap;

public interface ProductContract {

    interface ProductView extends BaseView {
        /** 产品列表查询回调*/
        void onNext(int gid,ProductInfoListBean bean);
    }

    interface ProductPresenterContract extends BasePresenter {
        /** 产品列表查询*/
        void getProcList(int gid, HashMap<String, String> map, boolean showLoading);
    }

    interface ProductModelContract extends BaseModel {
        void getProcList(int gid, HashMap<String, String> map, ProductInfoView callback);
    }

}
