/*
 * Groups the view, presenter and model interfaces for two payment-password requests: sending a
 * payment password, and paying an order with an order id and password. The presenter hands each
 * call to the model with a StringView callback, and results return to View2 tagged by request id.
 */
package com.sydetor.jubaochi.ui.paypwd.confirm;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

public interface PayPwdContract {

    interface View2 extends BaseView{
        void nextConfirmPay(int requestId,String info);
    }

    interface Presenter extends BasePresenter{
        void modifyPayPwd(String payPassword,boolean showLoading);
        void nextConfirmPay(String orderId,String payPassword,boolean showLoading);
    }

    interface Model extends BaseModel{
        void modifyPayPwd(String payPassword,boolean showLoading,StringView callback);
        void nextConfirmPay(String orderId,String payPassword,boolean showLoading,
                            StringView callback);
    }

}
