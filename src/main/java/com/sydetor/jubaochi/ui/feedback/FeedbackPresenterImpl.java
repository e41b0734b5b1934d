/*
 * Links the feedback view to FeedbackModelImpl. submitData optionally shows a loading indicator,
 * then hands this presenter to the model as the StringView callback. Each of the three callbacks
 * hides the indicator before forwarding the result to the view with the same request code. The
 * model field stays null until createModel runs, so getModel has to be called before submitData.
 */
package com.sydetor.jubaochi.ui.feedback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class FeedbackPresenterImpl extends BasePresenter2 implements StringView, FeedbackContract.Presenter {
    private FeedbackContract.Model model;
    private FeedbackContract.View2 view;

    @Override
    protected Object getModel() {
        // Every call builds a fresh model and replaces the stored one.
        return createModel();
    }

    public FeedbackPresenterImpl() {
    }

    public FeedbackPresenterImpl(FeedbackContract.View2 view) {
        this.view = view;
    }

    protected FeedbackContract.Model createModel() {
        model = new FeedbackModelImpl();
        return model;
    }

    @Override
    public void stopDispose() {
        // Clears the view first, then stops the model, which disposes its pending requests and
        // drops its callback, and releases the model.
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void submitData(int requestCode,
                           HashMap<String, Object> map,
                           List<File> files,
                           boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        }
        model.submitData(requestCode, map, files, this);
    }

    @Override
    public void onNext(int requestCode, @NonNull String string) {
        // hideLoading runs whether or not showLoading did, since isLoading is not remembered.
        view.hideLoading();
        view.onNext(requestCode, string);
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable e) {
        view.hideLoading();
        view.onError(requestCode, e);
    }

    @Override
    public void onComplete(int requestCode) {
        view.hideLoading();
        view.onComplete(requestCode);
    }
}
