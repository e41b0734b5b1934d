/*
 * Maps view types to row delegates for MultiItemTypeAdapter. SparseArrayCompat keeps its keys in
 * ascending order, so getItemViewType and convert both try delegates in view-type order and take
 * the first whose isForViewType accepts the item. convert repeats that search instead of using the
 * holder's view type, so isForViewType must give the same answer both times.
 */
package com.sydetor.jubaochi.common.base.adapter;

import android.support.v4.util.SparseArrayCompat;

import com.sydetor.jubaochi.ui.listener.ItemViewDelegate;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;

/**
 * Keeps the row delegates of a MultiItemTypeAdapter by view type. The first delegate (in view-type
 * order) whose isForViewType accepts an item decides that item's view type.
 */
public class ItemViewDelegateManager<T> {

    private SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        // Picks the lowest free type from the current count upward. For example, with types 0 and
        // 2 taken the size is 2, which is busy, so this delegate gets 3.
        int viewType = delegates.size();
        while (delegates.get(viewType) != null) {
            viewType++;
        }
        delegates.put(viewType, delegate);
        return this;
    }

    /**
     * @throws IllegalArgumentException when viewType already has a delegate
     */
    public ItemViewDelegateManager<T> addDelegate(int viewType, ItemViewDelegate<T> delegate) {
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException("An ItemViewDelegate is already registered for the viewType = "
                    + viewType + ". Already registered ItemViewDelegate is " + delegates.get(viewType));
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public ItemViewDelegateManager<T> removeDelegate(ItemViewDelegate<T> delegate) {
        // A delegate that is not registered leaves the map unchanged; removing one frees its view
        // type for later automatic picks.
        int index = delegates.indexOfValue(delegate);
        if (index >= 0) {
            delegates.removeAt(index);
        }
        return this;
    }

    /**
     * @throws IllegalArgumentException when no delegate accepts the item
     */
    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public void convert(ViewHolder holder, T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }

    /**
     * Null when viewType has no delegate, so getItemViewLayoutId needs a registered viewType.
     */
    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }

    public int getItemViewLayoutId(int viewType) {
        return getItemViewDelegate(viewType).getItemViewLayoutId();
    }
}
