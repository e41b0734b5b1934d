/*
 * Handles rows of view type 2 in a MainMultiItemBean list with the title layout; convert binds no
 * data. The class also acts as a View.OnClickListener whose switch has only a default branch, and
 * it can hold a ClickCallback passed to its constructor.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import android.view.View;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;

public class TitleItemDelegate implements View.OnClickListener, ItemConverter<MainMultiItemBean> {
    /**
     * Set only by the one-argument constructor; the no-arg constructor leaves it null.
     */
    private ClickCallback callback;

    public TitleItemDelegate() {

    }

    public TitleItemDelegate(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isForViewType(MainMultiItemBean item, int position) {
        return 2 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, MainMultiItemBean mainMultiItemBean, int position) {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_main_home_title;
    }

    /**
     * Receives a message string; an implementation is handed in through the one-argument
     * constructor.
     */
    public interface ClickCallback {
        void onClickCallBack(String message);
    }
}
