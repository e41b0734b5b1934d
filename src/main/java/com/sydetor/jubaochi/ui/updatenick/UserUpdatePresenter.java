/*
 * Couples a UserUpdateContract view with a UserUpdateModel. Requests optionally show loading and
 * run on the model with this presenter as StringView callback, and every callback hides loading
 * before passing the request code and message or error to the view. stopDispose clears the view
 * and ends the model's work.
 */
package com.sydetor.jubaochi.ui.updatenick;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;

import java.io.File;

public class UserUpdatePresenter extends BasePresenter2 implements StringView, UserUpdateContract.Presenter {


    private UserUpdateContract.View2 view;
    private UserUpdateContract.Model model;

    public UserUpdatePresenter() {
    }

    public UserUpdatePresenter(UserUpdateContract.View2 view) {
        this.view = view;
    }

    @Override
    protected Object createModel() {
        return model();
    }

    /**
     * Creates the model and keeps it in the field the request methods use; calling them before
     * this runs would reach a null model.
     */
    protected UserUpdateContract.Model model() {
        this.model = new UserUpdateModel();
        return model;
    }

    @Override
    public void upLoadPhoto(File file, boolean isShowLoading) {
        if (isShowLoading) view.showLoading();
        model.upLoadPhoto(file, this);
    }

    @Override
    public void updateUserInfo(String ownId, String cardId, String phone, boolean isShowLoading) {
        if (isShowLoading) view.showLoading();
        model.updateUserInfo(ownId, cardId, phone, this);
    }

    @Override
    public void stopDispose() {
        this.view = null;
        if (ObjectUtils.isNotEmpty(this.model)) {
            this.model.stopDispose();
            this.model = null;
        }
    }

    /**
     * requestCode here is the model's fixed code, 18 for a user update and 85 for a photo upload,
     * so the view can tell them apart.
     */
    @Override
    public void onNext(int requestCode, @NonNull String message) {
        view.hideLoading();
        view.onUserUpdateNext(requestCode, message);
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable throwable) {
        view.hideLoading();
        view.onError(requestCode, throwable);
    }

    @Override
    public void onComplete(int requestCode) {
        view.hideLoading();
        view.onComplete(requestCode);
    }
}
