/*
 * Binds the rows of a multi-type product list: type 1 is a product card and type 2 is a footer
 * that gets no binding. For SINGLE_PRODUCT_TYPE products a card shows the rate row and divider, a
 * minimum fee and an insurance rate. Other products hide that row and show a market rate with a
 * yearly minimum premium. Each card also loads its images through ImageLoader2 and gets a
 * horizontal nested list of tags built from the semicolon-separated label field.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.NumberFormatUtil;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.entity.ProductInfoBean;
import com.sydetor.jubaochi.ui.itemdelegate.ProductMultiItemBean;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductListAdapter extends BaseMultiItemQuickAdapter<ProductMultiItemBean, BaseViewHolder> {
    private Context context;
    private MainHomeProductTipAdapter tipAdapter;
    private List<ProductMultiItemBean> items;

    public ProductListAdapter(List<ProductMultiItemBean> data) {
        super(data);
    }

    /**
     * Only this constructor maps item types 1 and 2 to layouts and stores the Context that the tag
     * list's layout manager needs.
     */
    public ProductListAdapter(List<ProductMultiItemBean> data, Context context) {
        super(data);
        this.items = data;
        this.context = context;
        addItemType(1, R.layout.item_main_home_product_new);
        addItemType(2, R.layout.item_main_home_footer);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ProductMultiItemBean itemBean) {
        bindProduct(viewHolder, itemBean);
    }

    protected void bindProduct(BaseViewHolder viewHolder, ProductMultiItemBean itemBean) {
        final ProductInfoBean t = itemBean.getBean();
        switch (itemBean.getItemType()) {
            case 1:
                //产品列表
                if ("SINGLE_PRODUCT_TYPE".equals(t.getProductType())) {
                    viewHolder.setGone(R.id.ll_proc_rate, true);
                    viewHolder.setGone(R.id.view_line, true);
                } else {
                    viewHolder.setGone(R.id.ll_proc_rate, false);
                    viewHolder.setGone(R.id.view_line, false);
                }
                //投保人数
                if (ObjectUtils.isNotEmpty(t.getSoldOut())) {
                    viewHolder.setText(R.id.txt_produce_sale, NumberFormatUtil.formatCountNum(Integer.parseInt(t.getSoldOut())));
                } else {
                    viewHolder.setText(R.id.txt_produce_sale, "0");
                }
                if ("SINGLE_PRODUCT_TYPE".equals(t.getProductType())) {
                    // Here the minimum fee is parsed as a double, so decimals are accepted, and
                    // the rate label uses insuranceRate rather than the market rate.
                    viewHolder.setText(R.id.txt_product_rate, NumberFormatUtil.formatCountNum(Double.parseDouble(t.getMinInsuranceFee())) + "元起");
                    //单标准件费率
                    viewHolder.setText(R.id.txt_minpolicy_btn, "费率万" + t.getInsuranceRate());
                } else {
                    // Decimals are cut toward zero before parsing, so "1234.56" becomes 1234. A
                    // value outside the int range makes Integer.parseInt throw.
                    String minPay = NumberFormatUtil.formatCountNum(Integer.parseInt(new BigDecimal(t.getMinInsuranceFee()).setScale(0, BigDecimal.ROUND_DOWN).toString()));
                    viewHolder.setText(R.id.txt_product_rate, "万" + t.getMarketRate());
                    String policyShow = "￥" + minPay + "/年起";
                    //设置最小保单收费金额中字体大小
                    SpannableString ss = new SpannableString(policyShow);
                    // The span starts minPay.length() + 3 characters in, past the currency sign,
                    // minPay and the next two characters, so only the final character is sized to
                    // 10dp. For example, a 3-character minPay gives a 7-character string with the
                    // span over index 6 to 7.
                    ss.setSpan(new AbsoluteSizeSpan(10, true), minPay.length() + 3, policyShow.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.setText(R.id.txt_minpolicy_btn, ss);
                }
                // 设置产品名称
                viewHolder.setText(R.id.txt_product_title, t.getProductName());
                // 设置产品内容图标
                ImageLoader2.setNetImageView((ImageView) viewHolder.getView(R.id.image_produce), t.getMainPage(), R.drawable.ic_index_proc_background);
                // 设置保险公司图标
                ImageLoader2.setNetImageView((ImageView) viewHolder.getView(R.id.image_insure), t.getIconUrl());
                // 是否新产品
                ImageLoader2.setNetImageView((ImageView) viewHolder.getView(R.id.image_view), t.getIsNewProduct());
                // A new tag list, layout manager and tag adapter are created on every bind, so a
                // recycled row starts without the previous product's tags. The tipAdapter field
                // ends up holding the adapter of the most recently bound row.
                final List<String> listTip = new ArrayList<>();
                RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);
                LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                layoutManager.setSmoothScrollbarEnabled(true);
                layoutManager.setAutoMeasureEnabled(true);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                tipAdapter = new MainHomeProductTipAdapter(R.layout.item_main_home_product_tip, listTip);
                recyclerView.setAdapter(tipAdapter);
                // 设置标签(工具)
                if (ObjectUtils.isNotEmpty(t.getLabelUrl())) {
                    if (t.getLabelUrl().contains(";")) {
                        listTip.addAll(Arrays.asList(t.getLabelUrl().split(";")));
                    } else {
                        listTip.add(t.getLabelUrl());
                    }
                }
                break;
            // Type 2 footers and any other type bind nothing.
            default:
                break;
        }
    }
}
