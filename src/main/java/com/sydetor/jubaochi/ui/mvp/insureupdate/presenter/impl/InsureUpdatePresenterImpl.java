/*
 * Connects the insurance update view to InsureUpdateModelImpl. getData can show the loading view
 * and then asks the model for a page, with this presenter as the listener. Each callback hides
 * loading and passes the what code and result on to the view. stopDispose clears the view and
 * stops the model.
 */
package com.sydetor.jubaochi.ui.mvp.insureupdate.presenter.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.InsuranceUpdateListBean;
import com.sydetor.jubaochi.ui.listener.OnInsureUpdateListener;
import com.sydetor.jubaochi.ui.mvp.insureupdate.model.InsureUpdateModel;
import com.sydetor.jubaochi.ui.mvp.insureupdate.model.impl.InsureUpdateModelImpl;
import com.sydetor.jubaochi.ui.mvp.insureupdate.presenter.InsureUpdatePresenter;
import com.sydetor.jubaochi.ui.mvp.insureupdate.view.InsureUpdateView;

public class InsureUpdatePresenterImpl extends BaseCommonPresenterImpl<InsureUpdateView> implements InsureUpdatePresenter, OnInsureUpdateListener {

    private InsureUpdateModel model;

    private InsureUpdateView insureUpdateView;

    public InsureUpdatePresenterImpl() {
    }

    public InsureUpdatePresenterImpl(InsureUpdateView insureUpdateView) {
        this.insureUpdateView = insureUpdateView;

        model = new InsureUpdateModelImpl();
    }

    @Override
    public void getData(int what, int orderId, int pageIndex, int pageSize, boolean isShow) {
        // Loading starts through showLoadingView but ends through hideLoading. With the model
        // shown, a successful page produces onNext and then onComplete, so hideLoading runs twice
        // for one request.
        if (isShow) {
            insureUpdateView.showLoadingView();
        }

        model.getData(what, orderId, pageIndex, pageSize, this);
    }

    @Override
    public void stopDispose() {
        this.insureUpdateView = null;

        if (EmptyUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    /**
     * Hides loading before the view receives the page, so the view handles the result with the
     * loading state already ended.
     */
    @Override
    public void onNext(int what, InsuranceUpdateListBean bean) {
        insureUpdateView.hideLoading();
        insureUpdateView.onNext(what, bean);
    }

    @Override
    public void onError(int what, Throwable ex) {
        insureUpdateView.hideLoading();
        insureUpdateView.onError(what, ex);
    }

    @Override
    public void onComplete(int what) {
        insureUpdateView.hideLoading();
        insureUpdateView.onComplete(what);
    }
}
