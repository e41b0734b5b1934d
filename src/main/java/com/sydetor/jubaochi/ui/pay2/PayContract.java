/*
 * Declares the three layers of the payment-password screen. The presenter takes the password
 * entered twice, the model sends it and reports back through a StringView, and the view receives
 * the server's message together with a request code.
 */
package com.sydetor.jubaochi.ui.pay2;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

/**
 * 功    能：密码
 */
public interface PayContract {

    interface PayView extends BaseView {

        /**
         * Called with the code the model used (116 for nextConfirmPay, 118 for updatePayPwd in
         * PayModelImpl) and the server's "info" text.
         */
        void nextConfirmPay(int requestCode, String object);

    }

    interface PayPresenter extends BasePresenter {

        void nextConfirmPay(String payPassword, String rePayPassword, boolean showDialog);

        void updatePayPwd(String payPassword, String rePayPassword, String tokenId, boolean showDialog);

    }

    interface PayModel extends BaseModel {

        void nextConfirmPay(String payPassword, String rePayPassword, boolean showDialog, StringView stringView);

        void updatePayPwd(String payPassword, String rePayPassword, String tokenId, boolean showDialog, StringView stringView);

    }

}
