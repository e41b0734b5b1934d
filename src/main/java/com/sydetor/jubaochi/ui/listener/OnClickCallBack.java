/*
 * Single callback with no arguments and no result, named onCallBack.
 */
package com.sydetor.jubaochi.ui.listener;

public interface OnClickCallBack {
    void onCallBack();
}
