/*
 * Declares one method, onCallBack, which hands the implementer no value at all.
 */
package com.sydetor.jubaochi.ui.callback;

/**
 * 无参回调
 */

public interface NoArgCallback {
    void onCallBack();
}
