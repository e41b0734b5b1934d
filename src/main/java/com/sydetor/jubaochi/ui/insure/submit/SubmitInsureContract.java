/*
 * Declares the view, presenter and model for creating a policy task. The presenter takes the
 * holder's details and a showLoading flag, and the model posts them and reports through a
 * StringView listener. The view receives the server's info text for each requestCode.
 */
package com.sydetor.jubaochi.ui.insure.submit;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

public interface SubmitInsureContract {
    interface SubmitInsureModelIface extends BaseModel {
        void submitInsure(int requestCode, String userId, long productId, String productType,String policyHolder, String phone, StringView listener);
    }

    interface SubmitInsurePresenterIface extends BasePresenter {
        void submitInsure(int requestCode, String userId, long productId, String productType,String policyHolder, String phone, boolean showLoading);
    }

    interface SubmitInsureView extends BaseView {
        void onNext(int requestCode, String info);
    }
}
