/*
 * Sends a people-list export request from the view to a model that this presenter creates, with
 * itself as the response listener. Success hides loading and passes the result string to the
 * view's exportPeopleList, and failure hides loading and shows a fixed toast. The view and the
 * model are usable only between the constructor that takes a view and stopDispose.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.presenter.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.listener.OnResponseListener;
import com.sydetor.jubaochi.ui.mvp.policyAction.model.PolicyExportActionModel;
import com.sydetor.jubaochi.ui.mvp.policyAction.model.impl.PolicyExportActionModelImpl;
import com.sydetor.jubaochi.ui.mvp.policyAction.presenter.PolicyExportActionPresenter;
import com.sydetor.jubaochi.ui.mvp.policyAction.view.PolicyExportActionView;
import com.sydetor.jubaochi.ui.widget.toast.MyToast;

public class PolicyExportActionPresenterImpl extends BaseCommonPresenterImpl<PolicyExportActionView> implements PolicyExportActionPresenter, OnResponseListener {

    private PolicyExportActionModel policyExportActionModel;
    private PolicyExportActionView policyExportActionView;

    public PolicyExportActionPresenterImpl() {
    }

    public PolicyExportActionPresenterImpl(PolicyExportActionView policyExportActionView) {
        this.policyExportActionView = policyExportActionView;
        policyExportActionModel = new PolicyExportActionModelImpl();
    }


    @Override
    public void exportPeopleList(int type, int position, String policyNo, boolean showDialog) {
        // Loading appears only when asked for, but both callbacks always hide it.
        if(showDialog){
            policyExportActionView.showLoading();
        }
        policyExportActionModel.exportPeopleList(type, position, policyNo, this);
    }

    @Override
    public void onSuccess(int type, String result) {
        policyExportActionView.hideLoading();
        policyExportActionView.exportPeopleList(result);
    }

    @Override
    public void onError(int type) {
        policyExportActionView.hideLoading();
        // The type code is ignored, so every failure shows this message.
        MyToast.show("人员名单导出中，请稍后再试");
    }

    @Override
    public void stopDispose() {
        // Clears the view first. The model is stopped and released only when EmptyUtils reports it
        // present, so an instance built with the no-arg constructor skips that step.
        policyExportActionView = null;
        if(EmptyUtils.isNotEmpty(policyExportActionModel)){
            policyExportActionModel.stopDispose();
            policyExportActionModel = null;
        }
    }
}
