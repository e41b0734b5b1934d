/*
 * Defines the reset-password pieces of an MVP split. The presenter takes a tag, mobile,
 * verification code, new password and loading flag, and passes them to the model with a StringView
 * callback. The view then receives the server's info text, with the same tag, through
 * onModifyPwdNext.
 */
package com.sydetor.jubaochi.ui.modifypwd;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

/**
 * @Description: MVP架构修改密码协议层
 */
public interface PasswordContract {

    interface PasswordModel extends BaseModel {
        /**
         * 重置密码.
         *
         * @param callback 回调
         */
        void onModifyPwdNext(int tag, String mobile, String qrcode, String password, StringView callback);
    }

    interface PasswordView extends BaseView {
        /**
         * 重置密码成功处理.
         *
         * @param tag          标识
         * @param info 内容
         */
        void onModifyPwdNext(int tag, String info);
    }

    interface PasswordPresenter extends BasePresenter {
        /**
         * 重置密码.
         *
         * @param password      密码
         * @param isShowLoading 是否显示加载框
         */
        void onModifyPwdNext(int type, String mobile, String qrcode, String password, boolean isShowLoading);
    }
}
