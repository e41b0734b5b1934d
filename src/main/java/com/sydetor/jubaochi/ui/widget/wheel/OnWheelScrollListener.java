/*
 * Callbacks run when a wheel starts scrolling and when it stops.
 */
package com.sydetor.jubaochi.ui.widget.wheel;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);

}
