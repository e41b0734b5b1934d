/*
 * Pairs a dispose view with a DisposeModelImpl made through getModel or createModel; its only work
 * is teardown, where stopDispose drops the view and then stops and releases the model.
 */
package com.sydetor.jubaochi.ui.b.dispose;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.b.dispose.DisposeContract.DisposeModel;
import com.sydetor.jubaochi.ui.b.dispose.DisposeContract.DisposePresenter;
import com.sydetor.jubaochi.ui.b.dispose.DisposeContract.DisposeView;

public class DisposePresenterImpl extends BasePresenter2 implements DisposePresenter {

    private DisposeView view;

    private DisposeModel model;

    public DisposePresenterImpl() {
        super();
    }

    public DisposePresenterImpl(DisposeView view) {
        super();
        this.view = view;
    }

    @Override
    protected Object getModel() {
        model = createModel();
        return model;
    }

    /**
     * Each call replaces model with a new instance; getModel delegates here.
     */
    protected DisposeModel createModel() {
        model = new DisposeModelImpl();
        return model;
    }

    @Override
    public void stopDispose() {
        view = null;
        // A second stopDispose call finds model null and only clears the already null view.
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }
}
