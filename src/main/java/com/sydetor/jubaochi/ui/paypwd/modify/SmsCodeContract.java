/*
 * Groups the view, presenter and model interfaces for two SMS steps: asking for a code for a
 * mobile number and business code, then checking a received code for that number. Results of both
 * steps reach View2.nextConfirm, told apart by request id.
 */
package com.sydetor.jubaochi.ui.paypwd.modify;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

public interface SmsCodeContract {

    interface View2 extends BaseView{
        void nextConfirm(int requestId, String info);
    }

    interface Presenter extends BasePresenter{
        void nextGetSmsCode(String mobile, String bizCode, boolean showLoading);
        void nextModifySmsCode(String mobile, String smsCode, boolean showLoading);
    }

    interface Model extends BaseModel{
        void nextGetSmsCode(String mobile, String bizCode, boolean showLoading,
                            StringView callback);
        void nextModifySmsCode(String mobile, String smsCode, boolean showLoading,
                               StringView callback);
    }
}
