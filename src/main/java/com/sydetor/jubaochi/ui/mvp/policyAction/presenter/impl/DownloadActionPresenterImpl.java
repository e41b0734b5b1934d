package com.sydetor.jubaochi.ui.mvp.policyAction.presenter.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.listener.OnResponseListener;
import com.sydetor.jubaochi.ui.mvp.policyAction.model.DownloadActionModel;
import com.sydetor.jubaochi.ui.mvp.policyAction.model.impl.DownloadActionModelImpl;
import com.sydetor.jubaochi.ui.mvp.policyAction.presenter.DownloadActionPresenter;
import com.sydetor.jubaochi.ui.mvp.policyAction.view.DownloadActionView;
import com.sydetor.jubaochi.ui.widget.toast.MyToast;

/**
 * Sends a file download request, made of a type, an id and a resource string, from the view to a
 * model that this presenter creates, with itself as the response listener. On success it hides
 * loading and gives the result to the view's nextDownload. On error it hides loading and shows a
 * fixed toast.
 */
public class DownloadActionPresenterImpl extends BaseCommonPresenterImpl<DownloadActionView> implements DownloadActionPresenter, OnResponseListener {

    private DownloadActionModel downloadActionModel;
    private DownloadActionView downloadActionView;

    public DownloadActionPresenterImpl() {
    }

    public DownloadActionPresenterImpl(DownloadActionView downloadActionView) {
        this.downloadActionView = downloadActionView;
        downloadActionModel = new DownloadActionModelImpl();
    }

    @Override
    public void downloadFile(int type, String id, String resource, boolean showDialog) {
        // Showing loading is optional, but onSuccess and onError always hide it, whether or not it
        // was shown.
        if(showDialog){
            downloadActionView.showLoading();
        }
        downloadActionModel.downloadFile(type, id, resource,this);
    }


    @Override
    public void onSuccess(int type, String result) {
        downloadActionView.hideLoading();
        downloadActionView.nextDownload(result);
    }

    @Override
    public void onError(int type) {
        downloadActionView.hideLoading();
        // The error type is not examined, so all failures share this message.
        MyToast.show("电子保单生成中，请稍后再试");
    }

    @Override
    public void stopDispose() {
        // Drops the view, then disposes the model if it exists. The instance is unusable for
        // requests after this call.
        downloadActionView = null;
        if(EmptyUtils.isNotEmpty(downloadActionModel)){
            downloadActionModel.stopDispose();
            downloadActionModel = null;
        }
    }
}
