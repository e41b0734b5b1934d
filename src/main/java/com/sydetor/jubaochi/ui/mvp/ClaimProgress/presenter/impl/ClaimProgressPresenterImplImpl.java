/*
 * Presenter linking a claim-progress view to ClaimProgressModelImpl. getClaimList can show a
 * loading indicator and passes this presenter to the model as listener. Each callback hides the
 * indicator and forwards the request code and result to the view. stopDispose clears both the view
 * and the model, so after it getClaimList has no model to call.
 */
package com.sydetor.jubaochi.ui.mvp.ClaimProgress.presenter.impl;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.ClaimNewProgressBean;
import com.sydetor.jubaochi.ui.listener.OnClaimProgressListener;
import com.sydetor.jubaochi.ui.mvp.ClaimProgress.model.ClaimProgressModel;
import com.sydetor.jubaochi.ui.mvp.ClaimProgress.model.impl.ClaimProgressModelImpl;
import com.sydetor.jubaochi.ui.mvp.ClaimProgress.presenter.ClaimProgressPresenter;
import com.sydetor.jubaochi.ui.mvp.ClaimProgress.view.ClaimProgressView;

import java.util.List;

public class ClaimProgressPresenterImplImpl extends BaseCommonPresenterImpl<ClaimProgressView> implements ClaimProgressPresenter, OnClaimProgressListener {

    private ClaimProgressView ClaimProgressView;//视图层接口
    private ClaimProgressModel ClaimProgressModel;//数据模型层接口

    /**
     * Leaves view and model null, so only an instance built with the one-argument constructor can
     * be used.
     */
    public ClaimProgressPresenterImplImpl() {

    }

    public ClaimProgressPresenterImplImpl(ClaimProgressView view) {
        this.ClaimProgressView = view;
        this.ClaimProgressModel = new ClaimProgressModelImpl();//创建数据模型层对象

    }

    @Override
    public void getClaimList(long claimId, boolean animate) {
        if (animate) {
            ClaimProgressView.showLoading();
        }
        ClaimProgressModel.getClaimList(claimId, this);//使用数据模型对象获取理赔列表，并将监听器回传
    }

    @Override
    public void stopDispose() {
        // The view is cleared first; stopping the model also nulls the model's listener, so later
        // results no longer reach this presenter.
        ClaimProgressView = null;
        if (EmptyUtils.isNotEmpty(ClaimProgressModel)) {
            ClaimProgressModel.stopDispose();
            ClaimProgressModel = null;
        }
    }

    @Override
    public void onNext(int what, @NonNull List<ClaimNewProgressBean> data) {
        // hideLoading runs here even when getClaimList was called with animate false.
        ClaimProgressView.hideLoading();
        ClaimProgressView.onClaimListNext(what, data);
    }

    @Override
    public void onError(int what, @NonNull Throwable e) {
        ClaimProgressView.hideLoading();
        ClaimProgressView.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        ClaimProgressView.hideLoading();
        ClaimProgressView.onComplete(what);
    }

}
