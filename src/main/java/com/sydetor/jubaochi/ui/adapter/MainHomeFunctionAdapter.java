/*
 * Binds home-screen function entries, each made of an icon loaded from a URL and a column name.
 * convert casts each item to MainFunctionBean and hands it to bindFunction, which fills the image
 * and the text on every bind.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.entity.MainFunctionBean;

import java.util.List;

public class MainHomeFunctionAdapter extends BaseQuickAdapter {

    public MainHomeFunctionAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public MainHomeFunctionAdapter(@Nullable List data) {
        super(data);
    }

    public MainHomeFunctionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFunction(helper, (MainFunctionBean) item);
    }

    protected void bindFunction(final BaseViewHolder helper, final MainFunctionBean bean) {
        // When the URL is empty the drawable is cleared, so a recycled row does not keep the
        // previous item's icon while its text changes.
        if (ObjectUtils.isNotEmpty(bean.getImgUrl())) {
            ImageLoader2.setNetImageView((ImageView) helper.getView(R.id.image_view), bean.getImgUrl());
        } else {
            ((ImageView) helper.getView(R.id.image_view)).setImageDrawable(null);
        }
        helper.setText(R.id.txt_desc, bean.getColumnName());
    }
}
