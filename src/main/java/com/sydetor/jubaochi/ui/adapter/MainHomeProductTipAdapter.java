/*
 * Shows one image per item, treating each item as an image URL string loaded into image_tag.
 * MainHomeProductNewAdapter creates one for the tag row of each product card. convert casts each
 * item to String before bindTag loads it.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;

import java.util.List;

public class MainHomeProductTipAdapter extends BaseQuickAdapter {


    public MainHomeProductTipAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public MainHomeProductTipAdapter(@Nullable List data) {
        super(data);
    }

    public MainHomeProductTipAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTag(helper, (String) item);
    }

    protected void bindTag(final BaseViewHolder helper, final String bean) {
        ImageLoader2.setNetImageView((ImageView) helper.getView(R.id.image_tag), bean);

    }
}
