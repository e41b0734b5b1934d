/*
 * Base class for screens driven by three presenters, each created by its own factory method.
 * onCreate calls the three factories in order, first to third, and only afterwards attaches this
 * activity to each presenter that is not null. onDestroy runs BaseActivity's teardown first and
 * then detaches the non-null presenters, first to third. A null return from any factory leaves
 * that slot unused.
 */
package com.sydetor.jubaochi.common.base.activity;

import android.os.Bundle;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;

public abstract class BaseCommonThirdActivity<V, V1, V2, T extends BasePresenter2, T1 extends BasePresenter2, T2 extends BasePresenter2>
        extends BaseActivity {

    private T firstPresenter;
    private T1 secondPresenter;
    private T2 thirdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstPresenter = createFirstPresenter();
        secondPresenter = createSecondPresenter();
        thirdPresenter = createThirdPresenter();

        // Attaching starts only after all three presenters have been created.
        if (firstPresenter != null) {
            firstPresenter.attachView(this);
        }
        if (secondPresenter != null) {
            secondPresenter.attachView(this);
        }
        if (thirdPresenter != null) {
            thirdPresenter.attachView(this);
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
        if (thirdPresenter != null) {
            thirdPresenter.detachView();
        }
    }

    /**
     * 第一个Presenter
     * @return 返回第一个Presenter
     */
    protected abstract T createFirstPresenter();

    /**
     * 第二个Presenter
     * @return 返回第二个Presenter
     */
    protected abstract T1 createSecondPresenter();

    /**
     * 第三个Presenter
     * @return 返回第三个Presenter
     */
    protected abstract T2 createThirdPresenter();

}
