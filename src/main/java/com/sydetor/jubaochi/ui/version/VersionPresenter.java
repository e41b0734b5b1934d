/*
 * Connects a View2 to VersionModel. getVersionData optionally shows loading and starts the
 * request, and the model's VersionUpdateView callbacks forward the bean, error or completion to
 * the view with the same what.
 */
package com.sydetor.jubaochi.ui.version;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.VersionUpdateBean;
import com.sydetor.jubaochi.ui.callback.VersionUpdateView;

public class VersionPresenter extends BasePresenter2 implements VersionUpdateView, VersionContract.Presenter {
    private VersionContract.Model model;
    private VersionContract.View2 view;

    @Override
    protected Object initModel() {
        return createModel();
    }

    public VersionPresenter() {

    }

    public VersionPresenter(VersionContract.View2 view) {
        this.view = view;
    }

    /**
     * This is the only assignment of model, so getVersionData fails on a null model unless
     * initModel or createModel has run.
     */
    protected VersionContract.Model createModel() {
        model = new VersionModel();
        return model;
    }

    @Override
    public void getVersionData(int what, String platform, boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        model.getVersionData(what, platform, this);
    }

    /**
     * Clears the view before disposing the model. After this, the callbacks below would
     * dereference a null view.
     */
    @Override
    public void stopDispose() {
        //解除绑定
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int what, VersionUpdateBean updateBean) {
        // Loading is hidden on every outcome.
        view.hideLoading();
        // A reply with a false code never reaches here, and the view then only gets onComplete.
        view.onNext(what, updateBean);
    }

    @Override
    public void onError(int what, Throwable e) {
        view.hideLoading();
        view.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        view.hideLoading();
        view.onComplete(what);
    }

}
