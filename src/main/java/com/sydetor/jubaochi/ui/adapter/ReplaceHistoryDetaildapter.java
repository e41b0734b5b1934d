/*
 * Binds one row per insured-person change inside a history entry. Each row shows the person's name
 * and ID card, then, depending on the type string, either the job with the added premium or the
 * replaced person's name and ID struck through. Only the three-argument constructor sets both the
 * type and the list used for the last-row check.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.entity.ReplaceHistoryDetailBean;

import java.util.List;

public class ReplaceHistoryDetaildapter extends BaseQuickAdapter<ReplaceHistoryDetailBean, BaseViewHolder> {

    private List<ReplaceHistoryDetailBean> beans;
    private Context context;
    private String type;

    @Override
    protected void convert(BaseViewHolder holder, ReplaceHistoryDetailBean bean) {
        bindDetail(holder, bean);
    }

    public ReplaceHistoryDetaildapter(int layoutResId, @Nullable List<ReplaceHistoryDetailBean> data, String type) {
        super(layoutResId, data);
        this.type = type;
        beans = data;
    }

    public ReplaceHistoryDetaildapter(@Nullable List<ReplaceHistoryDetailBean> data) {
        super(data);
    }

    public ReplaceHistoryDetaildapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindDetail(BaseViewHolder holder, ReplaceHistoryDetailBean bean) {
        holder.setText(R.id.text_view_content1, bean.getName() + "  " + bean.getIdCard());
        // For type "1", setGone with false makes the second line GONE in this library. The third
        // line then shows the job name followed by the added premium.
        if ("1".equals(type)) {
            holder.setGone(R.id.ll_view2, false);
            holder.setText(R.id.text_view_content3, bean.getJobName() + "  新增保费" + bean.getHistoryPolicyPay());
        } else {
            // Any other type, including a null type, shows the second line in strike-through light
            // black and puts only the job name on the third line. Type "1" rows hide that view, so
            // a strike-through left on a reused row is never seen.
            holder.setGone(R.id.ll_view2, true);
            TextView tvContent2 = holder.getView(R.id.text_view_content2);
            tvContent2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tvContent2.setTextColor(holder.getConvertView().getResources().getColor(R.color.c_light_black));
            holder.setText(R.id.text_view_content2, bean.getUpdateName() + "  " + bean.getUpdateIdCard());
            holder.setText(R.id.text_view_content3, bean.getJobName());
        }
        //最后一条线隐藏
        if (holder.getAdapterPosition() == beans.size() - 1) {
            holder.setGone(R.id.view_line1, false);
            holder.setGone(R.id.view_line2, true);
        } else {
            holder.setGone(R.id.view_line1, true);
            holder.setGone(R.id.view_line2, false);
        }
    }
}
