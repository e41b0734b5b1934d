/*
 * Declares the three roles for a screen whose presenter and model add no methods beyond the base
 * types, while the view still takes a string result per request type.
 */
package com.sydetor.jubaochi.ui.b.dispose;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;

public interface DisposeContract {

    interface DisposeView extends BaseView {

        void onNext(int type, String result);
    }

    interface DisposePresenter extends BasePresenter {
    }

    interface DisposeModel extends BaseModel {
    }
}
