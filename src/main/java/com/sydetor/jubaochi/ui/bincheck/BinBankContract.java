/*
 * Declares the card-number check in three roles. The presenter's verificationBank takes a cardNo,
 * the model queries it and replies through a BinBankCallback, and the view receives one
 * BinBankBean tagged with the caller's requestCode.
 */
package com.sydetor.jubaochi.ui.bincheck;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.BinBankBean;
import com.sydetor.jubaochi.ui.callback.BinBankCallback;

public interface BinBankContract {

    interface BinBankView extends BaseView {
        void verificationBank(int requestCode, BinBankBean bean);
    }

    interface BinBankPresenter extends BasePresenter {
        void verificationBank(int requestCode, String cardNo, boolean showLoading);
    }

    interface BinBankModel extends BaseModel {
        void verificateBinBank(int requestCode, String cardNo, BinBankCallback listener);
    }
}
