/*
 * Declares the claim-list model, presenter and view roles. The request side carries only paging
 * with no request code, yet the view still receives a requestCode along with the
 * ClaimInfoListBean.
 */
package com.sydetor.jubaochi.ui.claimlist;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.ClaimInfoListBean;
import com.sydetor.jubaochi.ui.callback.ClaimInfoListCallback;

public interface ClaimListContract{
    interface ClaimListModelContract extends BaseModel {

        void getClaimList(int pageIndex, int pageSize, ClaimInfoListCallback callback);

    }

    interface ClaimListPresenterContract extends BasePresenter {
        void getClaimList(int pageIndex, int pageSize, boolean isShowLoading);

    }

    interface ClaimListView extends BaseView {
        void onClaimListNext(int requestCode, ClaimInfoListBean claimInfoListBean);

    }

}
