/*
 * Binds product cards on the home screen and fills a nested horizontal list of label images on
 * each card. The price and rate layout differs between single products and other product types.
 * convert casts each item to ProductInfoBean, and bindProduct sets visibility, sales count, price
 * lines, title and three images, then builds a fresh tag adapter. The Glide call uses the context
 * field, which only the three-argument constructor sets. tipAdapter is overwritten on every bind,
 * so it refers to the most recently bound card's tag adapter.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.android.treasurepool.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.common.util.NumberFormatUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.entity.ProductInfoBean;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainHomeProductNewAdapter extends BaseQuickAdapter {

    private MainHomeProductTipAdapter tipAdapter;
    private Context context;

    public MainHomeProductNewAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public MainHomeProductNewAdapter(int layoutResId, @Nullable List<ProductInfoBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public MainHomeProductNewAdapter(@Nullable List data) {
        super(data);
    }

    public MainHomeProductNewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProduct(helper, (ProductInfoBean) item);
    }

    protected void bindProduct(final BaseViewHolder helper, final ProductInfoBean bean) {

        if ("SINGLE_PRODUCT_TYPE".equals(bean.getProductType())) {
            // Single products show the rate block and its divider; other types hide both.
            helper.setGone(R.id.ll_proc_rate, true);
            helper.setGone(R.id.view_line, true);
        } else {
            helper.setGone(R.id.ll_proc_rate, false);
            helper.setGone(R.id.view_line, false);
        }

        if (ObjectUtils.isNotEmpty(bean.getSoldOut())) {
            // When present, soldOut must be an integer string, because Integer.parseInt throws on
            // anything else; an empty value shows "0".
            helper.setText(R.id.txt_produce_sale, NumberFormatUtil.formatCountNum(Integer.parseInt(bean.getSoldOut())));
        } else {
            helper.setText(R.id.txt_produce_sale, "0");
        }

        //计算起价
        if ("SINGLE_PRODUCT_TYPE".equals(bean.getProductType())) {
            // Single products show the formatted minimum fee with "元起" (from … yuan), and the rate
            // as "费率万" followed by insuranceRate.
            helper.setText(R.id.txt_product_rate, NumberFormatUtil.formatCountNum(Double.parseDouble(bean.getMinInsuranceFee())) + "元起");
            helper.setText(R.id.txt_minpolicy_btn, "费率万" + bean.getInsuranceRate());
        } else {
            // For other types the minimum fee is truncated toward zero to whole yuan before
            // formatting, so "1234.99" becomes 1234.
            BigDecimal bigDecimal = new BigDecimal(bean.getMinInsuranceFee());
            int money = Integer.parseInt(bigDecimal.setScale(0, BigDecimal.ROUND_DOWN).toString());
            String sMoney = NumberFormatUtil.formatCountNum(money);
            helper.setText(R.id.txt_product_rate, "万" + bean.getMarketRate());
            String sMinpolicy = "￥" + sMoney + "/年起";
            SpannableString ss = new SpannableString(sMinpolicy);
            // The span skips "￥", the money text and "/年", so only the final "起" is drawn at 10dp.
            // For sMoney "500" the text is "￥500/年起", seven characters, and the span covers index
            // 6 to 7.
            ss.setSpan(new AbsoluteSizeSpan(10, true), sMoney.length() + 3, sMinpolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.txt_minpolicy_btn, ss);
        }

        helper.setText(R.id.txt_product_title, bean.getProductName());
        ImageLoader2.setNetImageView((ImageView) helper.getView(R.id.image_produce), bean.getMainPage(),R.drawable.ic_index_proc_background);

        Glide.with(context)
                .load(bean.getIconUrl()).into((ImageView) helper.getView(R.id.image_insure));
        // The value of getIsNewProduct is passed as the image source for image_view.
        ImageLoader2.setNetImageView((ImageView) helper.getView(R.id.image_view), bean.getIsNewProduct());

        // A new list and a new tag adapter are made on every bind, so no card shares tag data with
        // another card.
        final List list = new ArrayList();
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the inner horizontal list does not take part in the
        // outer list's scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        tipAdapter = new MainHomeProductTipAdapter(R.layout.item_main_home_product_tip, list);
        recyclerView.setAdapter(tipAdapter);
        // labelUrl holds one URL or several joined by ";", so "a;b" yields two tags; an empty
        // value yields no tags.
        if (ObjectUtils.isNotEmpty(bean.getLabelUrl())) {
            if (bean.getLabelUrl().contains(";")) {
                String[] arrays = bean.getLabelUrl().split(";");
                list.addAll(Arrays.asList(arrays));
            } else {
                list.add(bean.getLabelUrl());
            }
        }
    }

}
