/*
 * Binds one quick-policy row per MyPolicyDBean, showing the product name, policy holder, transport
 * origin and destination, and transport date. Taps on the whole row and on the copy view are
 * registered as child clicks. The owning screen tells them apart by view id in the adapter's
 * item-child-click listener, which receives the row position with each tap.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.entity.MyPolicyBean;
import com.sydetor.jubaochi.entity.MyPolicyDBean;

import java.util.List;

public class QuickPolicyAdapter extends BaseQuickAdapter<MyPolicyDBean, BaseViewHolder> {

    private Context context;
    private List<MyPolicyBean> policies;

    public QuickPolicyAdapter(@LayoutRes int layoutResId, @Nullable List<MyPolicyDBean> data) {
        super(layoutResId, data);
    }

    public QuickPolicyAdapter(@Nullable List<MyPolicyDBean> data) {
        super(data);
    }

    public QuickPolicyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MyPolicyDBean bean) {
        bindPolicy(viewHolder, bean);
    }

    protected void bindPolicy(BaseViewHolder holder, MyPolicyDBean p) {
        holder.setText(R.id.insureId, p.getProductName())
                .setText(R.id.insured, p.getByPolicyHolder())
                .setText(R.id.transportFrom, p.getTransportFrom())
                .setText(R.id.transportTo, p.getTransportTo())
                .setText(R.id.insureDate, p.getTransportDate())
                .addOnClickListener(R.id.ll_quick_policy)
                .addOnClickListener(R.id.copyMe);
    }
}
