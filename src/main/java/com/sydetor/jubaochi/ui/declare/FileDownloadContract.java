/*
 * Declares the roles for downloading a file from a given URL. The presenter takes a type, a URL, a
 * file name and a loading flag. The model downloads the file and reports through
 * StringSuccessCallback, and the view receives the local path through nextDownload.
 */
package com.sydetor.jubaochi.ui.declare;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringSuccessCallback;

public interface FileDownloadContract {
    interface View2 extends BaseView {
       void nextDownload(String filePath);
    }

    interface Presenter extends BasePresenter {
        void downloadFile(int type,String fileUrl,String fileName,boolean isLoading);
    }

    interface Model extends BaseModel {
        void downloadFile(int type,String fileUrl,String fileName,StringSuccessCallback callback);
    }
}
