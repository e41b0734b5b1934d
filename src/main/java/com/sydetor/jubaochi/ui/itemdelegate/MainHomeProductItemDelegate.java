/*
 * Binds rows of view type 3 in a MainMultiItemBean list as a product card. The card shows the
 * title, description, sales count, rate, cost and a network image. The rate block appears only for
 * product type "D".
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import android.widget.ImageView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.NumberFormatUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;

public class MainHomeProductItemDelegate implements ItemConverter<MainMultiItemBean> {

    @Override
    public boolean isForViewType(MainMultiItemBean item, int position) {
        return 3 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, MainMultiItemBean mainMultiItemBean, int position) {
        // Calling equals on the constant "D" avoids a null check; a null or any other product type
        // hides ll_proc_rate.
        if ("D".equals(mainMultiItemBean.getBean().getProductType())) {
            holder.setVisible(R.id.ll_proc_rate, true);
        } else {
            holder.setVisible(R.id.ll_proc_rate, false);
        }

        holder.setText(R.id.txt_product_title, mainMultiItemBean.getBean().getProductName());
        holder.setText(R.id.txt_product_desc, mainMultiItemBean.getBean().getProductDescription());

        // The count arrives as a string, is parsed with Integer.valueOf and then formatted by
        // formatCountNum. An empty value shows "0", and a non-numeric value makes Integer.valueOf
        // throw NumberFormatException.
        if (ObjectUtils.isNotEmpty(mainMultiItemBean.getBean().getNum())) {
            holder.setText(R.id.txt_produce_sale, NumberFormatUtil.formatCountNum(Integer.valueOf(mainMultiItemBean.getBean().getNum())));
        } else {
            holder.setText(R.id.txt_produce_sale, "0");
        }

        holder.setText(R.id.txt_product_rate, mainMultiItemBean.getBean().getMinPolicyRate());
        holder.setText(R.id.txt_product_cost, mainMultiItemBean.getBean().getMinPolicyPay());

        // ic_index_proc_background is passed to the image loader as the fallback drawable for the
        // product picture.
        ImageLoader2.setNetImageView((ImageView) holder.getView(R.id.image_produce), mainMultiItemBean.getBean().getSmImg(), R.drawable.ic_index_proc_background);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_main_home_product;
    }
}
