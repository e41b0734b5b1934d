/*
 * Contract for one row type: its layout id, which items it claims, and how it binds them.
 */
package com.sydetor.jubaochi.ui.listener;

import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();
    boolean isForViewType(T item, int position);
    void convert(ViewHolder holder, T t, int position);

}
