package com.sydetor.jubaochi.ui.adapter;

import android.widget.ImageView;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;

import java.util.List;

/**
 * 意见箱中已选图片（本地路径）的列表。
 */
public class FeedBackPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FeedBackPictureAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader2.setLocalImageView((ImageView) helper.getView(R.id.item_grida_image), item);
    }
}
