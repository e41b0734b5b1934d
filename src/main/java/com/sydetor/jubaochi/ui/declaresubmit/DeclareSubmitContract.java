/*
 * Declares the three roles for submitting a declaration: a model that sends a string map and
 * reports to a StringView callback, a view that receives the server's info text, and a presenter
 * whose isOpenFlag decides whether loading is shown.
 */
package com.sydetor.jubaochi.ui.declaresubmit;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

import java.util.HashMap;

public interface DeclareSubmitContract {

    interface DeclareSubmitModel extends BaseModel {
        void submitDeclareData(int index, HashMap<String, String> data, StringView listener);
    }

    interface DeclareSubmitView extends BaseView {
        void onNext(int index, String info);
    }

    interface DeclareSubmitPresenter extends BasePresenter {
        void submitDeclareData(int index, HashMap<String, String> data, boolean isOpenFlag);
    }

}
