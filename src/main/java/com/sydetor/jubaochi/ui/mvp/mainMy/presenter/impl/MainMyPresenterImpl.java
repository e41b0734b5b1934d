/*
 * Keeps a view and a model built from the caller's context, and hands stopDispose straight to the
 * model. The model exists only after the two-argument constructor, so stopDispose needs that
 * constructor to have run.
 */
package com.sydetor.jubaochi.ui.mvp.mainMy.presenter.impl;

import android.content.Context;

import com.sydetor.jubaochi.ui.mvp.mainMy.model.MainMyModel;
import com.sydetor.jubaochi.ui.mvp.mainMy.model.impl.MainMyModelImpl;
import com.sydetor.jubaochi.ui.mvp.mainMy.presenter.MainMyPresenter;
import com.sydetor.jubaochi.ui.mvp.mainMy.view.MainMyView;

public class MainMyPresenterImpl implements MainMyPresenter {
    private MainMyView MainMyView;
    private MainMyModel MainMyModel;

    public MainMyPresenterImpl() {

    }

    public MainMyPresenterImpl(Context context, MainMyView view) {
        MainMyView = view;
        // The presenter creates its own model from the context rather than receiving one.
        MainMyModel = new MainMyModelImpl(context);
    }

    @Override
    public void stopDispose() {
        MainMyModel.stopDispose();
    }
}
