/*
 * Single callback reporting a delete at an int position.
 */
package com.sydetor.jubaochi.ui.listener;

public interface OnMarqueeDeleteCallback {
    void onDelete(int position);
}
