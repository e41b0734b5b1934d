/*
 * Drives a RecyclerView by handing each row to a delegate held in an ItemViewDelegateManager. For
 * each position, getItemViewType finds the delegate that accepts the item, onCreateViewHolder
 * inflates that delegate's layout, and onBindViewHolder lets the same matching delegate fill the
 * holder. ItemConverter objects are wrapped into delegates, so both kinds can be mixed in one
 * adapter.
 */
package com.sydetor.jubaochi.common.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.listener.ItemViewDelegate;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by delegates, one per view type. Each item goes to the
 * delegate whose isForViewType accepts it, which names the layout and binds the row.
 * The adapter keeps the caller's list, so callers change that list and then notify.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    /**
     * The caller's own list, not a copy; a null list counts as zero rows.
     */
    protected List<T> mDatas;

    protected ItemViewDelegateManager<T> mItemViewDelegateManager;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
        mItemViewDelegateManager = new ItemViewDelegateManager<>();
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates this returns the default type 0, but onCreateViewHolder still looks up
        // a delegate for that type, so at least one must be added before rows are shown.
        if (!useItemViewDelegateManager()) {
            return super.getItemViewType(position);
        }
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mItemViewDelegateManager.getItemViewLayoutId(viewType);
        return ViewHolder.createViewHolder(parent.getContext(), parent, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is read at the bind position, while the position handed to delegates is the
        // holder's adapter position.
        convert(holder, mDatas.get(position));
    }

    public void convert(ViewHolder holder, T t) {
        mItemViewDelegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    /**
     * Without a view type, the manager assigns the lowest free one from its current count upward.
     */
    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemConverter<T> converter) {
        return addItemViewDelegate(asDelegate(converter));
    }

    /**
     * Throws IllegalArgumentException when viewType already has a delegate.
     */
    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemConverter<T> converter) {
        return addItemViewDelegate(viewType, asDelegate(converter));
    }

    protected boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    /**
     * ItemConverter has the same three methods as ItemViewDelegate; this hands them through.
     */
    private static <T> ItemViewDelegate<T> asDelegate(final ItemConverter<T> converter) {
        // Each call makes a new wrapper, so adding the same converter twice registers two
        // delegates under different view types.
        return new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return converter.getItemViewLayoutId();
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return converter.isForViewType(item, position);
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                converter.convert(holder, t, position);
            }
        };
    }
}
