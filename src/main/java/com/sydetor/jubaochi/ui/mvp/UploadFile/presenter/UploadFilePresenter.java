/*
 * Presenter contract for uploading a file list to a given URL under one key, or a single file,
 * each tagged by request type.
 */
package com.sydetor.jubaochi.ui.mvp.UploadFile.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

import java.io.File;
import java.util.List;

public interface UploadFilePresenter extends BaseCommonPresenter {
    void uploadFiles(int type, String url, List<File> files, String key,boolean showLoading);
    void uploadFile(int type, File file,boolean showLoading);
}
