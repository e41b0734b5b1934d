/*
 * Presenter that hands upload requests to UploadFileModelImpl, passing itself as the model's
 * listener, and relays each result, error or completion back to the view after hiding the loading
 * indicator. Only the two-argument constructor sets the view and the model. The no-argument one
 * leaves both null. stopDispose clears the view and stops and drops the model, so it belongs at
 * the end of the screen's life. An upload started after it would find no model.
 */
package com.sydetor.jubaochi.ui.mvp.UploadFile.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.UploadFile.model.UploadFileModel;
import com.sydetor.jubaochi.ui.mvp.UploadFile.model.impl.UploadFileModelImpl;
import com.sydetor.jubaochi.ui.mvp.UploadFile.presenter.UploadFilePresenter;
import com.sydetor.jubaochi.ui.mvp.UploadFile.view.UploadFileView;

import java.io.File;
import java.util.List;

public class UploadFilePresenterImpl
        extends BaseCommonPresenterImpl<UploadFileView>
        implements UploadFilePresenter, OnSimpleDataListener {

    /**
     * Created by the two-argument constructor and released in stopDispose.
     */
    private UploadFileModel uploadFileModel;
    private UploadFileView uploadFileView;

    public UploadFilePresenterImpl() {
    }

    public UploadFilePresenterImpl(Context context, UploadFileView uploadFileView) {
        this.uploadFileView = uploadFileView;
        uploadFileModel = new UploadFileModelImpl(context);
    }

    @Override
    public void stopDispose() {
        // The model is stopped and released only when EmptyUtils reports it non-empty.
        uploadFileView = null;
        if (EmptyUtils.isNotEmpty(uploadFileModel)) {
            uploadFileModel.stopDispose();
            uploadFileModel = null;
        }
    }

    /**
     * 上传多张图片
     *
     * @param type        请求类型
     * @param url         路径
     * @param files       要上传的文件列表
     * @param fileKey     要上传的文件列表的Key值
     * @param showLoading 是否显示loading
     */
    @Override
    public void uploadFiles(int type, String url, List<File> files, String fileKey, boolean showLoading) {
        // Loading is shown only on request, but each callback below hides it whatever this flag
        // was.
        if (showLoading) uploadFileView.showLoading();

        // This presenter is the listener, so the outcome returns through onNext, onError and
        // onComplete below.
        uploadFileModel.uploadFiles(type, url, files, fileKey, this);
    }

    /**
     * 上传单张图片
     *
     * @param type        请求类型
     * @param file        要上传的文件
     * @param showLoading 是否显示loading
     */
    @Override
    public void uploadFile(int type, File file, boolean showLoading) {
        if (showLoading) uploadFileView.showLoading();

        uploadFileModel.uploadFile(type, file, this);
    }

    @Override
    public void onNext(int type, @NonNull String info) {
        // Hiding comes before forwarding, so the view handles the result with the indicator
        // already gone.
        uploadFileView.hideLoading();
        uploadFileView.onNext(type, info);
    }

    @Override
    public void onError(int type, @NonNull Throwable error) {
        uploadFileView.hideLoading();
        uploadFileView.onError(type, error);
    }

    @Override
    public void onComplete(int type) {
        uploadFileView.hideLoading();
        uploadFileView.onComplete(type);
    }
}
