/*
 * Callback reporting a click with the clicked position as an int.
 */
package com.sydetor.jubaochi.ui.listener;

public interface CustomerMagicIndicatorCallBack {
    void onClickCallBack(int position);
}
