/*
 * Binds insured-person rows showing name, masked ID number, job and premium. The four text fields
 * are coloured red or grey according to the pay status. convert casts each item to
 * ReplacePeopleBean and passes it to bindReplacePeople. Both colour branches set all four fields
 * on every bind, so a reused row never keeps the previous item's colours.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.support.annotation.Nullable;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.ReplacePeopleBean;

import java.util.List;

public class InsureNpDetailReplaceAdapter extends BaseQuickAdapter {

    public InsureNpDetailReplaceAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public InsureNpDetailReplaceAdapter(@Nullable List data) {
        super(data);
    }

    public InsureNpDetailReplaceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindReplacePeople(helper, (ReplacePeopleBean) item);
    }

    protected void bindReplacePeople(final BaseViewHolder helper, final ReplacePeopleBean bean) {

        // Any non-empty payStatus other than "0" gives red; a null, empty or "0" status gives
        // grey.
        if (!ObjectUtils.isEmpty(bean.getPayStatus()) && !"0".equals(bean.getPayStatus())) {
            helper.setTextColor(R.id.txt_name, helper.getConvertView().getResources().getColor(R.color.red));
            helper.setTextColor(R.id.txt_id_card, helper.getConvertView().getResources().getColor(R.color.red));
            helper.setTextColor(R.id.txt_work_type, helper.getConvertView().getResources().getColor(R.color.red));
            helper.setTextColor(R.id.txt_pay_money, helper.getConvertView().getResources().getColor(R.color.red));
        } else {
            helper.setTextColor(R.id.txt_name, helper.getConvertView().getResources().getColor(R.color.c_grey));
            helper.setTextColor(R.id.txt_id_card, helper.getConvertView().getResources().getColor(R.color.c_grey));
            helper.setTextColor(R.id.txt_work_type, helper.getConvertView().getResources().getColor(R.color.c_grey));
            helper.setTextColor(R.id.txt_pay_money, helper.getConvertView().getResources().getColor(R.color.c_grey));
        }

        helper.setText(R.id.txt_name, bean.getName());
        String idCard = bean.getIdCard();
        // An ID longer than five characters keeps its first four and last four characters with
        // "****" between, so an 18-character number becomes 12 characters. Null, empty or shorter
        // values are shown unchanged.
        if (ObjectUtils.isNotEmpty(idCard) && idCard.length() > 5) {
            idCard = idCard.substring(0, 4) + "****" + idCard.substring(idCard.length() - 4, idCard.length());
        }
        helper.setText(R.id.txt_id_card, idCard);
        helper.setText(R.id.txt_work_type, bean.getJobName());
        // The historical premium is used when it is non-empty; otherwise the current policy
        // premium is shown. Both are wrapped as "保费…元", a premium in yuan.
        if (ObjectUtils.isNotEmpty(bean.getHistoryPolicyPay())) {
            helper.setText(R.id.txt_pay_money, "保费" + bean.getHistoryPolicyPay() + "元");
        } else {
            helper.setText(R.id.txt_pay_money, "保费" + bean.getPolicyPay() + "元");
        }

    }
}
