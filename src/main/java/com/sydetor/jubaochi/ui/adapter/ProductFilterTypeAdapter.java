/*
 * Shows each filter value as a chip whose look follows the bean's check flag. Checked values get
 * an orange-stroked background and the theme colour; unchecked ones get a grey-stroked background
 * and the regular font colour. Taps on the value view are registered as child clicks, so selection
 * is handled outside through the adapter's item-child-click listener.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.entity.ProductFilterValueBean;

import java.util.List;

public class ProductFilterTypeAdapter extends BaseQuickAdapter<ProductFilterValueBean, BaseViewHolder> {

    private Context context;
    private List<ProductFilterValueBean> filterValues;

    public ProductFilterTypeAdapter(@LayoutRes int layoutResId, @Nullable List<ProductFilterValueBean> data) {
        super(layoutResId, data);
        this.filterValues = data;
    }

    public ProductFilterTypeAdapter(@Nullable List<ProductFilterValueBean> data) {
        super(data);
    }

    public ProductFilterTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ProductFilterValueBean bean) {
        bindFilterValue(viewHolder, bean);
    }

    protected void bindFilterValue(BaseViewHolder viewHolder, ProductFilterValueBean bean) {
        // Child-click registration sends txt_value taps, with the row position, to the adapter's
        // OnItemChildClickListener.
        viewHolder.setText(R.id.txt_value, bean.getValue()).addOnClickListener(R.id.txt_value);
        // Both branches set the background and the colour, so a recycled chip never keeps the
        // other state's look.
        if (bean.isCheck()) {
            viewHolder.setBackgroundRes(R.id.txt_value, R.drawable.shape_radius5_orange_stroke_white_bg).setTextColor(R.id.txt_value, viewHolder.getConvertView().getResources().getColor(R.color.theme_color));
        } else {
            viewHolder.setBackgroundRes(R.id.txt_value, R.drawable.shape_radius5_grey_stroke_white_bg).setTextColor(R.id.txt_value, viewHolder.getConvertView().getResources().getColor(R.color.important_font));
        }
    }

}
