/*
 * One presenter serves three kinds of view. Each constructor stores exactly one view and builds a
 * PolicyActionModelImpl from the given context, and every method null-checks all three views, so
 * only the stored one is used. Both requests show loading and pass this presenter to the model as
 * its listener. The type code in the reply selects the handling: 1 for a people-list export and 2
 * for a policy download. Loading is hidden on every reply, but a result reaches only the views
 * that take the matching callback.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.presenter.impl;

import android.content.Context;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.listener.OnResponseListener;
import com.sydetor.jubaochi.ui.mvp.policyAction.model.PolicyActionModel;
import com.sydetor.jubaochi.ui.mvp.policyAction.model.impl.PolicyActionModelImpl;
import com.sydetor.jubaochi.ui.mvp.policyAction.presenter.PolicyActionPresenter;
import com.sydetor.jubaochi.ui.mvp.policyAction.view.PolicyActionView;
import com.sydetor.jubaochi.ui.mvp.policyAction.view.PolicyDownloadActionView;
import com.sydetor.jubaochi.ui.mvp.policyAction.view.PolicyExportActionView;
import com.sydetor.jubaochi.ui.widget.toast.MyToast;

public class PolicyActionPresenterImpl extends BaseCommonPresenterImpl<PolicyDownloadActionView> implements PolicyActionPresenter, OnResponseListener {
    /**
     * At most one of these three views is set, by whichever constructor ran, and the no-arg
     * constructor leaves all three and the model null.
     */
    private PolicyExportActionView policyExportActionView;
    private PolicyDownloadActionView policyDownloadActionView;
    private PolicyActionView policyActionView;
    private PolicyActionModel policyActionModelImpl;

    public PolicyActionPresenterImpl() {
    }

    public PolicyActionPresenterImpl(Context activity, PolicyExportActionView policyExportActionView) {
        this.policyExportActionView = policyExportActionView;
        policyActionModelImpl = new PolicyActionModelImpl(activity);
    }


    public PolicyActionPresenterImpl(Context activity, PolicyDownloadActionView policyDownloadActionView) {
        this.policyDownloadActionView = policyDownloadActionView;
        policyActionModelImpl = new PolicyActionModelImpl(activity);
    }

    public PolicyActionPresenterImpl(Context activity, PolicyActionView policyActionView) {
        this.policyActionView = policyActionView;
        policyActionModelImpl = new PolicyActionModelImpl(activity);
    }


    /**
     * Returns right after handing the request to the model, and the result arrives later through
     * onSuccess or onError.
     */
    @Override
    public void downloadPolicy(int type, String policyNo, String policyId) {
        if(EmptyUtils.isNotEmpty(policyActionView)){
            policyActionView.showLoading();
        }
        if(EmptyUtils.isNotEmpty(policyDownloadActionView)){
            policyDownloadActionView.showLoading();
        }
        if(EmptyUtils.isNotEmpty(policyExportActionView)){
            policyExportActionView.showLoading();
        }
        // The model is used without a null check, so an instance built with the no-arg constructor
        // cannot make requests.
        policyActionModelImpl.downloadPolicy(type, policyNo, policyId, this);
    }

    /**
     * Follows the same steps as downloadPolicy, except that the model call takes only the type and
     * one identifier.
     */
    @Override
    public void exportPeopleList(int type, String policyId) {
        if(EmptyUtils.isNotEmpty(policyActionView)){
            policyActionView.showLoading();
        }
        if(EmptyUtils.isNotEmpty(policyDownloadActionView)){
            policyDownloadActionView.showLoading();
        }
        if(EmptyUtils.isNotEmpty(policyExportActionView)){
            policyExportActionView.showLoading();
        }

        policyActionModelImpl.exportPeopleList(type, policyId,this);
    }

    @Override
    public void onSuccess(int type, String result) {
        if(EmptyUtils.isNotEmpty(policyActionView)){
            policyActionView.hideLoading();
        }
        if(EmptyUtils.isNotEmpty(policyDownloadActionView)){
            policyDownloadActionView.hideLoading();
        }
        if(EmptyUtils.isNotEmpty(policyExportActionView)){
            policyExportActionView.hideLoading();
        }
        // Type 1 delivers the result to the action view and the export view, and type 2 delivers
        // it to the action view and the download view. For example, an instance built with an
        // export view that receives type 2 only hides its loader. Any other code delivers nothing.
        switch (type) {
            case 1:
                if(EmptyUtils.isNotEmpty(policyActionView)){
                    policyActionView.exportPeopleList(result);
                }
                if(EmptyUtils.isNotEmpty(policyExportActionView)){
                    policyExportActionView.exportPeopleList(result);
                }
                break;
            case 2:
                if(EmptyUtils.isNotEmpty(policyActionView)){
                    policyActionView.downloadPolicy(result);
                }
                if(EmptyUtils.isNotEmpty(policyDownloadActionView)){
                    policyDownloadActionView.downloadPolicy(result);
                }

                break;
        }
    }

    @Override
    public void onError(int type) {
        if(EmptyUtils.isNotEmpty(policyActionView)){
            policyActionView.hideLoading();
        }
        if(EmptyUtils.isNotEmpty(policyDownloadActionView)){
            policyDownloadActionView.hideLoading();
        }
        if(EmptyUtils.isNotEmpty(policyExportActionView)){
            policyExportActionView.hideLoading();
        }
        // Error toasts follow the same codes, and any type other than 1 or 2 only hides the
        // loader.
        switch (type) {
            case 1:
                MyToast.show("人员名单导出中，请稍后再试");
                break;
            case 2:
                MyToast.show("电子保单生成中，请稍后再试");
                break;
        }
    }
}
