/*
 * Fills each update-history row from an InsuranceUpdateBean with a formatted update time, the
 * update info, a remark and a status label. The status code picks the label, and code "2" also
 * gets a green colour. The status view's original colours are cached in a view tag and restored on
 * every bind, so a recycled row doesn't keep the green for another status.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.common.util.TimeUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.InsuranceUpdateBean;

import java.util.List;

public class PolicyUpdateListAdapter extends BaseQuickAdapter<InsuranceUpdateBean, BaseViewHolder> {

    private Context context;
    private List<InsuranceUpdateBean> updateList;

    public PolicyUpdateListAdapter(@LayoutRes int layoutResId, @Nullable List<InsuranceUpdateBean> data) {
        super(layoutResId, data);
    }

    public PolicyUpdateListAdapter(@Nullable List<InsuranceUpdateBean> data) {
        super(data);
    }

    public PolicyUpdateListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, InsuranceUpdateBean bean) {
        bindUpdate(viewHolder, bean);
    }

    protected void bindUpdate(BaseViewHolder viewHolder, InsuranceUpdateBean bean) {
        String updateTime = bean.getUpdateTime();
        // updateTime holds epoch milliseconds as a string. An empty value shows an empty time, and
        // a non-numeric one makes Long.valueOf throw NumberFormatException.
        viewHolder.setText(R.id.text_view_content1, !ObjectUtils.isEmpty(updateTime) ? TimeUtil.date2String(TimeUtil.millis2Date(Long.valueOf(updateTime))) : "").setText(R.id.text_view_content3, bean.getUpdateInfo()).setText(R.id.text_view_content4, bean.getRemark());
        TextView statusView = viewHolder.getView(R.id.text_view_content2);
        // The first bind of a view stores the layout's ColorStateList, using this view id as the
        // tag key. Later binds reuse that stored value, because by then the view may already carry
        // green.
        if (statusView.getTag(R.id.text_view_content2) == null) {
            statusView.setTag(R.id.text_view_content2, statusView.getTextColors());
        }
        statusView.setTextColor((ColorStateList) statusView.getTag(R.id.text_view_content2));
        // Codes other than "0", "1", "2" and "-1" set no status text.
        if ("0".equals(bean.getStatus())) {
            viewHolder.setText(R.id.text_view_content2, "更新退回");
        } else if ("1".equals(bean.getStatus())) {
            viewHolder.setText(R.id.text_view_content2, "更新中");
        } else if ("2".equals(bean.getStatus())) {
            viewHolder.setText(R.id.text_view_content2, "更新成功");
            // Only the success status sets the green colour. The other statuses show the layout's colour.
            viewHolder.setTextColor(R.id.text_view_content2, viewHolder.getConvertView().getResources().getColor(R.color.green));
        } else if ("-1".equals(bean.getStatus())) {
            viewHolder.setText(R.id.text_view_content2, "已作废");
        }

    }

}
