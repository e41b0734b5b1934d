package com.sydetor.jubaochi.ui.adapter;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.entity.FeedbackModel;

import java.util.List;

/**
 * 意见箱的反馈类型标签：选中项用选中底图和主题色，其余为普通样式（与 FeedbackGridAdapter 相同）。
 */
public class FeedBackTypeAdapter extends BaseQuickAdapter<FeedbackModel, BaseViewHolder> {

    public FeedBackTypeAdapter(int layoutResId, List<FeedbackModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackModel item) {
        helper.setText(R.id.tv_name, item.getLabel());
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.ic_select);
            helper.setTextColor(R.id.tv_name, helper.itemView.getResources().getColor(R.color.theme_color));
        } else {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.ic_nomal);
            helper.setTextColor(R.id.tv_name, helper.itemView.getResources().getColor(R.color.important_font));
        }
    }
}
