/*
 * Binds home rows of view type 3 as a vertical product list with a "more" link. Each time convert
 * runs, it builds a new layout manager and a new MainHomeProductNewAdapter from the bean's product
 * list. Tapping a product logs an analytics event, then opens WebViewToInsureActivity with the
 * product bean and a shop address built from the product's id and type. Tapping txt_more logs an
 * event and calls menuClick(1) on MainActivity when one was supplied.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.sydetor.jubaochi.ui.activity.WebViewToInsureActivity;
import com.sydetor.jubaochi.ui.adapter.MainHomeProductNewAdapter;
import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainHomeProductListItemDelegate implements ItemConverter<MainHomeMultiItemBean> {

    private Context context;
    /**
     * Reassigned on every convert call, so it refers to the adapter of the row bound most
     * recently.
     */
    private MainHomeProductNewAdapter productAdapter;
    private List<MainHomeMultiItemBean> productList = new ArrayList<>();
    /**
     * Set only by the two-argument constructor; when it is null, the more link still logs its
     * event but calls no menu.
     */
    private MainActivity mainActivity;

    public MainHomeProductListItemDelegate() {

    }

    public MainHomeProductListItemDelegate(Context context) {
        this.context = context;
    }

    public MainHomeProductListItemDelegate(Context context, MainActivity mainActivity) {
        this.context = context;
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean isForViewType(MainHomeMultiItemBean item, int position) {
        // Uses the same value 3 as MainHomeProductItemDelegate, but this delegate works on
        // MainHomeMultiItemBean lists.
        return 3 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, final MainHomeMultiItemBean bean, int position) {
        RecyclerView mRecyclerView = holder.getView(R.id.recycler_view);

        // The vertical orientation with reverseLayout false stacks products top to bottom; nested
        // scrolling is turned off below, so the outer container handles scrolling.
        LinearLayoutManager layoutmanager1 = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutmanager1.setSmoothScrollbarEnabled(true);
        layoutmanager1.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutmanager1);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        productAdapter = new MainHomeProductNewAdapter(R.layout.item_main_home_product_new, bean.getProcList(), context);

        mRecyclerView.setAdapter(productAdapter);

        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Logs the clicked position and the product's id before the address is built and
                // the screen opens.
                AnalyticsLogger.postBothInsureLog(position, bean.getProcList().get(position).getId());

                // 商品
                String loadUrl = "http://m.shop.example/#/" + bean.getProcList().get(position).getProductId() + "/" + bean.getProcList().get(position).getProductType();

                // The address ends with the product id and type separated by a slash; for example,
                // id 12 and type D end it in /12/D. The product bean travels under the key
                // ProductInfoBean and the address under loadUrl.
                context.startActivity(new Intent(context, WebViewToInsureActivity.class)
                        .putExtra("ProductInfoBean", (Serializable)bean.getProcList().get(position))
                        .putExtra("loadUrl", loadUrl));
            }
        });




        holder.setOnClickListener(R.id.txt_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //首页产品列表查看更多埋点
                AnalyticsLogger.postMoreProductMainnLog();

                // isNotEmpty here acts as a null check on the activity reference.
                if (ObjectUtils.isNotEmpty(mainActivity)) {
                    mainActivity.menuClick(1);
                }

            }
        });


    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_main_home_product_list;
    }
}
