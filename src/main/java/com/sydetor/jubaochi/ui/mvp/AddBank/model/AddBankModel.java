/*
 * Model contract: look up bank details for a card number, reporting to OnAddBankListener, and stop
 * outstanding work.
 */
package com.sydetor.jubaochi.ui.mvp.AddBank.model;

import com.sydetor.jubaochi.ui.listener.OnAddBankListener;

public interface AddBankModel {
    void VerificateBinBank(int requestCode, String cardNo, OnAddBankListener listener);

    void stopDispose();
}
