/*
 * Drop-down popup that lists product filter groups in a vertical RecyclerView through
 * ProductsFilterAdapter. Call setArguments before initViews runs, because the adapter keeps the
 * filterItems and selectedValues references it gets there. Call setCallback before any reset or
 * submit, since both forward to callback without a null check. The adapter's inner callback resets
 * check states to each group's first value and passes the event on. Each showAsDropDown redraws
 * the rows so states changed since the last display show up.
 */
package com.sydetor.jubaochi.ui.widget.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.ProductFilterValueBean;
import com.sydetor.jubaochi.ui.callback.ProcFilterCallback;
import com.sydetor.jubaochi.ui.adapter.ProductsFilterAdapter;
import com.sydetor.jubaochi.ui.itemdelegate.ProductsFilterMultiItemBean;
import com.sydetor.jubaochi.ui.widget.popup.base.BasePopupWindow;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

public class ProductsFilterPopup extends BasePopupWindow<ProductsFilterPopup> {
    private OnViewInitListener viewListener;

    private RecyclerView recyclerView;
    private ProductsFilterAdapter adapter;

    private List<ProductsFilterMultiItemBean> filterItems;
    private HashMap<String , String> selectedValues;
    private ProcFilterCallback callback;

    public static ProductsFilterPopup create() {
        return new ProductsFilterPopup();
    }

    public static ProductsFilterPopup create(Context context) {
        return new ProductsFilterPopup(context);
    }

    public ProductsFilterPopup() {
        super();
    }

    public ProductsFilterPopup(Context context) {
        super();
        setContext(context);
    }

    public ProductsFilterPopup setArguments(List<ProductsFilterMultiItemBean> filterItems, HashMap<String , String> selectedValues) {
        this.filterItems = filterItems;
        this.selectedValues = selectedValues;
        return this;
    }

    public ProductsFilterPopup setCallback(ProcFilterCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void initAttributes() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content.
        setContentView(R.layout.popu_produts_filter, -1, -2); //设置弹窗布局
        setFocusAndOutsideEnable(true) //设置弹窗内可点击
                .setBackgroundDimEnable(true) //使popupwindow后面的activity昏暗
                .setDimValue(0.0f); //设置背景阴影值（0.0f~1.0f）

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // Submit changes check states without notifying the adapter, so this refresh is what shows
        // them on the next display.
        if (ObjectUtils.isNotEmpty(adapter)){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews(View view, ProductsFilterPopup popup) {
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

            // Wraps the outside callback so check states are reset here around each event.
            adapter = new ProductsFilterAdapter(view.getContext(), filterItems, selectedValues, new ProcFilterCallback() {
                @Override
                public void onProcFilterReset(HashMap<String , String> selected) {
                    if (ObjectUtils.isNotEmpty(filterItems)){
                        for (ProductsFilterMultiItemBean itemBean : filterItems){
                            // Every value in the group is unchecked and then its first value
                            // checked, so each group's info list must have at least one entry.
                            if (ObjectUtils.isNotEmpty(itemBean.getBean())){
                                for (ProductFilterValueBean bean : itemBean.getBean().getInfo()){
                                    bean.setCheck(false);
                                }
                                itemBean.getBean().getInfo().get(0).setCheck(true);
                            }
                        }
                    }
                    if (ObjectUtils.isNotEmpty(adapter)){
                        adapter.notifyData();
                    }
                    // Forwarded after the rows are refreshed.
                    callback.onProcFilterReset(selected);
                }

                @Override
                public void onProcFilterSubmit(HashMap<String , String> selected) {
                    // The outside callback runs first, so it sees the selections before they are
                    // reset; the loop stops at size() - 1, which leaves the last group's check
                    // states as they were.
                    callback.onProcFilterSubmit(selected);
                    for (int i = 0; i < filterItems.size()-1; i++){
                        for (ProductFilterValueBean bean : filterItems.get(i).getBean().getInfo()){
                            bean.setCheck(false);
                        }
                        filterItems.get(i).getBean().getInfo().get(0).setCheck(true);
                    }
                }
            });
            recyclerView.setAdapter(adapter);

        // Lets the caller add its own view setup after the adapter is attached.
        if (null != viewListener) {
            viewListener.initViews(view, popup);
        }
    }

    public ProductsFilterPopup setOnViewListener(OnViewInitListener listener) {
        this.viewListener = listener;
        return this;
    }

    public interface OnViewInitListener {
        void initViews(View view, ProductsFilterPopup popup);
    }
}
