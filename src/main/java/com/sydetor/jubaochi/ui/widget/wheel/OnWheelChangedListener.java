/*
 * Callback run when a wheel's current item changes from oldValue to newValue.
 */
package com.sydetor.jubaochi.ui.widget.wheel;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel,int oldValue,int newValue);

}
