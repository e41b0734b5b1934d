/*
 * Declares the roles for a screen that reads one value from the server and posts an amount. The
 * presenter takes a request id, the model reports through a StringView callback, and the view
 * receives a plain string tagged with that id.
 */
package com.sydetor.jubaochi.ui.submit;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

public interface SubmitContract {

    interface View2 extends BaseView {
        void onNext(int requestId, String data);
    }


    interface Model extends BaseModel {
        void getData(int requestId, StringView view);

        void submitData(int requestId, String amount, StringView view);
    }

    interface Presenter extends BasePresenter {
        void getData(int requestId, boolean showLoading);

        void submitData(int requestId, String amount, boolean showLoading);
    }
}
