/*
 * Callback run when a wheel item is clicked, given that item's index.
 */
package com.sydetor.jubaochi.ui.widget.wheel;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel,int itemIndex);

}
