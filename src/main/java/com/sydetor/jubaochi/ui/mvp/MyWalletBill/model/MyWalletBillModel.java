/*
 * Wallet bill model contract: one tagged data fetch plus disposal of pending requests.
 */
package com.sydetor.jubaochi.ui.mvp.MyWalletBill.model;

import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;

public interface MyWalletBillModel {
    void getData(int what, OnSimpleDataListener listener);

    void stopDispose();
}
