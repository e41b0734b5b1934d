/*
 * Connects the replace-people view to its model: getReplacePeopleList may show the loading view,
 * then asks the model with this presenter as callback, and each of onNext, onError and onComplete
 * hides loading before forwarding to the view. The model is created by createModel via
 * onCreateModel, and stopDispose releases view and model.
 */
package com.sydetor.jubaochi.ui.replacepeople;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;
import com.sydetor.jubaochi.ui.callback.ReplacePeopleListView;

public class ReplacePeoplePresenter extends BasePresenter2 implements ReplacePeopleListView, ReplacePeopleContract.ReplacePeoplePresenterContract {

    private ReplacePeopleContract.ReplacePeopleModel model;
    private ReplacePeopleContract.ReplacePeopleView view;

    @Override
    protected Object onCreateModel() {
        return createModel();
    }

    public ReplacePeoplePresenter() {
    }

    public ReplacePeoplePresenter(ReplacePeopleContract.ReplacePeopleView view) {
        this.view = view;
    }

    protected ReplacePeopleContract.ReplacePeopleModel createModel() {
        model = new ReplacePeopleModelImpl();
        return model;
    }

    @Override
    public void getReplacePeopleList(int requestId, int orderId, int typeId, String payStatus, int pageIndex, int pageSize, boolean showDialog) {
        // Shows the indicator with showLoadingView, while every callback hides it with
        // hideLoading, twice on success because onNext and onComplete both run.
        if (showDialog) view.showLoadingView();
        model.getReplacePeopleList(requestId, orderId, typeId, payStatus, pageIndex, pageSize, this);
    }

    @Override
    public void stopDispose() {
        view = null;
        // Guarded because the model is null until createModel has run or after an earlier
        // stopDispose.
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int requestId, ReplacePeopleListBean result) {
        view.hideLoading();
        view.onNext(requestId, result);
    }

    @Override
    public void onError(int requestId, Throwable e) {
        view.hideLoading();
        view.onError(requestId, e);
    }

    @Override
    public void onComplete(int requestId) {
        view.hideLoading();
        view.onComplete(requestId);
    }
}
