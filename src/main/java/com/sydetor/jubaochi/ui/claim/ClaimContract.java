/*
 * Declares the view, presenter and model roles for fetching a claim's progress by its numeric
 * claimId. The presenter passes the request to the model with a ClaimNewProgressCallback. The view
 * gets the parsed ClaimNewProgressBean list in onClaimListNext, together with a request code.
 */
package com.sydetor.jubaochi.ui.claim;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.ClaimNewProgressBean;
import com.sydetor.jubaochi.ui.callback.ClaimNewProgressCallback;

import java.util.List;

/**
 * Description : 案件进度
 */

public interface ClaimContract {

    interface ClaimViewContract extends BaseView {
        void onClaimListNext(int requestCode, List<ClaimNewProgressBean> claimListBeans);
    }

    interface ClaimPresenterContract extends BasePresenter {
        /**
         * Unlike the banner and unbind contracts, the caller supplies no request code here; the
         * model chooses the one the view receives.
         */
        void getClaimList(long claimId, boolean isShowLoading);
    }

    interface ClaimModelContract extends BaseModel {
        void getClaimList(long claimId, ClaimNewProgressCallback callBack);

    }
}
