/*
 * Connects a DeclareDetailView to a DeclareDetailModelImpl, handing itself to the model as the
 * DecalreDetailView callback. Results, errors and completion come back through the three
 * callbacks, each hiding loading before passing the event on. newModel builds and stores the model
 * when createModel is called; only the one-argument constructor sets the view.
 */
package com.sydetor.jubaochi.ui.declaredetail;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.DecalreDetailBean;
import com.sydetor.jubaochi.ui.callback.DecalreDetailView;
import com.sydetor.jubaochi.ui.declaredetail.DeclareDetailContract.DeclareDetailModel;
import com.sydetor.jubaochi.ui.declaredetail.DeclareDetailContract.DeclareDetailView;

public class DeclareDetailPresenterImpl extends BasePresenter2 implements DecalreDetailView, DeclareDetailContract.DeclareDetailPresenter {
    private DeclareDetailView view;
    private DeclareDetailModel model;

    @Override
    protected Object createModel() {
        return newModel();
    }

    public DeclareDetailPresenterImpl() {
    }

    public DeclareDetailPresenterImpl(DeclareDetailView view) {
        this.view = view;
    }

    protected DeclareDetailModel newModel() {
        this.model = new DeclareDetailModelImpl();
        return model;
    }

    @Override
    public void getDeclareDetail(int index, String declareId, boolean refresh) {
        // refresh gates showLoading alone; hideLoading runs in every callback, so a success hides
        // it twice, once in onNext and once in onComplete.
        if (refresh) {
            view.showLoading();
        }
        // Needs model already created through newModel; it is null again after stopDispose.
        model.getDeclareDetail(index, declareId, this);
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
    public void onNext(int index, DecalreDetailBean bean) {
        view.hideLoading();
        view.onNext(index, bean);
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
