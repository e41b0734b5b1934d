/*
 * Binds one product row of the home list. Items whose view type is 3 are claimed by this delegate
 * and inflated from the home product layout. Each row is filled from the wrapped product bean: its
 * name, description, sales count, minimum rate and cost, and thumbnail.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import android.widget.ImageView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.common.util.FormatUtil;
import com.sydetor.jubaochi.common.util.glide.GlideUtil;
import com.sydetor.jubaochi.ui.listener.ItemViewDelegate;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;

public class MainProductItemDelegate implements ItemViewDelegate<MainMultiItemBean> {

    @Override
    public boolean isForViewType(MainMultiItemBean item, int position) {
        return 3 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, MainMultiItemBean mainMultiItemBean, int position) {
        // The rate block is visible only when the product type equals "D". Both branches set the
        // visibility explicitly, so the result depends only on the current bean.
        if ("D".equals(mainMultiItemBean.getBean().getProductType())) {
            holder.setVisible(R.id.ll_proc_rate, true);
        } else {
            holder.setVisible(R.id.ll_proc_rate, false);
        }

        holder.setText(R.id.txt_product_title, mainMultiItemBean.getBean().getProductName());
        holder.setText(R.id.txt_product_desc, mainMultiItemBean.getBean().getProductDescription());
        // An empty count shows "0". A non-empty one must parse as a decimal int, or
        // Integer.valueOf throws NumberFormatException before formatting.
        if (EmptyUtils.isNotEmpty(mainMultiItemBean.getBean().getNum())) {
            holder.setText(R.id.txt_produce_sale, FormatUtil.formatCountNum(Integer.valueOf(mainMultiItemBean.getBean().getNum())));
        } else {
            holder.setText(R.id.txt_produce_sale, "0");
        }
        holder.setText(R.id.txt_product_rate, mainMultiItemBean.getBean().getMinPolicyRate());
        holder.setText(R.id.txt_product_cost, mainMultiItemBean.getBean().getMinPolicyPay());
        // The image URL is passed to GlideUtil together with the background drawable resource.
        GlideUtil.setNetImageView((ImageView) holder.getView(R.id.image_produce), mainMultiItemBean.getBean().getSmImg(), R.drawable.ic_index_proc_background);
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_main_home_product;
    }
}
