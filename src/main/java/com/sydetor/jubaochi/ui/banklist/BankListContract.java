/*
 * Declares the three roles of the bank-card list screen. The presenter's getBankCardData asks the
 * model for data, the model reports back through a PaymentBankCallback, and the view gets the
 * parsed list in setBankListData. The requestCode passes through unchanged, so a caller can match
 * each reply to its request.
 */
package com.sydetor.jubaochi.ui.banklist;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.PaymentBankBean;
import com.sydetor.jubaochi.ui.callback.PaymentBankCallback;

import java.util.List;

public interface BankListContract {

    interface BankListView extends BaseView {
        void setBankListData(int requestCode, List<PaymentBankBean> bankBeanList);
    }

    interface BankListPresenter extends BasePresenter {
        /**
         * showLoading only decides whether the view's loading indicator is shown before the
         * request starts.
         */
        void getBankCardData(int requestCode, boolean showLoading);
    }

    interface BankListModel extends BaseModel {
        void getBankListData(int requestCode, PaymentBankCallback listener);
    }
}
