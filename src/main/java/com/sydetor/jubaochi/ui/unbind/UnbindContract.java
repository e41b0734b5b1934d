/*
 * Declares the roles for the unbind confirmation request: the presenter passes a request code and
 * an idType string to the model. The view receives the server's "data" as a string in
 * nextConfirmUnbind.
 */
package com.sydetor.jubaochi.ui.unbind;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

public interface UnbindContract {


    interface UnbindViewContract extends BaseView {

        void nextConfirmUnbind(int requestcode, String data);
    }

    interface UnbindPresenterContract extends BasePresenter {


        /**
         * idType reaches the model unchanged and becomes the JSON body of the request, so it must
         * already be JSON text.
         */
        void nextConfirmUnbind(int requestcode, String idType, boolean isSHowLoading);
    }

    interface UnbindModelContract extends BaseModel {

        void nextConfirmUnbind(int requestcode, String idType, StringView callBack);

    }
}
