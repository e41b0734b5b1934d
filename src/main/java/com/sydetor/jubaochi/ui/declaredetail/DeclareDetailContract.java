/*
 * Declares the three roles of the declaration detail screen: a model that loads by declaration id
 * and reports to a DecalreDetailView callback, a view that receives the DecalreDetailBean, and a
 * presenter that also takes a refresh flag.
 */
package com.sydetor.jubaochi.ui.declaredetail;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.DecalreDetailBean;
import com.sydetor.jubaochi.ui.callback.DecalreDetailView;

public interface DeclareDetailContract {

    interface DeclareDetailModel extends BaseModel {
        void getDeclareDetail(int index, String declareId, DecalreDetailView listener);
    }

    interface DeclareDetailView extends BaseView {
        void onNext(int index, DecalreDetailBean bean);
    }

    interface DeclareDetailPresenter extends BasePresenter {
        void getDeclareDetail(int index, String declareId, boolean refresh);
    }

}
