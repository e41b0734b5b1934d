/*
 * Defines the view, presenter and data-source roles for the wallet bill screen; the int type given
 * to getData is passed through unchanged to the result callbacks so a caller can tell its requests
 * apart.
 */
package com.sydetor.jubaochi.ui.walletbill;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

/**
 * 钱包--账单明细
 */

public interface BillContract {

    interface BillView extends BaseView {

        void onNext(int type, String data);
    }

    interface BillPresenterContract extends BasePresenter {

        void getData(int type, boolean loading);
    }

    interface BillDataSource extends BaseModel {

        void getData(int type, StringView view);
    }

}
