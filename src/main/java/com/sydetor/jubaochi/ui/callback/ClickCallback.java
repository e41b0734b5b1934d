/*
 * Single callback that reports a click by its int position.
 */
package com.sydetor.jubaochi.ui.callback;

public interface ClickCallback {
    void onClickCallBack(int position);
}
