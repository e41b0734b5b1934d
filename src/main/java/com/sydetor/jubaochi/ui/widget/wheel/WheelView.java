/*
 * Adapts LoopView to a NumericWheelAdapter: the item count and texts come from the adapter, and
 * there are none when it is null. currentItem follows the selection and changes only through
 * changeCurrent, which gives each changing listener the old and new index. changeCurrent is
 * reached from setViewAdapter, the non-animated setCurrentItem and the onItemSelected override.
 */
package com.sydetor.jubaochi.ui.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.sydetor.jubaochi.ui.widget.loopview.LoopView;
import com.sydetor.jubaochi.ui.widget.wheel.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of a date or number picker. Items come from a NumericWheelAdapter; it does not loop unless
 * setCyclic(true). Changing listeners hear every change of the current item, whether made by the
 * user or by setCurrentItem.
 */
public class WheelView extends LoopView {

    private NumericWheelAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * Duplicates are kept, so a listener added twice hears each change twice. Removal drops one
     * occurrence.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        setLoop(false);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLoop(false);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLoop(false);
    }

    public NumericWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Replaces the items; the current item is kept when still in range, else the last item.
     */
    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.viewAdapter = adapter;
        int count = getItemCount();
        // Example: with currentItem 30, a new adapter of 28 items moves it to 27 and tells
        // listeners 30 to 27. A null or empty adapter moves it to 0.
        if (currentItem >= count) {
            changeCurrent(Math.max(0, count - 1));
        }
        setInitPosition(currentItem);
    }

    @Override
    protected int getItemCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected String getItemText(int index) {
        String text = viewAdapter == null ? null : viewAdapter.getItemText(index);
        // Missing items read as an empty string, so this method never returns null.
        return text == null ? "" : text;
    }

    public void setCyclic(boolean cyclic) {
        setLoop(cyclic);
    }

    public boolean isCyclic() {
        return isLoop();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Out-of-range indexes wrap when cyclic and are ignored otherwise.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic()) {
                return;
            }
            // Example with 12 items: -1 gives ((-1 % 12) + 12) % 12 = 11, and 25 gives (1 + 12) %
            // 12 = 1. Adding count brings Java's negative remainders back into range.
            index = ((index % count) + count) % count;
        }
        if (animated) {
            // This path does not touch currentItem; the onItemSelected override updates it.
            smoothScrollTo(index);
            return;
        }
        setInitPosition(index);
        changeCurrent(index);
    }

    @Override
    protected void onItemSelected(int oldIndex, int newIndex) {
        super.onItemSelected(oldIndex, newIndex);
        changeCurrent(newIndex);
    }

    private void changeCurrent(int index) {
        // For the same index there is no callback, so repeated selections do not notify twice.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Iterating over a copy lets a listener add or remove listeners inside onChanged without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }
}
