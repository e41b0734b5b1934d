/*
 * Shows the selected payment cards in two row kinds, chosen by each bean's getItemType from the
 * layouts registered in the constructor. Type 0 rows hold a bank's name, card number and logo.
 * Type 1 rows use a footer layout with no data bound.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.widget.ImageView;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.entity.PaymentBankBean;

import java.util.List;

public class SelectedPaymentAdapter extends BaseMultiItemQuickAdapter<PaymentBankBean, BaseViewHolder> {

    private List<PaymentBankBean> beans;

    @Override
    protected void convert(BaseViewHolder holder, PaymentBankBean bean) {
        bindBank(holder, bean);
    }

    public SelectedPaymentAdapter(List<PaymentBankBean> data) {
        super(data);
        beans = data;
        addItemType(0, R.layout.item_payment_selected);
        addItemType(1, R.layout.item_payment_selected_footer);
    }

    protected void bindBank(BaseViewHolder holder, PaymentBankBean bean) {
        // Footer rows, and any other type, leave the inflated layout unchanged.
        switch (bean.getItemType()) {
            case 0:
                holder.setText(R.id.txt_selected_bank, bean.getBankName());
                holder.setText(R.id.txt_selected_bank_no, bean.getCardNo());
                // The logo URL is loaded into the icon view, and a bundled bank icon drawable is
                // also passed to the loader.
                ImageLoader2.setNetImageView((ImageView) holder.getView(R.id.iv_dialog_quickzhifu),
                        bean.getLogoUrl(), R.drawable.ic_pay_bank_icon);
                break;
            case 1:
                break;
            default:
                break;
        }
    }
}
