/*
 * Connects the file download view to FileDownloadModel. When asked, it shows loading, and it
 * passes itself as the StringSuccessCallback. On success it hides loading and gives the local path
 * to the view's nextDownload. On failure it hides loading and shows a fixed toast, ignoring the
 * type.
 */
package com.sydetor.jubaochi.ui.declare;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringSuccessCallback;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

public class FileDownloadPresenter extends BasePresenter2 implements StringSuccessCallback, FileDownloadContract.Presenter {

    private FileDownloadContract.Model model;

    private FileDownloadContract.View2 view;

    public FileDownloadPresenter() {
    }

    public FileDownloadPresenter(FileDownloadContract.View2 view) {
        this.view = view;
    }

    protected FileDownloadContract.Model createModel() {
        model = new FileDownloadModel();
        return model;
    }

    @Override
    protected Object initModel() {
        return createModel();
    }


    @Override
    public void downloadFile(int type,String fileUrl,String fileName,boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        }
        model.downloadFile(type,fileUrl,fileName,this);
    }

    @Override
    public void onSuccess(int type,String filePath) {
        view.hideLoading();
        view.nextDownload(filePath);
    }

    /**
     * Every failure shows the same toast text, whatever type the request had.
     */
    @Override
    public void onError(int type) {
        view.hideLoading();
        ToastUtils.show("电子保单生成中，请稍后再试");
    }

    /**
     * Nulls the view and tears down the model; the request method cannot be used afterward.
     */
    @Override
    public void stopDispose() {
        view=null;
        if(ObjectUtils.isNotEmpty(model)){
            model.stopDispose();
            model=null;
        }
    }
}
