/*
 * Bridges a contact screen to ContactModel. For each request it can show the view's loading
 * indicator, then forwards the request with itself as the StringView callback. On every result it
 * hides loading before passing the type and the data or error on to the view. initModel builds the
 * model through createModel, and stopDispose drops the view and tears down the model.
 */
package com.sydetor.jubaochi.ui.contact;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;

public class ContactPresenter extends BasePresenter2 implements StringView, ContactContract.Presenter {

    private ContactContract.Model model;

    private ContactContract.View2 view;

    public ContactPresenter() {
    }

    public ContactPresenter(ContactContract.View2 view) {
        this.view = view;
    }

    /**
     * Keeps the created model in the field that the request methods use, and also returns it for
     * initModel.
     */
    protected ContactContract.Model createModel() {
        model = new ContactModel();
        return model;
    }

    @Override
    protected Object initModel() {
        return createModel();
    }

    /**
     * Requests must not be made after this call, because the view and the model are then null.
     */
    @Override
    public void stopDispose() {
        view=null;
        if(ObjectUtils.isNotEmpty(model)){
            model.stopDispose();
            model=null;
        }
    }

    @Override
    public void addContact(int type, String name, String contactType, boolean isLoading) {
        // Showing the loading indicator is optional, but every callback below hides it whatever
        // isLoading was.
        if (isLoading) {
            view.showLoading();
        }
        model.addContact(type, name, contactType,this);
    }

    @Override
    public void updateContact(int type, int contactId, String name, String contactType, boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        }
        model.updateContact(type, contactId, name,contactType,this);
    }

    @Override
    public void deleteContact(int type, int contactId, boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        }
        model.deleteContact(type, contactId,this);
    }

    /**
     * All three callbacks hide loading first, so the indicator clears even when onComplete arrives
     * after onError.
     */
    @Override
    public void onNext(int type, @NonNull String data) {
        view.hideLoading();
        view.onNext(type, data);
    }

    @Override
    public void onError(int type, @NonNull Throwable e) {
        view.hideLoading();
        view.onError(type, e);
    }

    @Override
    public void onComplete(int type) {
        view.hideLoading();
        view.onComplete(type);
    }
}
