/*
 * Model contract for file uploads: either a list of files under one form key with a comment id, or
 * a single file.
 */
package com.sydetor.jubaochi.ui.mvp.UploadFile.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;

import java.io.File;
import java.util.List;

public interface UploadFileModel extends BaseCommonModel {
    void uploadFiles(int what, String key, List<File> files, String commentId, OnSimpleDataListener listener);

    void uploadFile(int what, File file, OnSimpleDataListener listener);
}
