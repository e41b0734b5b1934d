/*
 * Declares the view, presenter and model roles for fetching the current user's info, which the
 * model returns through a UserNewInfoCallback as a UserNewInfoBean.
 */
package com.sydetor.jubaochi.ui.userinfo;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.UserNewInfoBean;
import com.sydetor.jubaochi.ui.callback.UserNewInfoCallback;

public interface UserInfoContract {

    interface View2 extends BaseView {

        void onUserInfoNext(int requestCode, UserNewInfoBean userInfoBean);
    }

    interface Presenter extends BasePresenter {
        /**
         * isShowLoading decides whether the view's loading indicator is shown first.
         */
        void getUserInfo(boolean isShowLoading);
    }

    interface Model extends BaseModel {

        void getUserInfo(UserNewInfoCallback callback);
    }

}
