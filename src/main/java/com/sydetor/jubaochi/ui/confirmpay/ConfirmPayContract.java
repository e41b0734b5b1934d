/*
 * Declares the three MVP roles for confirming a payment with an SMS code: the presenter forwards a
 * view request to the model with itself as the StringView callback, and the model reports back
 * with the raw data string.
 */
package com.sydetor.jubaochi.ui.confirmpay;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

public interface ConfirmPayContract {

    interface ConfirmPayModel extends BaseModel {
        void nextConfirmPay(int requestId, String recordId,String orderId,String smsCode, StringView callback);
        /**
         * Same call without an order id; the model sends it to a different endpoint.
         */
        void nextConfirmPay(int requestId, String recordId,String smsCode, StringView callback);
    }

    interface ConfirmPayPresenterContract extends BasePresenter {
        void nextConfirmPay(int requestId, String recordId,String orderId,String smsCode, boolean showDialog);
        void nextConfirmPay(int requestId, String recordId,String smsCode, boolean showDialog);
    }

    interface ConfirmPayView extends BaseView {
        void nextConfirmPay(int requestId, String result);
    }
}
