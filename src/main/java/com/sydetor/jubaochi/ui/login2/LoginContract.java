/*
 * Defines the login pieces of an MVP split. The view asks the presenter to log in by password or
 * by mobile and SMS code, and can ask for a loading dialog. The presenter forwards the same values
 * to the model together with a LoginNewInfoCallback. A successful result comes back to the view
 * through onLoginNext, with a tag and the filled login bean.
 */
package com.sydetor.jubaochi.ui.login2;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;
import com.sydetor.jubaochi.ui.callback.LoginNewInfoCallback;

/**
 * @Description: MVP架构登录协议层
 */
public interface LoginContract {

    interface LoginModel extends BaseModel {
        /**
         * 账号密码登录.
         *
         * @param callback 回调
         */
        void login(String username, String password, String status, String code, String flag, LoginNewInfoCallback callback);

        /**
         * 手机号验证码登陆
         */
        void loginSms(String mobile, String smsCode,String status, LoginNewInfoCallback callback);
    }

    /**
     * Besides onLoginNext, the presenter implementation also calls showLoading, hideLoading,
     * onError and onComplete, which the view gets from BaseView.
     */
    interface LoginView extends BaseView {
        /**
         * 登录成功处理.
         *
         * @param tag          标识
         * @param loginBean 内容
         */
        void onLoginNext(int tag, LoginNewInfoBean loginBean);
    }

    interface LoginPresenter extends BasePresenter {
        /**
         * 账号密码登录.
         *
         * @param password      密码
         * @param status      登录来源
         * @param isShowLoading     是否显示加载框
         */
        void loginPwd(String username, String password, String status, String code, String flag, boolean isShowLoading);

        /**
         * 手机号验证码登陆
         */
        void loginSms( String mobile, String smsCode,String status, boolean isShowLoading);
    }
}
