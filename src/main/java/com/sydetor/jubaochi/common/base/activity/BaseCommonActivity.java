/*
 * Base class for screens driven by one presenter. onCreate obtains the presenter from
 * createPresenter and attaches this activity as its view. onDestroy detaches it after
 * BaseActivity's own teardown. A null presenter is skipped in both steps.
 */
package com.sydetor.jubaochi.common.base.activity;

import android.os.Bundle;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;

public abstract class BaseCommonActivity<V, T extends BasePresenter2>
        extends BaseActivity {

    private T presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before the layout is set and before initView, which runs
        // in onStart.
        presenter = createPresenter();

        if (presenter != null) {
            this.presenter.attachView(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }


    protected abstract T createPresenter();
}
