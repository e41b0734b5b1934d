/*
 * Supplies a layout id, tests whether an item at a position matches, and binds matching items into
 * a ViewHolder.
 */
package com.sydetor.jubaochi.ui.callback;

import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;

public interface ItemConverter<T> {

    void convert(ViewHolder helper, T t, int position);

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

}
