/*
 * Passes a policy download request to a model that this presenter creates, and receives the
 * outcome through the onNext, onError and onComplete callbacks. Each callback hides loading and
 * then passes its arguments on to the view. The view and the model exist only between the
 * constructor that takes a view and stopDispose.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.presenter.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.policyAction.model.DownLoadPolicyModel;
import com.sydetor.jubaochi.ui.mvp.policyAction.model.impl.DownLoadPolicyModelImpl;
import com.sydetor.jubaochi.ui.mvp.policyAction.presenter.DownLoadPolicyPresenter;
import com.sydetor.jubaochi.ui.mvp.policyAction.view.DownloadPolicyView;

public class DownLoadPolicyPresenterImpl extends BaseCommonPresenterImpl<DownloadPolicyView> implements DownLoadPolicyPresenter, OnSimpleDataListener {

    private DownLoadPolicyModel model;
    private DownloadPolicyView downloadPolicyView;

    public DownLoadPolicyPresenterImpl() {
    }

    public DownLoadPolicyPresenterImpl(DownloadPolicyView downloadPolicyView) {
        this.downloadPolicyView = downloadPolicyView;
        model = new DownLoadPolicyModelImpl();
    }

    @Override
    public void getDownLoadPolicy(int position, long id, boolean flag) {
        // The flag decides only whether loading is shown, while every callback hides it
        // regardless.
        if (flag) {
            downloadPolicyView.showLoading();
        }
        model.getDownLoadPolicy(position, id, this);

    }

    @Override
    public void stopDispose() {
        // Clears the view first. The model is disposed only when EmptyUtils reports it present,
        // and after that the presenter cannot send requests.
        downloadPolicyView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int type, String data) {
        downloadPolicyView.hideLoading();
        downloadPolicyView.nextPolicyDownload(data);
    }

    @Override
    public void onError(int type, Throwable throwable) {
        downloadPolicyView.hideLoading();
        downloadPolicyView.onError(type,throwable);
    }

    @Override
    public void onComplete(int type) {
        downloadPolicyView.hideLoading();
        downloadPolicyView.onComplete(type);
    }
}
