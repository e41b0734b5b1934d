/*
 * Holds the view through a WeakReference, so a presenter that outlives its view does not keep the
 * view in memory. Each attachView call also builds a new model through the subclass's createModel.
 */
package com.sydetor.jubaochi.common.base.presenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 持有视图弱引用，并在绑定视图时创建model
 */
public abstract class BasePresenter2<T, M> {
    private Reference<T> view;
    protected M model;

    public void attachView(T view) {
        this.view = new WeakReference<>(view);
        model = createModel();
    }

    protected abstract M createModel();

    /**
     * Other names subclasses give the model hook; each builds the model through createModel.
     */
    protected Object getModel() { return createModel(); }

    protected Object initModel() { return createModel(); }

    protected Object onCreateModel() { return createModel(); }

    protected T getView() {
        if (view != null) {
            return view.get();
        }
        return null;
    }

    public boolean isViewAttached() {
        // False before attachView, after detachView, and once the referenced view has been garbage
        // collected.
        return view != null && view.get() != null;
    }

    public void detachView() {
        if (view != null) {
            view.clear();
            view = null;
        }
    }
}
