/*
 * Declares the three roles for uploading files: one call sends a list of files under a
 * caller-chosen form key together with a comment id, and the other sends a single file. The model
 * reports the reply text for each request type to a StringView, and the presenter versions take a
 * loading flag instead.
 */
package com.sydetor.jubaochi.ui.b.upload;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

import java.io.File;
import java.util.List;

public interface UploadContract {

    interface UploadView extends BaseView {

        void onNext(int type, String result);
    }

    interface UploadPresenter extends BasePresenter {

        void uploadFiles(int type, String fileKey, List<File> files, String commentId, boolean loading);

        void uploadFile(int type, File file, boolean loading);
    }

    interface UploadModel extends BaseModel {

        void uploadFiles(int type, String fileKey, List<File> file, String commentId, StringView callback);

        void uploadFile(int type, File file, StringView callback);
    }
}
