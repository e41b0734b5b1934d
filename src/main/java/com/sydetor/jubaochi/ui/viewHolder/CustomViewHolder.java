package com.sydetor.jubaochi.ui.viewHolder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Holder for BaseQuickAdapter lists whose rows are filled with chained setText calls.
 */
public class CustomViewHolder extends BaseViewHolder {

    public CustomViewHolder(View view) {
        super(view);
    }

    @Override
    public CustomViewHolder setText(int viewId, CharSequence value) {
        super.setText(viewId, value);
        return this;
    }
}
