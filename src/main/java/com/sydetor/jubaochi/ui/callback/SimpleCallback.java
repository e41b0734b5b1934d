/*
 * Single callback that passes one int type value to the implementer.
 */
package com.sydetor.jubaochi.ui.callback;

public interface SimpleCallback {
    void onCallBack(int type);
}
