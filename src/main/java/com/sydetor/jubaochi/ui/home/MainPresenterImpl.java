/*
 * Links the home view to MainModelImpl. Each request method optionally shows a loading indicator,
 * then passes this presenter to the model as the MainView callback. Each callback hides the
 * indicator and forwards the result to the matching view method with the same request code. The
 * model field is null until createModel runs through getModel, so that has to happen before any
 * request method is called.
 */
package com.sydetor.jubaochi.ui.home;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.MainFunctionBean;
import com.sydetor.jubaochi.entity.MainLoopInfoListBean;
import com.sydetor.jubaochi.entity.ProductInfoListBean;
import com.sydetor.jubaochi.ui.callback.MainView;

import java.util.List;

public class MainPresenterImpl extends BasePresenter2 implements MainView, MainContract.Presenter {
    private MainContract.Model model;
    private MainContract.View2 view;

    @Override
    protected Object getModel() {
        // Each call creates a new MainModelImpl and replaces the stored model.
        return createModel();
    }

    public MainPresenterImpl(MainContract.View2 view) {
        this.view = view;
    }

    protected MainContract.Model createModel() {
        model = new MainModelImpl();
        return model;
    }

    @Override
    public void getProcList(int requestCode, boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        }
        model.getProcList(requestCode, this);
    }

    @Override
    public void getLoopList(int requestCode, String platform, boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        }
        // The platform value is passed unchanged to the model, which sends it as a query
        // parameter.
        model.getLoopList(requestCode, platform, this);
    }

    @Override
    public void getFunctionList(int requestCode, boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        }
        model.getFunctionList(requestCode, this);
    }

    @Override
    public void stopDispose() {
        // Clears the view first, then stops the model, which disposes its requests and drops its
        // listener, and releases the model.
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNextProc(int requestCode, ProductInfoListBean bean) {
        // hideLoading runs whether or not showLoading did, since isLoading is not remembered.
        view.hideLoading();
        view.onNextProc(requestCode, bean);
    }

    @Override
    public void onNextLoop(int requestCode, MainLoopInfoListBean bean) {
        view.hideLoading();
        view.onNextLoop(requestCode, bean);
    }

    @Override
    public void onNextFunction(int requestCode, List<MainFunctionBean> list) {
        view.hideLoading();
        view.onNextFunction(requestCode, list);
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable e) {
        view.hideLoading();
        // Parse failures, false "code" replies and network errors all arrive here.
        view.onError(requestCode, e);
    }

    @Override
    public void onComplete(int requestCode) {
        view.hideLoading();
        view.onComplete(requestCode);
    }
}
