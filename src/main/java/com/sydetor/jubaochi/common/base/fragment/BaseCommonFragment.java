package com.sydetor.jubaochi.common.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;

/**
 * One-presenter form of the lazy fragment: the presenter is created and attached in onCreate and
 * detached in onDestroy. Loading is lazy: lazyLoad runs when the view exists and the fragment is
 * visible to the user, again each time it becomes visible.
 */
public abstract class BaseCommonFragment extends BaseLazyFragment {

    private BasePresenter2 presenter;

    protected abstract BasePresenter2 createPresenter();

    /**
     * The hook the base calls; by default it is createPresenter. May return null.
     */
    protected BasePresenter2 createFirstPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createFirstPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * Called on each lazy load; by default it runs lazyLoad.
     */
    @Override
    protected void loadData() {
        lazyLoad();
    }

    protected void lazyLoad() {

    }

    protected void initListener() {

    }

    /**
     * Same as initRootView: names the view setTopPadding pads.
     */
    protected void bindViews(View view) {
        initRootView(view);
    }

    /**
     * Same as initSpacing.
     */
    protected void setTopPadding(int dp) {
        initSpacing(dp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
