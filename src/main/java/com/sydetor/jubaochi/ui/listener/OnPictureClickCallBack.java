/*
 * Single callback reporting an int position, named onCallBack.
 */
package com.sydetor.jubaochi.ui.listener;

public interface OnPictureClickCallBack {
    void onCallBack(int position);
}
