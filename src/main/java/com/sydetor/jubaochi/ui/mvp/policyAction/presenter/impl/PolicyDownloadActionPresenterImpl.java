/*
 * Sends a policy download to a model that this presenter builds, passing on the position, policy
 * number and name, with itself as the response listener. Both outcomes first hide loading. Then
 * success hands the result string to the view's downloadPolicy, and failure shows a fixed toast.
 * Only the constructor that takes a view sets the view and the model.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.presenter.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.ui.listener.OnResponseListener;
import com.sydetor.jubaochi.ui.mvp.policyAction.model.PolicyDownloadActionModel;
import com.sydetor.jubaochi.ui.mvp.policyAction.model.impl.PolicyDownloadActionModelImpl;
import com.sydetor.jubaochi.ui.mvp.policyAction.presenter.PolicyDownloadActionPresenter;
import com.sydetor.jubaochi.ui.mvp.policyAction.view.PolicyDownloadActionView;
import com.sydetor.jubaochi.ui.widget.toast.MyToast;

public class PolicyDownloadActionPresenterImpl extends BaseCommonPresenterImpl<PolicyDownloadActionView> implements PolicyDownloadActionPresenter, OnResponseListener {

    private PolicyDownloadActionModel policyDownloadActionModel;
    private PolicyDownloadActionView policyDownloadActionView;

    public PolicyDownloadActionPresenterImpl() {
    }

    public PolicyDownloadActionPresenterImpl(PolicyDownloadActionView policyDownloadActionView) {
        this.policyDownloadActionView = policyDownloadActionView;
        policyDownloadActionModel = new PolicyDownloadActionModelImpl();
    }

    @Override
    public void downloadPolicy(int type, int position, String policyNo, String name, boolean showDialog) {
        // showDialog controls only the showing of loading, and both callbacks hide it regardless.
        if(showDialog){
            policyDownloadActionView.showLoading();
        }
        policyDownloadActionModel.downloadPolicy(type, position, policyNo, name,this);
    }


    @Override
    public void onSuccess(int type, String result) {
        policyDownloadActionView.hideLoading();
        policyDownloadActionView.downloadPolicy(result);
    }

    @Override
    public void onError(int type) {
        policyDownloadActionView.hideLoading();
        // The type code is not checked, so all failures produce this one message.
        MyToast.show("电子保单生成中，请稍后再试");
    }
}
