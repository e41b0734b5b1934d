/*
 * List adapter that gives every item the same layout. It registers a single view delegate with
 * MultiItemTypeAdapter that matches every item and returns the layoutId given to the constructor.
 * Binding for each item is passed to the subclass's convertItem.
 */
package com.sydetor.jubaochi.common.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected Context context;
    protected int layoutId;
    protected List<T> data;
    protected LayoutInflater inflater;

    public CommonAdapter(final Context context, final int layoutId, List<T> data) {
        super(context, data);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        // Holds the same list reference that was passed to the superclass, so both work on one
        // list.
        this.data = data;

        // isForViewType returns true for every item and position, so this one delegate claims all
        // rows.
        addItemViewDelegate(new ItemConverter<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                // Forwards through CommonAdapter.this to the subclass's binding for this row's
                // holder, item and position.
                CommonAdapter.this.convertItem(holder, t, position);
            }
        });
    }

    protected abstract void convertItem(ViewHolder viewHolder, T t, int position);

}
