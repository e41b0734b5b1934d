/*
 * Declares the bank-binding step's view, presenter and model roles. The presenter forwards a JSON
 * request to the model with itself as the StringResultCallback, and results return to the view's
 * nextBindBank.
 */
package com.sydetor.jubaochi.ui.bankbind;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringResultCallback;

public interface BindBankContract {

    //view
    interface View2 extends BaseView {
        //下一步
        void nextBindBank(int what, String json);

    }

    //Presenter
    interface Presenter extends BasePresenter {
        //下一步
        void nextBindBank(int what, String json, boolean showLoading);

        void nextBindBank1(int what, String json, boolean showLoading);

    }

    //model
    interface Model extends BaseModel {

        /**
         * The model echoes what unchanged into every callback, so callers can tell requests apart.
         */
        void nextBindBank(int what, String json, StringResultCallback callback);

        void nextBindBank1(int what, String json, StringResultCallback callback);

    }
}
