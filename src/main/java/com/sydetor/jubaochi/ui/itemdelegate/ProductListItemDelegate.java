/*
 * Fills one product card in a multi-type list: isForViewType claims items of view type 1,
 * getItemViewLayoutId names the card layout, and convert reads the item's ProductInfoBean into the
 * holder. convert shows or hides the rate block by product type, formats the sold count and a
 * price button whose suffix is drawn smaller, loads three images through GlideUtil, and rebuilds a
 * horizontal tag list from the semicolon-separated label value.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.common.util.FormatUtil;
import com.sydetor.jubaochi.common.util.glide.GlideUtil;
import com.sydetor.jubaochi.entity.ProductInfoBean;
import com.sydetor.jubaochi.ui.adapter.MainHomeProductTipAdapter;
import com.sydetor.jubaochi.ui.listener.ItemViewDelegate;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductListItemDelegate  implements ItemViewDelegate<ProductMultiItemBean> {

    /**
     * context only feeds the layout manager built in convert and stays null after the no-argument
     * constructor; adapter is replaced on every bind, so it holds the last bound row's tag
     * adapter.
     */
    private Context context;
    private MainHomeProductTipAdapter adapter;
    public ProductListItemDelegate() {

    }

    public ProductListItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_main_home_product_new;
    }

    @Override
    public boolean isForViewType(ProductMultiItemBean productMultiItemBean, int position) {
        // Any view type other than 1 returns false.
        return 1 == productMultiItemBean.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, ProductMultiItemBean productMultiItemBean, int position) {
        ProductInfoBean productInfoBean = productMultiItemBean.getBean();

        // Both views are set in either branch because a reused holder may still show them from an
        // earlier row.
        if ("SINGLE_PRODUCT_TYPE".equals(productInfoBean.getProductType())){
            holder.setVisible(R.id.ll_proc_rate,true);
            holder.setVisible(R.id.view_line,true);
        }else {
            holder.setVisible(R.id.ll_proc_rate,false);
            holder.setVisible(R.id.view_line,false);
        }

        // An empty count shows 0; otherwise the text must parse as a number or parseDouble throws.
        if (EmptyUtils.isNotEmpty(productInfoBean.getSoldOut())){
            double soldOut = Double.parseDouble(productInfoBean.getSoldOut());
            holder.setText(R.id.txt_produce_sale, FormatUtil.formatCountNum(soldOut));
        }else {
            holder.setText(R.id.txt_produce_sale,"0");
        }

        String price;
        String btnTxt;
        // getMinInsuranceFee must parse as a number in both branches; single products show the
        // insurance rate, others the market rate, times 100, so 0.5 shows as 50.0.
        if ("SINGLE_PRODUCT_TYPE".equals(productInfoBean.getProductType())){
            price = FormatUtil.formatCountNum(Double.parseDouble(productInfoBean.getMinInsuranceFee()));
            btnTxt = "￥" + price + "起";
            holder.setText(R.id.txt_product_rate,"万"+ productInfoBean.getInsuranceRate()*100.0);
        }else {
            price = FormatUtil.formatCountNum(Double.parseDouble(productInfoBean.getMinInsuranceFee()));
            btnTxt = "￥" + price + "/年";
            holder.setText(R.id.txt_product_rate,"万"+ productInfoBean.getMarketRate()*100.0);
        }

        SpannableString spannableString = new SpannableString(btnTxt);
        int sizeDp = 10;
        // The span skips the one-character currency sign and the price, shrinking only the suffix
        // to 10dp: for price 100, ￥100起 has length 5 and the span runs from 4 to 5.
        spannableString.setSpan(new AbsoluteSizeSpan(sizeDp,true),price.length()+1,btnTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.setText(R.id.txt_product_title,productInfoBean.getProductName())
                .setText(R.id.txt_minpolicy_btn,spannableString);

        GlideUtil.setNetImageView((ImageView) holder.getView(R.id.image_produce),productInfoBean.getJbcPictureUrl(),R.drawable.ic_index_proc_background);
        GlideUtil.setNetImageView((ImageView) holder.getView(R.id.image_insure),productInfoBean.getIconUrl());
        GlideUtil.setNetImageView((ImageView) holder.getView(R.id.image_view),productInfoBean.getIsNewProduct());

        final List<String> tipLists = new ArrayList<>();

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);

        // The layout manager and adapter are rebuilt on each bind so a recycled row drops the
        // previous product's tags.
        LinearLayoutManager manager = new WrapContentLinearLayoutManager(context, OrientationHelper.HORIZONTAL,false);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new MainHomeProductTipAdapter(R.layout.item_main_home_product_tip,tipLists);
        recyclerView.setAdapter(adapter);

        // tipLists is filled after being handed to the adapter; a;b gives two tags, and split
        // drops trailing empties, so a;b; also gives two.
        if (EmptyUtils.isNotEmpty(productInfoBean.getLabelUrl())){
            if (productInfoBean.getLabelUrl().contains(";")) {
                tipLists.addAll(Arrays.asList(productInfoBean.getLabelUrl().split(";")));
            }else {
                tipLists.add(productInfoBean.getLabelUrl());
            }
        }
    }
}
