/*
 * Declares the three roles for adding, updating and deleting a contact entry. The view receives
 * results, and the presenter takes each request plus a loading flag. The model performs the
 * request and reports back through a StringView callback. The int type travels through every layer
 * unchanged, so a screen can tell which request a result belongs to.
 */
package com.sydetor.jubaochi.ui.contact;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

public interface ContactContract {
    interface View2 extends BaseView {
        /**
         * Receives the server's info text on success, together with the type the request was made
         * with.
         */
        void onNext(int type, String data);
    }

    interface Presenter extends BasePresenter {
        void addContact(int type, String name, String contactType,boolean isLoading);

        void updateContact(int type, int contactId, String name, String contactType,boolean isLoading);

        void deleteContact(int type, int contactId,boolean isLoading);
    }

    interface Model extends BaseModel {
        void addContact(int type, String name, String contactType,StringView callback);

        void updateContact(int type, int contactId, String name, String contactType,StringView callback);

        void deleteContact(int type, int contactId,StringView callback);
    }
}
