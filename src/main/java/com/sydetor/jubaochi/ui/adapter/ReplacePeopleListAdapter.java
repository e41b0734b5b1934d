/*
 * Lists insured people queued for replacement, with each row showing name, work type and ID card.
 * The modify and delete icons send their taps to the ChildClickListener given to the constructor.
 * People whose pay status is set and is not "0" are drawn in red; the others use grey titles and
 * light black values. Both tap handlers drop rapid repeat taps through AppUtils.isFastDoubleClick.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.ReplacePeopleBean;

import java.util.List;

public class ReplacePeopleListAdapter extends BaseQuickAdapter<ReplacePeopleBean, BaseViewHolder> {

    private Context context;
    /**
     * Receives modify and delete taps. It must be non-null, because the handlers call it without a
     * check.
     */
    private ChildClickListener listener;
    private List<ReplacePeopleBean> beans;

    @Override
    protected void convert(BaseViewHolder holder, ReplacePeopleBean bean) {
        bindPeople(holder, bean);
    }

    public ReplacePeopleListAdapter(int layoutResId, Context context,
                                    @Nullable List<ReplacePeopleBean> data, ChildClickListener listener) {
        super(layoutResId, data);
        this.context = context;
        this.beans = data;
        this.listener = listener;
    }

    protected void bindPeople(BaseViewHolder holder, ReplacePeopleBean bean) {
        //如果人员已经支付按照订单审理那么根据审理状态来修改标题的颜色为红色
        if (!ObjectUtils.isEmpty(bean.getPayStatus()) && !"0".equals(bean.getPayStatus())) {
            holder.setTextColor(R.id.txt_name_title, holder.getConvertView().getResources().getColor(R.color.red));
            holder.setTextColor(R.id.txt_name, holder.getConvertView().getResources().getColor(R.color.red));
            holder.setTextColor(R.id.txt_work_type_title, holder.getConvertView().getResources().getColor(R.color.red));
            holder.setTextColor(R.id.txt_work_type, holder.getConvertView().getResources().getColor(R.color.red));
            holder.setTextColor(R.id.txt_idcard_no_title, holder.getConvertView().getResources().getColor(R.color.red));
            holder.setTextColor(R.id.txt_idcard_no, holder.getConvertView().getResources().getColor(R.color.red));
        } else {
            holder.setTextColor(R.id.txt_name_title, holder.getConvertView().getResources().getColor(R.color.c_grey));
            holder.setTextColor(R.id.txt_name, holder.getConvertView().getResources().getColor(R.color.c_light_black));
            holder.setTextColor(R.id.txt_work_type_title, holder.getConvertView().getResources().getColor(R.color.c_grey));
            holder.setTextColor(R.id.txt_work_type, holder.getConvertView().getResources().getColor(R.color.c_light_black));
            holder.setTextColor(R.id.txt_idcard_no_title, holder.getConvertView().getResources().getColor(R.color.c_grey));
            holder.setTextColor(R.id.txt_idcard_no, holder.getConvertView().getResources().getColor(R.color.c_light_black));
        }

        holder.setText(R.id.txt_name, bean.getName());
        // The work type label is filled from the bean's nickName value.
        holder.setText(R.id.txt_work_type, bean.getNickName());
        holder.setText(R.id.txt_idcard_no, bean.getIdCard());
        // In this library, setVisible switches between VISIBLE and INVISIBLE, so the delete icon
        // keeps its space when hidden.
        if (bean.isDelete()) {
            holder.setVisible(R.id.image_delete, true);
        } else {
            holder.setVisible(R.id.image_delete, false);
        }
        // Listeners are set on every bind and capture the current bean. The position is read at
        // tap time, so it follows later inserts or removals, and it can be
        // RecyclerView.NO_POSITION while the row is being removed.
        holder.setOnClickListener(R.id.image_modify, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isFastDoubleClick())
                    listener.onChildClickModify(bean, holder.getAdapterPosition());
            }
        });
        holder.setOnClickListener(R.id.image_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isFastDoubleClick())
                    listener.onChildClickDelete(bean, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Callbacks for a row's modify and delete icons. Each receives the bound bean and the row's
     * adapter position at tap time.
     */
    public interface ChildClickListener {

        void onChildClickModify(ReplacePeopleBean bean, int position);

        void onChildClickDelete(ReplacePeopleBean bean, int position);
    }
}
