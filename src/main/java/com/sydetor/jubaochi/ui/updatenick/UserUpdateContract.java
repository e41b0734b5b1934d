/*
 * Declares the view, presenter and model roles for updating user info and uploading a profile
 * photo; the presenter takes a loading flag and the model reports back through a StringView
 * callback.
 */
package com.sydetor.jubaochi.ui.updatenick;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

import java.io.File;

public interface UserUpdateContract {

    interface View2 extends BaseView {

        /**
         * Receives the info message of a successful reply.
         */
        void onUserUpdateNext(int requestCode, String message);
    }

    interface Presenter extends BasePresenter {

        void updateUserInfo(String ownId, String cardId, String phone, boolean isShowLoading);

        void upLoadPhoto(File file, boolean isShowLoading);
    }

    interface Model extends BaseModel {

        void updateUserInfo(String ownId, String cardId, String phone, StringView callback);

        void upLoadPhoto(File file, StringView callback);
    }

}
