/*
 * Callbacks for a BinBankBean result, completion and failure, each carrying an int request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.BinBankBean;

public interface OnAddBankListener {

    void onNext(int requestCode, @NonNull BinBankBean binBankBean);

    void onComplete(int requestCode);

    void onError(int requestCode, @NonNull Throwable e);

}
