/*
 * Model contract for fetching the bank list and cancelling its pending requests.
 */
package com.sydetor.jubaochi.ui.mvp.BankAction.model;

import com.sydetor.jubaochi.ui.listener.OnBankListListener;

public interface BankActionModel {

    void getBankListData(int requestCode,  OnBankListListener l);

    void stopDispose();
}
