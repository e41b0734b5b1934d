/*
 * Drives the insurance-template screen: each request method optionally shows the view's loading
 * indicator, then passes the call to an InsureTemplateModelImpl with itself as the result
 * listener. When the model reports back through onNext, onError or onComplete, the presenter hides
 * the indicator and forwards the same what code and payload to the view. The view and model are
 * set only by the one-argument constructor and are cleared together by stopDispose.
 */
package com.sydetor.jubaochi.ui.mvp.insureTemplate.presenter.impl;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.InsuranceModleBean;
import com.sydetor.jubaochi.ui.listener.OnInsureTemplateListener;
import com.sydetor.jubaochi.ui.mvp.insureTemplate.model.InsureTemplateModel;
import com.sydetor.jubaochi.ui.mvp.insureTemplate.model.impl.InsureTemplateModelImpl;
import com.sydetor.jubaochi.ui.mvp.insureTemplate.presenter.InsureTemplatePresenter;
import com.sydetor.jubaochi.ui.mvp.insureTemplate.view.InsureTemplateView;

public class InsureTemplatePresenterImplImpl extends BaseCommonPresenterImpl<InsureTemplateView> implements InsureTemplatePresenter,OnInsureTemplateListener{

    private InsureTemplateView insureTemplateView;
    private InsureTemplateModel insureTemplateModel;

    /**
     * Leaves the view and model null, so neither request method nor any callback can run on an
     * instance built this way.
     */
    public InsureTemplatePresenterImplImpl(){}

    public InsureTemplatePresenterImplImpl(InsureTemplateView t) {
        this.insureTemplateView = t;
        this.insureTemplateModel = new InsureTemplateModelImpl();
    }

    @Override
    public void getTemplateData(int what, String userId, String type, boolean isShow) {
        if (isShow)insureTemplateView.showLoading();
        insureTemplateModel.getTemplateData(what,userId,type,this);
    }
    @Override
    public void getPolicyTemplateData(int what, String userId, String type, boolean isShow) {
        if (isShow)insureTemplateView.showLoading();
        insureTemplateModel.getPolicyTemplateData(what,userId,type,this);
    }

    /**
     * Ends the presenter's life: after this both fields are null, so a later request call would
     * throw NullPointerException.
     */
    @Override
    public void stopDispose() {
        insureTemplateView = null;
        if (EmptyUtils.isNotEmpty(insureTemplateModel)) {
            insureTemplateModel.stopDispose();
            insureTemplateModel = null;
        }
    }

    @Override
    public void onNext(int what, @NonNull InsuranceModleBean data) {
        insureTemplateView.hideLoading();
        insureTemplateView.onTemplateDataNext(what,data);
    }

    @Override
    public void onError(int what, @NonNull Throwable e) {
        insureTemplateView.hideLoading();
        insureTemplateView.onError(what,e);
    }

    @Override
    public void onComplete(int what) {
        insureTemplateView.hideLoading();
        insureTemplateView.onComplete(what);
    }
}
