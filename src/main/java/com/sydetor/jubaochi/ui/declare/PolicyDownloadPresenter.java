/*
 * Connects the policy view to PolicyDownloadModel, passing itself as the StringView callback. It
 * forwards data, errors and completion to the view unchanged. Unlike the other presenters here, it
 * never shows or hides a loading indicator.
 */
package com.sydetor.jubaochi.ui.declare;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;

public class PolicyDownloadPresenter extends BasePresenter2 implements StringView, PolicyDownloadContract.Presenter {

    private PolicyDownloadContract.Model model;

    private PolicyDownloadContract.View2 view;

    public PolicyDownloadPresenter() {
    }

    public PolicyDownloadPresenter(PolicyDownloadContract.View2 view) {
        this.view = view;
    }

    protected PolicyDownloadContract.Model createModel() {
        model = new PolicyDownloadModel();
        return model;
    }

    @Override
    protected Object initModel() {
        return createModel();
    }

    /**
     * The orderId argument becomes the model's packageId, which the model sends as orderId.
     */
    @Override
    public void getDownLoadPolicy(int type,long orderId, boolean isLoading) {
        model.getDownLoadPolicy(type,orderId,this);
    }

    @Override
    public void onNext(int type,String data) {
        view.nextPolicyDownload(data);
    }

    @Override
    public void onError(int type,Throwable e) {
        view.onError(type,e);
    }

    @Override
    public void onComplete(int type) {
        view.onComplete(type);
    }

    /**
     * Nulls the view and tears down the model; requests after this call have no model to reach.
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
