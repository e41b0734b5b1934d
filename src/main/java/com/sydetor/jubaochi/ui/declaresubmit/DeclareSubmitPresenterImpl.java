/*
 * Connects a DeclareSubmitView to a DeclareSubmitModelImpl, giving itself to the model as the
 * StringView callback. The model's onNext, onError and onComplete are each forwarded to the view
 * after hideLoading. The model is created and stored by newModel when createModel is called, and
 * the view is set only by the one-argument constructor.
 */
package com.sydetor.jubaochi.ui.declaresubmit;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;
import com.sydetor.jubaochi.ui.declaresubmit.DeclareSubmitContract.DeclareSubmitModel;
import com.sydetor.jubaochi.ui.declaresubmit.DeclareSubmitContract.DeclareSubmitView;

import java.util.HashMap;

public class DeclareSubmitPresenterImpl extends BasePresenter2 implements StringView, DeclareSubmitContract.DeclareSubmitPresenter {
    private DeclareSubmitView view;
    private DeclareSubmitModel model;

    @Override
    protected Object createModel() {
        return newModel();
    }

    public DeclareSubmitPresenterImpl() {
    }

    public DeclareSubmitPresenterImpl(DeclareSubmitView view) {
        this.view = view;
    }

    protected DeclareSubmitModel newModel() {
        this.model = new DeclareSubmitModelImpl();
        return model;
    }

    @Override
    public void submitDeclareData(int index, HashMap<String, String> data, boolean isOpenFlag) {
        // isOpenFlag controls showLoading only; hideLoading runs in all three callbacks, so an
        // accepted submission hides it twice, in onNext and onComplete.
        if (isOpenFlag) {
            view.showLoading();
        }
        // model must have been created by newModel; stopDispose sets it back to null.
        model.submitDeclareData(index, data, this);
    }

    @Override
    public void stopDispose() {
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int index, String info) {
        view.hideLoading();
        view.onNext(index, info);
    }

    @Override
    public void onError(int index, Throwable throwable) {
        view.hideLoading();
        view.onError(index, throwable);
    }

    @Override
    public void onComplete(int index) {
        view.hideLoading();
        view.onComplete(index);
    }
}
