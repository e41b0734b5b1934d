/*
 * Declares the three roles for changing or binding a phone number: the view gets the server's text
 * for each request type, the presenter starts the update with a loading flag, and the model
 * performs it and reports to a StringView callback.
 */
package com.sydetor.jubaochi.ui.b.bindphone;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

public interface BindPhoneContract {

    interface BindPhoneView extends BaseView {

        void onNext(int type, String result);
    }
    interface BindPhonePresenter extends BasePresenter {

        void comitUpdateBindPhone(int type, String phoneNum, String smsCode, String flag,boolean loading);
    }
    interface BindPhoneModel extends BaseModel {

        void comitUpdateBindPhone(int type, String phoneNum, String smsCode, String flag, StringView callback);
    }
}
