package com.sydetor.jubaochi.ui.adapter;

import android.support.annotation.Nullable;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.entity.AddCustomerBean;

import java.util.List;

/**
 * 常用投保人/被保人选择列表：每行一个名称，勾选当前选中的一行
 */
public class AddCustomerListAdapter extends BaseQuickAdapter<AddCustomerBean, BaseViewHolder> {

    public AddCustomerListAdapter(int layoutResId, @Nullable List<AddCustomerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddCustomerBean item) {
        helper.setText(R.id.txt_add_customer_info, item.getName());
        helper.setChecked(R.id.check_box_add, item.isChecked());
        // 选择列表不提供删除
        helper.setGone(R.id.image_delete, false);
    }
}
