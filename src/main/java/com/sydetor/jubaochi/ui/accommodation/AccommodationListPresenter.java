/*
 * Connects the accommodation list screen to its model. The presenter forwards list requests to an
 * AccommodationListModel, passing itself as the AccommodationListView callback, then relays each
 * result, error or completion to the View2 and hides the loading indicator. The model field is set
 * only by createModel, which initModel calls, so that must happen before getData. The view is set
 * only through the one-argument constructor.
 */
package com.sydetor.jubaochi.ui.accommodation;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.AccommodationListBean;
import com.sydetor.jubaochi.ui.callback.AccommodationListView;

public class AccommodationListPresenter extends BasePresenter2 implements AccommodationListView, AccommodationListContract.Presenter {
    private AccommodationListContract.Model model;
    private AccommodationListContract.View2 view;

    @Override
    protected Object initModel() {
        return createModel();
    }

    public AccommodationListPresenter() {
    }

    public AccommodationListPresenter(AccommodationListContract.View2 view) {
        this.view = view;
    }

    /**
     * Subclasses can override this to supply a different model; the returned instance is also kept
     * in the model field.
     */
    protected AccommodationListContract.Model createModel() {
        model = new AccommodationListModel();
        return model;
    }

    @Override
    public void getData(final int requestId, int pageIndex, int pageSize, boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        // The presenter itself is the callback, so results come back through the onNext, onError
        // and onComplete methods below.
        model.getData(requestId, pageIndex, pageSize, AccommodationListPresenter.this);
    }

    @Override
    public void getDataFilter(final int requestId, String startDate, String endDate, int pageIndex, int pageSize, boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        model.getDataFilter(requestId, startDate, endDate, pageIndex, pageSize, AccommodationListPresenter.this);
    }

    @Override
    public void stopDispose() {
        // After this call, view and model are both null. getData and the relayed callbacks would
        // then throw a NullPointerException, so they must not run afterwards.
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int requestId, AccommodationListBean bean) {
        view.onNext(requestId, bean);
        // A successful request hides the loading indicator twice, once here and once in
        // onComplete. A failed one hides it only once, because the model skips onComplete after an
        // error.
        view.hideLoading();
    }

    @Override
    public void onError(int requestId, @NonNull Throwable e) {
        view.onError(requestId, e);
        view.hideLoading();
    }

    @Override
    public void onComplete(int requestId) {
        view.onComplete(requestId);
        view.hideLoading();
    }
}
