package com.sydetor.jubaochi.ui.widget.loopview;

/**
 * Called when a LoopView comes to rest on an item.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
