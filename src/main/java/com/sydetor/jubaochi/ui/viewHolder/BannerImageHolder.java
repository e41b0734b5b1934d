package com.sydetor.jubaochi.ui.viewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.ui.widget.banner.ViewHolder2;

/**
 * One home banner page: a full-size image. The data may be a url, a file, a bitmap or a drawable
 * id, whatever ImageLoader2 accepts.
 */
public class BannerImageHolder implements ViewHolder2<Object> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, Object data) {
        ImageLoader2.setObjectImageView(imageView, data, R.drawable.ic_proc_background);
    }
}
