/*
 * Contract for models that post a JSON body and report results to a listener, tagged with the
 * caller's request id.
 */
package com.sydetor.jubaochi.ui.mvp.VerificateBank.model;

import com.sydetor.jubaochi.ui.listener.OnVerificationBankListener;

public interface VerificateBankModel {
	void nextBindBank(int requestWhat, String json, OnVerificationBankListener listener);
	void nextBindBank1(int requestWhat, String json, OnVerificationBankListener listener);
	void stopDispose();
}
