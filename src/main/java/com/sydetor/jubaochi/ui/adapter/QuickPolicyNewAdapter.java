/*
 * Runs the quick-policy screen as one list with three item types. Type 0 is a past policy that can
 * be reopened for purchase, type 1 is a block holding a nested vertical product list and a more
 * link, and type 2 is an empty state whose text and login button depend on login status. Policy
 * and product taps are first reported to AnalyticsLogger with position and id, and then every
 * navigation starts an activity from the stored Context. Only the Context-taking constructor
 * stores that context, which the type 1 layout manager and the click handlers use.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.util.NumberFormatUtil;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.entity.MyPolicyDBean;
import com.sydetor.jubaochi.entity.ProductInfoBean;
import com.sydetor.jubaochi.ui.activity.InsuranceBuyNewActivity;
import com.sydetor.jubaochi.ui.activity.InsuranceProductsActivity;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.activity.WebViewToInsureActivity;
import com.sydetor.jubaochi.ui.itemdelegate.ProductMultiItemBean2;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class QuickPolicyNewAdapter extends BaseMultiItemQuickAdapter<ProductMultiItemBean2, BaseViewHolder> {
    private MainHomeProductNewAdapter productAdapter;
    private Context context;
    private List<ProductMultiItemBean2> items;

    public QuickPolicyNewAdapter(List<ProductMultiItemBean2> data, Context context) {
        super(data);
        this.items = data;
        this.context = context;
        // Types are mapped by number, not in registration order: 0 is the policy row, 2 the empty
        // state and 1 the product block. Each bean's getItemType must return one of these values.
        addItemType(0, R.layout.item_quick_policy_list);
        addItemType(2, R.layout.item_quick_policy_empty);
        addItemType(1, R.layout.item_quick_policy_product_list);
    }

    public QuickPolicyNewAdapter(List<ProductMultiItemBean2> data) {
        super(data);
        this.items = data;
        addItemType(0, R.layout.item_quick_policy_list);
        addItemType(2, R.layout.item_quick_policy_empty);
        addItemType(1, R.layout.item_quick_policy_product_list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ProductMultiItemBean2 multiItemBean2) {
        bindItem(viewHolder, multiItemBean2);
    }

    protected void bindItem(final BaseViewHolder viewHolder, final ProductMultiItemBean2 multiItemBean2) {
        switch (multiItemBean2.getItemType()) {
            case 0:
                final MyPolicyDBean p = multiItemBean2.getPolicyBean();
                // formatProductName returns a map for the product name. The entry under "0" is
                // shown as the title and the entry under "1" goes in the policy time view.
                Map<String, String> nameMap = NumberFormatUtil.formatProductName(p.getProductName());
                viewHolder.setText(R.id.insureId, nameMap.get("0"))
                        .setText(R.id.insured, p.getByPolicyHolder())
                        .setText(R.id.transportFromTo, p.getTransportFrom() + " - " + p.getTransportTo())
                        .setText(R.id.insureDate, p.getTransportDate())
                        .setText(R.id.tv_policyTime, nameMap.get("1"));
                ImageLoader2.setNetImageView((ImageView) viewHolder.getView(R.id.image_view_insure), p.getJbcLogoUrl());
                // The row tap and the copy tap each log the same event and start
                // InsuranceBuyNewActivity with identical extras, with origin fixed to "quick". The
                // adapter position is read at click time and is -1 while the row is being removed.
                viewHolder.setOnClickListener(R.id.ll_quick_policy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsLogger.postQuickPolicyListLog(viewHolder.getAdapterPosition(), p.getId());
                        context.startActivity(new Intent(context, InsuranceBuyNewActivity.class)
                                .putExtra("policyId", p.getId())
                                .putExtra("origin", "quick")
                                .putExtra("productType", p.getProductType())
                                .putExtra("productCode", p.getProductCode())
                                .putExtra("policyRate", p.getPolicyRate())
                                .putExtra("minPolicyPay", p.getMinPolicyPay()));
                    }
                });
                viewHolder.setOnClickListener(R.id.copyMe, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsLogger.postQuickPolicyListLog(viewHolder.getAdapterPosition(), p.getId());
                        context.startActivity(new Intent(context, InsuranceBuyNewActivity.class)
                                .putExtra("policyId", p.getId())
                                .putExtra("origin", "quick")
                                .putExtra("productType", p.getProductType())
                                .putExtra("productCode", p.getProductCode())
                                .putExtra("policyRate", p.getPolicyRate())
                                .putExtra("minPolicyPay", p.getMinPolicyPay()));
                    }
                });
                break;
            case 1:
                // A fresh layout manager and MainHomeProductNewAdapter are built over the bean's
                // product list on every bind, and the productAdapter field keeps only the latest
                // one. Nested scrolling is turned off, so the inner list leaves scrolling to the
                // outer one.
                RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);
                LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                layoutManager.setSmoothScrollbarEnabled(true);
                layoutManager.setAutoMeasureEnabled(true);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                productAdapter = new MainHomeProductNewAdapter(R.layout.item_main_home_product_new, multiItemBean2.getProcList(), context);
                recyclerView.setAdapter(productAdapter);
                // position is the index within the nested adapter, so it indexes getProcList()
                // directly. Each element is cast to ProductInfoBean and to Serializable for the
                // intent extra, so it must be both.
                productAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        //统计产品列表点击事件
                        AnalyticsLogger.postProductListLog(position, ((ProductInfoBean) multiItemBean2.getProcList().get(position)).getId());
                        // The product page address ends with productId, a slash and productType;
                        // for example, id 12 and type A give a path ending in "12/A". The whole
                        // bean is passed along with the address.
                        String url = "http://m.shop.example/#/" + ((ProductInfoBean) multiItemBean2.getProcList().get(position)).getProductId() + "/" + ((ProductInfoBean) multiItemBean2.getProcList().get(position)).getProductType();
                        context.startActivity(new Intent(context, WebViewToInsureActivity.class)
                                .putExtra("ProductInfoBean", (Serializable) multiItemBean2.getProcList().get(position))
                                .putExtra("loadUrl", url));

                    }
                });
                //额外添加更多按钮跳转到产品列表界面
                viewHolder.setOnClickListener(R.id.txt_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, InsuranceProductsActivity.class));
                    }
                });
                break;
            case 2:
                // Login state is read at bind time. Logged-in users see the no-history text with
                // the login button hidden. Logged-out users see a login prompt and a visible
                // button that opens LoginNewActivity. The button's listener is attached only in
                // the logged-out branch.
                if (AppData.getInstance().isLogin()) {
                    viewHolder.setText(R.id.empty_text, "暂无历史保单");
                    viewHolder.setGone(R.id.login_btn, false);
                } else {
                    viewHolder.setText(R.id.empty_text, "您还没有登录，请快去登录吧~");
                    viewHolder.setGone(R.id.login_btn, true);
                    viewHolder.setOnClickListener(R.id.login_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, LoginNewActivity.class));
                        }
                    });
                }
                break;
        }
    }
}
