/*
 * Declares the three roles for fetching share content: the presenter's call takes a request type
 * and a loading flag, and the model reports the fetched string for that type to a StringView
 * callback.
 */
package com.sydetor.jubaochi.ui.b.share;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

public interface ShareH5Contract {

    interface ShareH5View extends BaseView {

        void onNext(int type, String result);
    }

    interface ShareH5Presenter extends BasePresenter {

        void getShareH5(int type, boolean loading);
    }

    interface ShareH5Model extends BaseModel {

        void getShareH5(int type, StringView callback);
    }
}
