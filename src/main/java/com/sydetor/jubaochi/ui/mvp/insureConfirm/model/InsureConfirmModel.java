/*
 * Contract for three order requests (submit, update and pay-update), each reporting to an
 * OnInsureConfirmListener under a caller-chosen code, with stopDispose to end them.
 */
package com.sydetor.jubaochi.ui.mvp.insureConfirm.model;

import com.sydetor.jubaochi.ui.listener.OnInsureConfirmListener;

public interface InsureConfirmModel {
    void getSubmitData(int what, String RequertJson, OnInsureConfirmListener listener);

    void getUpdataData(int what, String orderId, String RequertJson, OnInsureConfirmListener listener);

    void getUpdataPayData(int what, String orderId, OnInsureConfirmListener listener);

    void stopDispose();
}
