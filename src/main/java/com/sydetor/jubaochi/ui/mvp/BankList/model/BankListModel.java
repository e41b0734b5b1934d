/*
 * Model contract for posting a card unbind confirmation and cancelling pending requests.
 */
package com.sydetor.jubaochi.ui.mvp.BankList.model;

import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;

public interface BankListModel {

    void nextConfirmUnbind(int requestCode, String json,OnSimpleDataListener l);

    void stopDispose();
}
