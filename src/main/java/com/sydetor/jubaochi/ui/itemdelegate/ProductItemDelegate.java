/*
 * Binds one product row of a multi-type home list: it claims items with view type 1, and convert
 * fills text, images and a horizontal tag strip from the item's ProductInfoBean. Single-product
 * items show the rate block and divider and price the button "from" (起); every other type hides
 * them and prices per year (/年). Each bind builds a new layout manager and adapter for the tag
 * strip and fills the strip from the semicolon-separated label string.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.NumberFormatUtil;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.entity.ProductInfoBean;
import com.sydetor.jubaochi.ui.adapter.MainHomeProductTipAdapter;
import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductItemDelegate implements ItemConverter<ProductMultiItemBean> {
    /**
     * Stays null when the no-arg constructor is used; it is only read when building the tag
     * strip's layout manager.
     */
    private Context context;

    public ProductItemDelegate() {
    }

    public ProductItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(ProductMultiItemBean item, int position) {
        return 1 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, ProductMultiItemBean productMultiItemBean, int position) {
        ProductInfoBean bean = productMultiItemBean.getBean();
        // Only the exact string SINGLE_PRODUCT_TYPE counts as a single product; because equals is
        // called on the literal, a null type simply falls into the else branch.
        if ("SINGLE_PRODUCT_TYPE".equals(bean.getProductType())) {
            holder.setVisible(R.id.ll_proc_rate, true);
            holder.setVisible(R.id.view_line, true);
        } else {
            holder.setVisible(R.id.ll_proc_rate, false);
            holder.setVisible(R.id.view_line, false);
        }
        // A soldOut value that passes isNotEmpty must parse as a number, otherwise parseDouble
        // throws NumberFormatException; values failing the check show 0.
        if (ObjectUtils.isNotEmpty(bean.getSoldOut())) {
            holder.setText(R.id.txt_produce_sale, NumberFormatUtil.formatCountNum(Double.parseDouble(bean.getSoldOut())));
        } else {
            holder.setText(R.id.txt_produce_sale, "0");
        }
        String minFee;
        String formatBtn;
        if ("SINGLE_PRODUCT_TYPE".equals(bean.getProductType())) {
            // minInsuranceFee is parsed in both branches with no empty check, so it must be a
            // numeric string.
            minFee = NumberFormatUtil.formatCountNum(Double.parseDouble(bean.getMinInsuranceFee()));
            formatBtn = "￥" + minFee + "起";
            holder.setText(R.id.txt_product_rate, "万" + bean.getInsuranceRate() * 100);
        } else {
            minFee = NumberFormatUtil.formatCountNum(Double.parseDouble(bean.getMinInsuranceFee()));
            formatBtn = "￥" + minFee + "/年";
            holder.setText(R.id.txt_product_rate, "万" + bean.getMarketRate() * 100);
        }
        SpannableString spannableString = new SpannableString(formatBtn);
        // Shrinks only the suffix to 10dp: the yuan sign is index 0 and the fee fills indexes 1 to
        // minFee.length(), so the span starts just after the fee. For minFee 100, ￥100起 gets a
        // span from 4 to 5 covering 起, and ￥100/年 gets 4 to 6 covering /年.
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), minFee.length() + 1, formatBtn.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.txt_product_title, bean.getProductName())
                .setText(R.id.txt_minpolicy_btn, spannableString);

        ImageLoader2.setNetImageView((ImageView) holder.getView(R.id.image_produce), bean.getJbcPictureUrl(), R.drawable.ic_index_proc_background);
        ImageLoader2.setNetImageView((ImageView) holder.getView(R.id.image_insure), bean.getIconUrl());
        ImageLoader2.setNetImageView((ImageView) holder.getView(R.id.image_view), bean.getIsNewProduct());

        List<String> procTipList = new ArrayList<>();
        RecyclerView rv = (RecyclerView) holder.getView(R.id.recycler_view);
        LinearLayoutManager manager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);

        rv.setLayoutManager(manager);
        // Disabling nested scrolling stops the strip's scrolls from being passed on to a scrolling
        // parent.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);

        tipAdapter = new MainHomeProductTipAdapter(R.layout.item_main_home_product_tip, procTipList);
        rv.setAdapter(tipAdapter);

        if (ObjectUtils.isNotEmpty(bean.getLabelUrl())) {
            // A label string with semicolons becomes one tip per piece, so a;b gives two tips;
            // without a semicolon the whole string is one tip, and values failing isNotEmpty add
            // none. String.split drops trailing empty pieces, so a;b; also gives two.
            if (bean.getLabelUrl().contains(";")) {
                procTipList.addAll(Arrays.asList(bean.getLabelUrl().split(";")));
            } else {
                procTipList.add(bean.getLabelUrl());
            }
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_main_home_product_new;
    }

    /**
     * Replaced on every convert call, so it only refers to the strip of the row bound last.
     */
    private MainHomeProductTipAdapter tipAdapter;
}
