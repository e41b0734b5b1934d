/*
 * Declares the roles for looking up policy download data by an id. The presenter takes a type, an
 * id and a loading flag. The model queries the server and reports through StringView, and the view
 * receives the resulting string through nextPolicyDownload.
 */
package com.sydetor.jubaochi.ui.declare;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

public interface PolicyDownloadContract {
    interface View2 extends BaseView {
       void nextPolicyDownload(String data);
    }

    interface Presenter extends BasePresenter {
        void getDownLoadPolicy(int type,long packageId,boolean isLoading);
    }

    interface Model extends BaseModel {
        void getDownLoadPolicy(int type,long packageId,StringView callback);
    }
}
