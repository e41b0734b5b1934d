/*
 * Declares the roles for fetching a declaration document as a local file. The presenter takes a
 * file name, a declaration id and a loading flag. The model downloads the file and reports through
 * StringSuccessCallback, and the view receives the saved path.
 */
package com.sydetor.jubaochi.ui.declare;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringSuccessCallback;

public interface DeclareContract {
    interface View2 extends BaseView {
        void downLoadDeclare(String filePath);
    }

    interface Presenter extends BasePresenter {
        void downLoadDeclare(int type,String fileName,long declareId,boolean isLoading);
    }

    interface Model extends BaseModel {
        void downLoadDeclare(int type,String fileName,long declareId,StringSuccessCallback callback);
    }
}
