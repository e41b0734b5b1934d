/*
 * Extends OnBaseListener with one onNext delivering a non-null String and its request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.OnBaseListener;

public interface OnSimpleDataListener extends OnBaseListener {
    void onNext(int requestCode, @NonNull String data);
}
