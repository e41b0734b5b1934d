/*
 * Base class for screens driven by four presenters, each created by its own abstract factory
 * method. onCreate creates all four in order, first to fourth, and only then attaches this
 * activity to each presenter that is not null. onDestroy runs BaseActivity's teardown first and
 * then detaches the non-null presenters in the same order. A factory may return null to leave its
 * slot unused, since every attach and detach call is guarded.
 */
package com.sydetor.jubaochi.common.base.activity;

import android.os.Bundle;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;

public abstract class BaseCommonFourActivity<V, V1, V2, V3, T extends BasePresenter2, T1 extends BasePresenter2, T2 extends BasePresenter2, T3 extends BasePresenter2>
        extends BaseActivity {

    private T firstPresenter;
    private T1 secondPresenter;
    private T2 thirdPresenter;
    private T3 fourthPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All four factories run before any attachView call, so no presenter is attached while a
        // later factory is still running.
        firstPresenter = createFirstPresenter();
        secondPresenter = createSecondPresenter();
        thirdPresenter = createThirdPresenter();
        fourthPresenter = createFourthPresenter();
        if (firstPresenter != null) {
            firstPresenter.attachView(this);
        }
        if (secondPresenter != null) {
            secondPresenter.attachView(this);
        }
        if (thirdPresenter != null) {
            thirdPresenter.attachView(this);
        }

        if (fourthPresenter != null) {
            fourthPresenter.attachView(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These detach calls follow super.onDestroy, so BaseActivity's teardown, including the
        // title bar unbind, runs while the presenters are still attached.
        if (firstPresenter != null) {
            firstPresenter.detachView();
        }
        if (secondPresenter != null) {
            secondPresenter.detachView();
        }
        if (thirdPresenter != null) {
            thirdPresenter.detachView();
        }
        if (fourthPresenter != null) {
            fourthPresenter.detachView();
        }
    }


    /**
     * 第一个Presenter
     *
     * @return 返回第一个Presenter
     */
    protected abstract T createFirstPresenter();

    /**
     * 第二个Presenter
     *
     * @return 返回第二个Presenter
     */
    protected abstract T1 createSecondPresenter();

    /**
     * 第三个Presenter
     *
     * @return 返回第三个Presenter
     */
    protected abstract T2 createThirdPresenter();
    /**
     * 第四个Presenter
     *
     * @return 返回第四个Presenter
     */
    protected abstract T3 createFourthPresenter();
}
