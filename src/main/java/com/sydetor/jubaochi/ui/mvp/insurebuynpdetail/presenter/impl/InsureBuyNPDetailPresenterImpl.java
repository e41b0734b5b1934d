/*
 * Sits between the view and the model. Each request method can show the view's loading state, then
 * passes the call to the model with this presenter as the listener. The model replies through the
 * typed onNext overloads, onError or onComplete. Each of these hides loading and forwards the same
 * what code and payload to the view. Only the one-argument constructor sets the two fields, and
 * stopDispose clears both.
 */
package com.sydetor.jubaochi.ui.mvp.insurebuynpdetail.presenter.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.CustomerOrderBean;
import com.sydetor.jubaochi.entity.DecalreDetailListBean;
import com.sydetor.jubaochi.entity.PeopleReplaceNumListBean;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;
import com.sydetor.jubaochi.ui.listener.OnCustomerOrderDetailListener;
import com.sydetor.jubaochi.ui.listener.OnInsureBuyNPDetailListener;
import com.sydetor.jubaochi.ui.listener.OnNPDetailReplaceListener;
import com.sydetor.jubaochi.ui.listener.OnPeopleReplaceListListener;
import com.sydetor.jubaochi.ui.mvp.insurebuynpdetail.model.InsureBuyNPDetailModel;
import com.sydetor.jubaochi.ui.mvp.insurebuynpdetail.model.impl.InsureBuyNPDetailModelImpl;
import com.sydetor.jubaochi.ui.mvp.insurebuynpdetail.presenter.InsureBuyNPDetailPresenter;
import com.sydetor.jubaochi.ui.mvp.insurebuynpdetail.view.InsureBuyNPDetailView;

public class InsureBuyNPDetailPresenterImpl extends BaseCommonPresenterImpl<InsureBuyNPDetailView> implements InsureBuyNPDetailPresenter, OnInsureBuyNPDetailListener, OnCustomerOrderDetailListener, OnNPDetailReplaceListener, OnPeopleReplaceListListener {

    private InsureBuyNPDetailModel model;

    private InsureBuyNPDetailView insureBuyNPDetailView;

    /**
     * Leaves both fields null, so the request methods need an instance built with the view
     * constructor.
     */
    public InsureBuyNPDetailPresenterImpl() {
    }

    public InsureBuyNPDetailPresenterImpl(InsureBuyNPDetailView insureBuyNPDetailView) {
        this.insureBuyNPDetailView = insureBuyNPDetailView;

        model = new InsureBuyNPDetailModelImpl();
    }

    @Override
    public void getDeclareList(int what, String orderNo, int pageIndex, int pageSize, boolean isShow) {

        // Showing loading depends on isShow, but every reply path below calls hideLoading whatever
        // the flag was. A silent refresh therefore still sends hideLoading to the view.
        if (isShow) {
            insureBuyNPDetailView.showLoading();
        }

        // Passing this lets the model reply through the listener overloads below. The what value
        // travels with the call so the view can tell which of several pending requests answered.
        model.getDeclareList(what, orderNo, pageIndex, pageSize, this);
    }

    @Override
    public void getReplaceCount(int what, String orderNo, String disease, boolean isShow) {

        if (isShow) {
            insureBuyNPDetailView.showLoading();
        }

        model.getReplaceCount(what, orderNo, disease, this);
    }

    @Override
    public void getReplaceList(int what, String orderNo, int pageIndex, int pageSize, boolean isShow) {

        if (isShow) {
            insureBuyNPDetailView.showLoading();
        }


        model.getReplaceList(what, orderNo, pageIndex, pageSize, this);
    }

    @Override
    public void getNPDetail(int what, String orderId, boolean isShow) {

        if (isShow) {
            insureBuyNPDetailView.showLoading();
        }

        model.getNPDetail(what, orderId, this);
    }

    @Override
    public void stopDispose() {
        // Drops the view, then stops and drops the model. After this call both fields are null, so
        // no request method may be used again on this instance.
        this.insureBuyNPDetailView = null;

        // The guard means a second stopDispose call finds model already null and skips the model
        // step.
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    /**
     * Java picks the overload by the bean type the model delivers. Each overload hides loading
     * before handing the bean to the view overload of the same type.
     */
    @Override
    public void onNext(int what, DecalreDetailListBean bean) {
        insureBuyNPDetailView.hideLoading();
        insureBuyNPDetailView.onNext(what, bean);
    }

    @Override
    public void onNext(int what, CustomerOrderBean bean) {
        insureBuyNPDetailView.hideLoading();
        insureBuyNPDetailView.onNext(what, bean);
    }

    @Override
    public void onNext(int what, PeopleReplaceNumListBean bean) {
        insureBuyNPDetailView.hideLoading();
        insureBuyNPDetailView.onNext(what, bean);
    }

    @Override
    public void onNext(int what, ReplacePeopleListBean bean) {
        insureBuyNPDetailView.hideLoading();
        insureBuyNPDetailView.onNext(what, bean);
    }

    /**
     * A failure also ends the loading state, then reaches the view with the what code of the
     * failed request.
     */
    @Override
    public void onError(int what, Throwable ex) {
        insureBuyNPDetailView.hideLoading();
        insureBuyNPDetailView.onError(what, ex);
    }

    @Override
    public void onComplete(int what) {
        insureBuyNPDetailView.hideLoading();
        insureBuyNPDetailView.onComplete(what);
    }
}
