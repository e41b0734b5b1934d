/*
 * Binds each filter-category row (view type 0). The row shows the category name and a flow-laid
 * list of the category's values. Tapping a value records it in the shared filterValues map under
 * the category code, marks only that value as checked, and refreshes the inner list. notifyData
 * lets the owner refresh the value adapter that was built most recently.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.jubaochi.common.util.DensityUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.ProductFilterTypeBean;
import com.sydetor.jubaochi.entity.ProductFilterValueBean;
import com.sydetor.jubaochi.ui.adapter.ProductFilterTypeAdapter;
import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;
import com.sydetor.jubaochi.ui.widget.recyclerview.FlowLayoutManager;
import com.sydetor.jubaochi.ui.widget.recyclerview.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductFilterTypeItemDelegate implements ItemConverter<ProductsFilterMultiItemBean> {
    /**
     * Replaced on every convert call, so notifyData refreshes only the adapter of the last row
     * that was bound.
     */
    private ProductFilterTypeAdapter typeAdapter;
    private Context context;
    private List<ProductFilterTypeBean> typeList = new ArrayList<>();

    /**
     * Shared with the submit row. The keys are category codes and the values are chosen value
     * names; for example, picking name B in category A stores A to B.
     */
    private HashMap<String, String> filterValues;


    public ProductFilterTypeItemDelegate() {

    }

    public ProductFilterTypeItemDelegate(Context context, HashMap<String, String> filterValues) {
        this.context = context;
        this.filterValues = filterValues;
    }

    @Override
    public boolean isForViewType(ProductsFilterMultiItemBean item, int position) {
        return item.getViewType() == 0;
    }


    /**
     * Does nothing until convert has created an adapter at least once.
     */
    public void notifyData() {
        if (ObjectUtils.isNotEmpty(typeAdapter)) {
            typeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void convert(ViewHolder holder, final ProductsFilterMultiItemBean productsFilterMultiItemBean, int position) {
        holder.setText(R.id.txt_type_name, productsFilterMultiItemBean.getBean().getName());

        RecyclerView mRecyclerView = holder.getView(R.id.recycler_view);

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(flowLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The tag marks a RecyclerView that already has its SpaceItemDecoration. Decorations stay
        // on recycled views, so without this check each rebind would add another one and the
        // spacing would keep growing.
        if (mRecyclerView.getTag(R.id.recycler_view) == null) {
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.px2dp(14.0F)));
            mRecyclerView.setTag(R.id.recycler_view, Boolean.TRUE);
        }

        typeAdapter = new ProductFilterTypeAdapter(R.layout.item_product_filter_value, productsFilterMultiItemBean.getBean().getInfo());

        mRecyclerView.setAdapter(typeAdapter);

        typeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The key is the category code, so a second tap in the same category overwrites
                // the earlier choice instead of adding a new entry.
                filterValues.put(productsFilterMultiItemBean.getBean().getCode(), productsFilterMultiItemBean.getBean().getInfo().get(position).getName());

                // Clearing every value in the category before checking the tapped one keeps at
                // most one value checked per category.
                for (ProductFilterValueBean bean : productsFilterMultiItemBean.getBean().getInfo()) {
                    bean.setCheck(false);
                }

                productsFilterMultiItemBean.getBean().getInfo().get(position).setCheck(true);

                // Uses the adapter that raised the click rather than the field, so the refresh
                // hits this row even when typeAdapter now points at another row.
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_product_filter_type;
    }
}
