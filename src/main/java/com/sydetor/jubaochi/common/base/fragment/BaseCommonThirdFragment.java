/*
 * Creates three BasePresenter2 instances from the abstract factories and attaches this fragment to
 * each non-null one in onCreate. No detached flag is kept here: onViewCreated calls attachView on
 * every view creation. onDestroyView detaches each presenter after the superclass cleanup has run.
 */
package com.sydetor.jubaochi.common.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;

/**
 * Three-presenter form of the same lifecycle: create and attach in onCreate, detach in
 * onDestroyView, attach again in onViewCreated.
 */
public abstract class BaseCommonThirdFragment<V,V1,V2,T extends BasePresenter2,T1 extends BasePresenter2,T2 extends BasePresenter2>
        extends BaseLazyFragment {

    private T firstPresenter;

    private T1 secondPresenter;

    private T2 thirdPresenter;

    protected abstract T createFirstPresenter();

    protected abstract T1 createSecondPresenter();

    protected abstract T2 createThirdPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three factories run after super.onCreate and before any attach; a null result is
        // skipped here and in every later step.
        firstPresenter = createFirstPresenter();
        secondPresenter = createSecondPresenter();
        thirdPresenter = createThirdPresenter();
        if(null != firstPresenter){
            firstPresenter.attachView(this);
        }
        if(null != secondPresenter){
            secondPresenter.attachView(this);
        }
        if(null != thirdPresenter){
            thirdPresenter.attachView(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super.onViewCreated may already have called loadData through BaseLazyFragment's lazy
        // refresh, before the attach calls below.
        super.onViewCreated(view, savedInstanceState);
        // Re-attach for a view recreated after onDestroyView detached the presenters.
        if(null != firstPresenter){
            firstPresenter.attachView(this);
        }
        if(null != secondPresenter){
            secondPresenter.attachView(this);
        }
        if(null != thirdPresenter){
            thirdPresenter.attachView(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Runs after the superclass has unbound the views and cleared its viewCreated and
        // dataLoaded flags.
        super.onDestroyView();
        if(null != firstPresenter){
            firstPresenter.detachView();
        }
        if(null != secondPresenter){
            secondPresenter.detachView();
        }
        if(null != thirdPresenter){
            thirdPresenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
