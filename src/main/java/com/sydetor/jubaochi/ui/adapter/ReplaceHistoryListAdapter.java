/*
 * Lists history entries for replacing insured people. Each row shows the creation time, a status
 * label and a horizontal nested list of change details built with ReplaceHistoryDetaildapter. The
 * type given to the three-argument constructor is passed to every detail adapter, which uses it to
 * decide how details are drawn. Taps on copyMe reach the base adapter's child click listener.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.entity.ReplaceHistoryBean;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;

import java.util.List;

/**
 * 更换被保人历史记录
 */
public class ReplaceHistoryListAdapter extends BaseQuickAdapter<ReplaceHistoryBean, BaseViewHolder> {

    private Context context;
    private ReplaceHistoryDetaildapter detailAdapter;
    private List<ReplaceHistoryBean> beans;
    private String type;
    /**
     * Holds the status view's text colors as they were first bound, before any row recolors them.
     */
    private ColorStateList defaultStatusColors;

    @Override
    protected void convert(BaseViewHolder holder, ReplaceHistoryBean bean) {
        bindHistory(holder, bean);
    }

    public ReplaceHistoryListAdapter(int layoutResId, @Nullable List<ReplaceHistoryBean> data, String type) {
        super(layoutResId, data);
        this.beans = data;
        this.type = type;
    }

    public ReplaceHistoryListAdapter(@Nullable List<ReplaceHistoryBean> data) {
        super(data);
    }

    public ReplaceHistoryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindHistory(BaseViewHolder holder, ReplaceHistoryBean bean) {
        holder.setText(R.id.text_view_content1, bean.getCreateTime()).addOnClickListener(R.id.copyMe);
        TextView statusView = holder.getView(R.id.text_view_content2);
        // These colors are captured once, from the first row bound, and reapplied on every bind. A
        // reused row that showed green for "Committed" thus returns to the default color for other
        // statuses.
        if (defaultStatusColors == null) {
            defaultStatusColors = statusView.getTextColors();
        }
        statusView.setTextColor(defaultStatusColors);
        // "UnCommitted" shows "更新中" in the default color and "Committed" shows "更新成功" in green.
        // Any other status, or a null one, clears the text.
        if ("UnCommitted".equals(bean.getStatus())) {
            holder.setText(R.id.text_view_content2, "更新中");
        } else if ("Committed".equals(bean.getStatus())) {
            holder.setText(R.id.text_view_content2, "更新成功");
            holder.setTextColor(R.id.text_view_content2, holder.getConvertView().getResources().getColor(R.color.green));
        } else {
            holder.setText(R.id.text_view_content2, "");
        }
        //显示更换详情
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        detailAdapter = new ReplaceHistoryDetaildapter(R.layout.item_replace_history_detail, bean.getGroupDetailInfoList(), type);
        recyclerView.setAdapter(detailAdapter);
    }
}
