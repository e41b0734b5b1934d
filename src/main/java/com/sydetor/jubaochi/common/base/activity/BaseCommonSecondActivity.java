/*
 * Base class for screens driven by two presenters. onCreate creates the first presenter and then
 * the second, and after that attaches this activity to each one that is not null. onDestroy
 * detaches them in the same order after BaseActivity's teardown has run. A null return from either
 * factory is skipped.
 */
package com.sydetor.jubaochi.common.base.activity;

import android.os.Bundle;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;

public abstract class BaseCommonSecondActivity<V, V1, T extends BasePresenter2, T1 extends BasePresenter2>
        extends BaseActivity {

    private T firstPresenter;
    private T1 secondPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first factory is called before the second, even though the second is declared first.
        firstPresenter = createFirstPresenter();
        secondPresenter = createSecondPresenter();
        if (firstPresenter != null) {
            firstPresenter.attachView(this);
        }
        if (secondPresenter != null) {
            secondPresenter.attachView(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (firstPresenter != null) {
            firstPresenter.detachView();
        }
        if (secondPresenter != null) {
            secondPresenter.detachView();
        }
    }


    /**
     * 第二个Presenter
     *
     * @return 返回第二个Presenter
     */
    protected abstract T1 createSecondPresenter();

    /**
     * 第一个Presenter
     *
     * @return 返回第一个Presenter
     */
    protected abstract T createFirstPresenter();


}
