/*
 * Declares the presenter, model and view roles for sending an SMS code to a mobile number for a
 * bizCode. Both send methods take the same inputs. The model reports the server's info text
 * through StringView, and the view is told only the requestCode.
 */
package com.sydetor.jubaochi.ui.smscode;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

public interface SmsCodeContract {
    interface SmsCodePresenterContract extends BasePresenter {
        void onSmsCodeNext(int requestCode, String mobile, String bizCode, boolean showLoading);

        void smsCodeNext(int requestCode, String mobile, String bizCode, boolean showLoading);
    }

    interface SmsCodeModelContract extends BaseModel {
        void onSmsCodeNext(int requestCode, String mobile, String bizCode, StringView view);

        void smsCodeNext(int requestCode, String mobile, String bizCode, StringView view);
    }

    interface SmsCodeView extends BaseView {
        void onSmsCodeNext(int requestCode);
    }
}
