package com.sydetor.jubaochi.common.base.mvp;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Base of the ui.mvp presenters. It can hold its view weakly, so a presenter kept by a request
 * does not keep the screen alive.
 */
public class BaseCommonPresenterImpl<V> {

    private Reference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Null before attachView, after detachView, or once the view was collected.
     */
    protected V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
