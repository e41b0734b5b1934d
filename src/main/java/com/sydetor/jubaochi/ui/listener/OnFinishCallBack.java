/*
 * One no-argument finish callback plus one receiving an int scroll offset.
 */
package com.sydetor.jubaochi.ui.listener;

public interface OnFinishCallBack {
    public void onFinishCallBack();

    public void getonScroll(int scrollY);
}
