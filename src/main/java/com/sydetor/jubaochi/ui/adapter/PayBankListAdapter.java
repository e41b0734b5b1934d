/*
 * Binds payment bank cards to list rows through BaseQuickAdapter, showing a background image, bank
 * name, card-type label and card number, and marking the card whose selected flag is set.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.entity.PaymentBankBean;

import java.util.List;

public class PayBankListAdapter extends BaseQuickAdapter<PaymentBankBean, BaseViewHolder> {

    private Context context;
    /**
     * Set only by the two-argument constructor.
     */
    private List<PaymentBankBean> bankList;

    public PayBankListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PayBankListAdapter(@Nullable List data) {
        super(data);
    }

    public PayBankListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        bankList = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, PaymentBankBean item) {
        bindBank(holder, item);
    }

    protected void bindBank(BaseViewHolder holder, PaymentBankBean bean) {
        ImageLoader2.setNetImageView((ImageView) holder.getView(R.id.image_background), bean.getBgImgUrl());
        holder.setText(R.id.txt_bank_card_name, bean.getBankName());
        // Only the exact value "102" gets the credit-card label; any other value, null included,
        // shows the debit-card label.
        holder.setText(R.id.txt_bank_card_type, "102".equals(bean.getCardType()) ? "信用卡" : "储蓄卡");
        holder.setText(R.id.txt_bank_card_no, bean.getCardNo());
        // setVisible toggles between VISIBLE and INVISIBLE, so the marker keeps its space in the
        // layout; it is rewritten on every bind because holders are reused.
        if (bean.isSelected()) {
            holder.setVisible(R.id.ll_selected_image, true);
        } else {
            holder.setVisible(R.id.ll_selected_image, false);
        }
    }

}
