/*
 * Declares a finish callback with no arguments and a scroll callback that takes an int position.
 */
package com.sydetor.jubaochi.ui.callback;

public interface ScrollFinishCallback {

    void onFinishCallBack();

    void getonScroll(int position);
}
