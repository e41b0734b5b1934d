/*
 * Declares the login flow's roles. The view calls loginPwd, the presenter calls the model's login
 * with itself as the BooleanCallback, and success returns to onLoginNext.
 */
package com.sydetor.jubaochi.ui.login;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.BooleanCallback;

/**
 * The implementations name these parameters differently, and they are matched by position only.
 */
public interface LoginContract {

    //view
    interface View2 extends BaseView {
        //请求接口成功
        void onLoginNext(int what, Boolean back);

    }

    //Presenter
    interface Presenter extends BasePresenter {
        //发送登录请求
        void loginPwd(String phone, String pwd, String weChatTag, boolean showLoading);

    }

    //model
    interface Model extends BaseModel {
        //发送登录请求
        void login(String phone, String pwd, String weChatTag, BooleanCallback callback);
    }
}
