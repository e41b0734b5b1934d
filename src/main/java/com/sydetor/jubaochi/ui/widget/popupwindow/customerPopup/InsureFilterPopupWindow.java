/*
 * Popup that shows the insurance product filter groups as a vertical list, built through the
 * BasePopup hooks. Callers chain create, setArguments and setCallback; initViews then passes
 * datas, map and an inner callback into a ProductsFilterAdapter. On reset or submit, the inner
 * callback puts groups back to their first option and forwards the params to the caller's
 * callback. Each showAsDropDown refreshes the adapter so that state changed in the shared datas
 * list is redrawn.
 */
package com.sydetor.jubaochi.ui.widget.popupwindow.customerPopup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.ProductFilterValueBean;
import com.sydetor.jubaochi.ui.adapter.ProductsFilterAdapter;
import com.sydetor.jubaochi.ui.itemdelegate.ProductsFilterMultiItemBean;
import com.sydetor.jubaochi.ui.listener.OnProcFilterCallBack;
import com.sydetor.jubaochi.ui.widget.popupwindow.commonPopup.BasePopup;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

/**
 * 保险下的 筛选框
 */
public class InsureFilterPopupWindow extends BasePopup<InsureFilterPopupWindow> {

    /**
     * Optional hook, run at the end of initViews so outside code can adjust the inflated view.
     */
    private OnViewListener mOnViewListener;

    private RecyclerView recyclerViewPopu;
    private ProductsFilterAdapter popupAdapter;
    /**
     * Filter groups shared with the adapter by reference; reset and submit change their check
     * flags in place.
     */
    private List<ProductsFilterMultiItemBean> datas;
    private OnProcFilterCallBack callback;
    private HashMap<String, String> map;

    /**
     * 快速实例化本类
     *
     * @return a instance of InsureFilterPopupWindow
     */

    public static InsureFilterPopupWindow create() {
        return new InsureFilterPopupWindow();
    }

    /**
     * 快速实例化本类, 顺便初始化context.
     *
     * @return a instance of InsureFilterPopupWindow
     */
    public static InsureFilterPopupWindow create(Context context) {
        return new InsureFilterPopupWindow(context);
    }

    public InsureFilterPopupWindow() {
        super();
    }

    public InsureFilterPopupWindow(Context context) {
        super();
        setContext(context);

    }

    /**
     * initViews hands these references to the adapter it creates, so they need to be set before
     * that hook runs.
     */
    public InsureFilterPopupWindow setArguments(List<ProductsFilterMultiItemBean> datas, HashMap<String, String> map) {
        this.datas = datas;
        this.map = map;
        return this;
    }

    /**
     * Receives reset and submit params only after the popup has updated its own selection state.
     */
    public InsureFilterPopupWindow setCallback(OnProcFilterCallBack callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void initAttributes() {
        // Full width, with the height following the list content.
        setContentView(R.layout.popu_produts_filter, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.0f);

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // popupAdapter exists only after initViews, so the refresh is skipped before that.
        if (EmptyUtils.isNotEmpty(popupAdapter)) {
            popupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews(View view, InsureFilterPopupWindow popup) {
        recyclerViewPopu = (RecyclerView) findViewById(R.id.recycler_view);

        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewPopu.setLayoutManager(mLayoutManager);

        popupAdapter = new ProductsFilterAdapter(view.getContext(), datas, map, new OnProcFilterCallBack() {
            @Override
            public void onProcFilterReset(HashMap<String, String> params) {
                if (EmptyUtils.isNotEmpty(datas)) {
                    for (ProductsFilterMultiItemBean itemBeans : datas) {

                        // Groups without a bean are left unchanged.
                        if (EmptyUtils.isNotEmpty(itemBeans.getBean())) {
                            List<ProductFilterValueBean> itemBean = itemBeans.getBean().getInfo();

                            for (ProductFilterValueBean bean : itemBean) {
                                bean.setCheck(false);
                            }
                            itemBeans.getBean().getInfo().get(0).setCheck(true);

                        }
                    }
                }
                if (EmptyUtils.isNotEmpty(popupAdapter)) {
                    popupAdapter.notifyData();
                }

                callback.onProcFilterReset(params);
            }

            @Override
            public void onProcFilterSubmit(HashMap<String, String> params) {
                // The caller gets the params first, and the selection is reset afterwards. There
                // is no adapter refresh here; the next showAsDropDown redraws the list.
                callback.onProcFilterSubmit(params);

                // The bound size()-1 resets every group but the last; with 4 groups, indices 0 to
                // 2 are reset.
                for (int i = 0; i < datas.size() - 1; i++) {
                    List<ProductFilterValueBean> itemBean = datas.get(i).getBean().getInfo();
                    for (ProductFilterValueBean bean : itemBean) {
                        bean.setCheck(false);
                    }
                    datas.get(i).getBean().getInfo().get(0).setCheck(true);
                }
            }
        });
        recyclerViewPopu.setAdapter(popupAdapter);

        // Runs after the adapter is attached, so the listener sees a populated list.
        if (mOnViewListener != null)
            mOnViewListener.initViews(view, popup);
    }


    /**
     * interface for outside view to set UI visibility or text
     */
    public interface OnViewListener {
        void initViews(View view, InsureFilterPopupWindow popup);
    }

    public InsureFilterPopupWindow setOnViewListener(OnViewListener listener) {
        this.mOnViewListener = listener;
        return this;
    }

}
