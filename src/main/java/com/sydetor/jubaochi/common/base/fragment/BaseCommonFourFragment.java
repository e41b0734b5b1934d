/*
 * Creates four BasePresenter2 instances through the abstract factories and passes this fragment to
 * each one as its view. A null from any factory is allowed, and that presenter is skipped at every
 * step. The presentersDetached flag pairs each onDestroyView with the next onViewCreated, so
 * presenters attached in onCreate are not attached a second time for the first view.
 */
package com.sydetor.jubaochi.common.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;

/**
 * Base for lazy fragments that hold four presenters. Each presenter is created and attached in
 * onCreate, detached in onDestroyView and attached again to a recreated view in onViewCreated.
 */
public abstract class BaseCommonFourFragment<V,V1,V2,V3,T extends BasePresenter2,T1 extends BasePresenter2,T2 extends BasePresenter2,T3 extends BasePresenter2>
        extends BaseLazyFragment {

    private T firstPresenter;

    private T1 secondPresenter;

    private T2 thirdPresenter;

    private T3 fourthPresenter;

    private boolean presentersDetached;

    protected abstract T createFirstPresenter();

    protected abstract T1 createSecondPresenter();

    protected abstract T2 createThirdPresenter();

    protected abstract T3 createFourthPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factories run after super.onCreate, in order first to fourth, and all four run
        // before any attach.
        firstPresenter = createFirstPresenter();
        secondPresenter = createSecondPresenter();
        thirdPresenter = createThirdPresenter();
        fourthPresenter = createFourthPresenter();

        if(null != firstPresenter){
            firstPresenter.attachView(this);
        }
        if(null != secondPresenter){
            secondPresenter.attachView(this);
        }
        if(null != thirdPresenter){
            thirdPresenter.attachView(this);
        }
        if(null != fourthPresenter){
            fourthPresenter.attachView(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super.onViewCreated runs BaseLazyFragment's lazy refresh, so loadData may run on a
        // recreated view before the presenters are attached again below.
        super.onViewCreated(view, savedInstanceState);
        if(presentersDetached){
            presentersDetached = false;
            if(null != firstPresenter){
                firstPresenter.attachView(this);
            }
            if(null != secondPresenter){
                secondPresenter.attachView(this);
            }
            if(null != thirdPresenter){
                thirdPresenter.attachView(this);
            }
            if(null != fourthPresenter){
                fourthPresenter.attachView(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Detaching follows super.onDestroyView, which unbinds the views and clears the lazy-load
        // flags.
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
        if(null != fourthPresenter){
            fourthPresenter.detachView();
        }
        // Set only after every presenter is detached; cleared by the next onViewCreated.
        presentersDetached = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
