/*
 * Connects a version update view to its model. getVersionData shows loading if asked and starts
 * the model request with this presenter as the listener. Each listener callback hides loading,
 * then passes the bean, error or completion to the view with the same what. stopDispose clears the
 * view, then stops and clears the model, with a guard that makes a repeat call skip the model.
 */
package com.sydetor.jubaochi.ui.mvp.versionupdate.presenter.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.VersionUpdateBean;
import com.sydetor.jubaochi.ui.listener.OnVersionUpdateListener;
import com.sydetor.jubaochi.ui.mvp.versionupdate.model.VersionUpdateModel;
import com.sydetor.jubaochi.ui.mvp.versionupdate.model.impl.VersionUpdateModelImpl;
import com.sydetor.jubaochi.ui.mvp.versionupdate.presenter.VersionUpdatePresenter;
import com.sydetor.jubaochi.ui.mvp.versionupdate.view.VersionUpdateView;

/**
 * Describe: 版本更新--presenter实现
 */
public class VersionUpdatePresenterImpl extends BaseCommonPresenterImpl<VersionUpdateView> implements VersionUpdatePresenter, OnVersionUpdateListener {

    private VersionUpdateView versionUpdateView;
    private VersionUpdateModel model;

    public VersionUpdatePresenterImpl() {
        super();
    }

    /**
     * Only this constructor sets up a view and a model; the no-argument form leaves both null.
     */
    public VersionUpdatePresenterImpl(VersionUpdateView view) {
        super();
        this.versionUpdateView = view;
        model = new VersionUpdateModelImpl();
    }

    /**
     * 版本更新
     */
    @Override
    public void getVersionData(int what, String platform, boolean isShowLoading) {
        if (isShowLoading) {
            versionUpdateView.showLoading();
        }
        // The model keeps this presenter as its listener, so results return through onNext,
        // onError and onComplete below.
        model.getVersionData(what, platform, this);
    }


    @Override
    public void stopDispose() {
        //置空view
        versionUpdateView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            //停止数据流处理
            model.stopDispose();
            model = null;
        }
    }

    /**
     * hideLoading runs on every result, including requests started with isShowLoading false.
     */
    @Override
    public void onNext(int what, VersionUpdateBean versionUpdateBean) {
        versionUpdateView.hideLoading();
        versionUpdateView.onNext(what, versionUpdateBean);
    }

    @Override
    public void onError(int what, Throwable throwable) {
        versionUpdateView.hideLoading();
        versionUpdateView.onError(what, throwable);
    }

    @Override
    public void onComplete(int what) {
        versionUpdateView.hideLoading();
        versionUpdateView.onComplete(what);
    }
}
