/*
 * Declares the three roles of the order screen. The view asks the presenter for a request, and the
 * presenter forwards it to the model with itself as the StringNextCallback. Results then flow back
 * to the view through the presenter.
 */
package com.sydetor.jubaochi.ui.order;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringNextCallback;

public interface OrderContract {

    interface OrderView extends BaseView {
        /** 订单提交成功回调 */
        void onSubmitDataNext(int type,String json);
        /** 支付提交成功回调 */
        void onUpdataPayDataNext(int type);
        /** 订单数据更新成功回调 */
        void onUpdataDataNext(int type,String json);

    }

    interface OrderPresenterContract extends BasePresenter {
        /**
         * 提交订单
         */
        void getSubmitData(int type, String json,boolean showLoading);

        /**
         * 更新订单数据
         */
        void getUpdataData(int type,String orderId, String json,boolean showLoading);

        /**
         * 提交支付
         */
        void getUpdataPayData(int type, String orderId,boolean showLoading);
    }

    interface OrderModelContract extends BaseModel {
        /**
         * 提交订单
         */
        void getSubmitData(int type, String json, StringNextCallback callback);

        /**
         * 更新订单数据
         */
        void getUpdataData(int type,String orderId, String json, StringNextCallback callback);

        /**
         * Submits payment for orderId. Success comes back through the callback's onNext(type),
         * which carries no data.
         */
        void getUpdataPayData(int type, String orderId,StringNextCallback callback);
    }


}
