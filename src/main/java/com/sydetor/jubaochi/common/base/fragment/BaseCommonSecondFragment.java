/*
 * Creates two BasePresenter2 instances from the abstract factories and attaches this fragment to
 * each non-null one. presentersDetached is set in onDestroyView and cleared in onViewCreated.
 * Re-attachment therefore happens only for a view that follows a detach, never for the first view.
 */
package com.sydetor.jubaochi.common.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;

/**
 * Two-presenter form of the same lifecycle: create and attach in onCreate, detach in
 * onDestroyView, attach again to a recreated view in onViewCreated.
 */
public abstract class BaseCommonSecondFragment<V,V1,T extends BasePresenter2,T1 extends BasePresenter2>
        extends BaseLazyFragment {

    private T firstPresenter;

    private T1 secondPresenter;

    private boolean presentersDetached;

    protected abstract T createFirstPresenter();

    protected abstract T1 createSecondPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both factories run before either presenter is attached.
        firstPresenter = createFirstPresenter();
        secondPresenter = createSecondPresenter();
        if(null != firstPresenter){
            firstPresenter.attachView(this);
        }
        if(null != secondPresenter){
            secondPresenter.attachView(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The superclass may call loadData here through its lazy refresh, before this method
        // re-attaches the presenters.
        super.onViewCreated(view, savedInstanceState);
        if(presentersDetached){
            presentersDetached = false;
            if(null != firstPresenter){
                firstPresenter.attachView(this);
            }
            if(null != secondPresenter){
                secondPresenter.attachView(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Presenters are detached after the superclass has unbound the views and reset its lazy
        // flags.
        super.onDestroyView();
        if(null != firstPresenter){
            firstPresenter.detachView();
        }
        if(null != secondPresenter){
            secondPresenter.detachView();
        }
        presentersDetached = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
