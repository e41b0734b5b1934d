/*
 * Sends a declaration download request from the view to a model that this presenter creates
 * itself, and registers itself as the model's response listener. The reply comes back to the view:
 * success hides loading and passes the result string to the view's downLoadDeclare, and an error
 * hides loading and shows a fixed toast. Only the constructor that takes a view creates the model,
 * and stopDispose releases both the view and the model, so requests belong between those two
 * calls.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.presenter.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.listener.OnResponseListener;
import com.sydetor.jubaochi.ui.mvp.policyAction.model.DeclareDownloadActionModel;
import com.sydetor.jubaochi.ui.mvp.policyAction.model.impl.DeclareDownloadActionModelImpl;
import com.sydetor.jubaochi.ui.mvp.policyAction.presenter.DeclareDownloadActionPresenter;
import com.sydetor.jubaochi.ui.mvp.policyAction.view.DeclareDownloadActionView;
import com.sydetor.jubaochi.ui.widget.toast.MyToast;

public class DeclareDownloadActionPresenterImpl extends BaseCommonPresenterImpl<DeclareDownloadActionView> implements DeclareDownloadActionPresenter, OnResponseListener {

    private DeclareDownloadActionModel declareDownloadActionModel;
    private DeclareDownloadActionView declareDownloadActionView;

    public DeclareDownloadActionPresenterImpl() {
    }

    public DeclareDownloadActionPresenterImpl(DeclareDownloadActionView declareDownloadActionView) {
        this.declareDownloadActionView = declareDownloadActionView;
        declareDownloadActionModel = new DeclareDownloadActionModelImpl();
    }

    @Override
    public void downLoadDeclare(int position, String policyId, long memberId, boolean showDialog) {
        // Loading is shown only on request, but both callbacks hide it every time, so the view
        // must accept a hide that had no show before it.
        if(showDialog){
            declareDownloadActionView.showLoading();
        }
        declareDownloadActionModel.downLoadDeclare(position, policyId, memberId, this);
    }

    @Override
    public void onSuccess(int type, String result) {
        declareDownloadActionView.hideLoading();
        declareDownloadActionView.downLoadDeclare(result);
    }

    @Override
    public void onError(int type) {
        declareDownloadActionView.hideLoading();
        // The type code is ignored, so every failure shows this same message.
        MyToast.show("电子保单生成中，请稍后再试");
    }

    @Override
    public void stopDispose() {
        declareDownloadActionView = null;
        if(EmptyUtils.isNotEmpty(declareDownloadActionModel)){
            declareDownloadActionModel.stopDispose();
            declareDownloadActionModel = null;
        }
    }
}
