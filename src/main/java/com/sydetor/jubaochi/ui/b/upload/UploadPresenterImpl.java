/*
 * Connects an upload view to UploadModelImpl: each upload call optionally shows loading and passes
 * this presenter to the model as the StringView callback. Each result, error or completion is then
 * forwarded to the view after hiding loading.
 */
package com.sydetor.jubaochi.ui.b.upload;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.b.upload.UploadContract.UploadModel;
import com.sydetor.jubaochi.ui.b.upload.UploadContract.UploadPresenter;
import com.sydetor.jubaochi.ui.b.upload.UploadContract.UploadView;
import com.sydetor.jubaochi.ui.callback.StringView;

import java.io.File;
import java.util.List;

public class UploadPresenterImpl extends BasePresenter2 implements UploadPresenter, StringView {

    private UploadView view;

    private UploadModel model;

    public UploadPresenterImpl() {
        super();
    }

    public UploadPresenterImpl(UploadView view) {
        super();
        this.view = view;
    }

    @Override
    protected Object getModel() {
        model = createModel();
        return model;
    }

    /**
     * Each call replaces model with a new UploadModelImpl; getModel delegates here, so a subclass
     * can supply another model.
     */
    protected UploadModel createModel() {
        model = new UploadModelImpl();
        return model;
    }

    @Override
    public void stopDispose() {
        // A repeated call finds model null and skips the model step.
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void uploadFiles(int type, String fileKey, List<File> files, String commentId, boolean loading) {
        // model starts null, so getModel or createModel must have run first; the same holds for
        // uploadFile.
        if (loading) {
            view.showLoading();
        }
        model.uploadFiles(type, fileKey, files, commentId, this);
    }

    @Override
    public void uploadFile(int type, File file, boolean loading) {
        if (loading) {
            view.showLoading();
        }
        model.uploadFile(type, file, this);
    }

    @Override
    public void onNext(int type, @NonNull String result) {
        view.hideLoading();
        view.onNext(type, result);
    }

    @Override
    public void onError(int type, @NonNull Throwable e) {
        view.hideLoading();
        view.onError(type, e);
    }

    @Override
    public void onComplete(int type) {
        view.hideLoading();
        // Both upload kinds end here with the type they were started with; on success hideLoading
        // has already run once in onNext.
        view.onComplete(type);
    }
}
