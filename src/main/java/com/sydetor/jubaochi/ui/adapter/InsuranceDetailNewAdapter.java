/*
 * Binds a list of insurance-detail rows, picking one of four layouts by each item's type code. The
 * constructor registers codes 100 to 103 against layouts. The library's convert passes each item
 * to bindDetailItem, which casts it and fills the views for its type. Code 100 is the product
 * header with image, name, status, policy number and an optional reminder line, 101 a section
 * title, 102 a field name and value, and 103 a rate with a minimum amount.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.widget.ImageView;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.ui.itemdelegate.InsuranceDetailMultipleItem;

import java.util.List;

public class InsuranceDetailNewAdapter extends BaseMultiItemQuickAdapter {

    private List<InsuranceDetailMultipleItem> detailItems;

    public InsuranceDetailNewAdapter(List data) {
        super(data);
        detailItems = data;
        // These codes are the values bindDetailItem switches on; an item whose type is none of
        // them gets no fields set here, because the switch has no default branch.
        addItemType(100, R.layout.item_insure_detail_new_01);
        addItemType(101, R.layout.item_insure_detail_new_02);
        addItemType(102, R.layout.item_insure_detail_new_03);
        addItemType(103, R.layout.item_insurance_buy_modle_08);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindDetailItem(holder, (InsuranceDetailMultipleItem) item);
    }

    protected void bindDetailItem(BaseViewHolder helper, InsuranceDetailMultipleItem bean) {
        // Marking the holder non-recyclable keeps this row's view from being reused for another
        // item, so visibility changes such as the reminder line do not carry over between rows.
        helper.setIsRecyclable(false);
        switch (bean.getItemType()) {
            case 100:
                ImageLoader2.setNetImageView((ImageView) helper.getView(R.id.image_view1), bean.getModleBean().getProductUrl());
                helper.setText(R.id.text_view1, bean.getModleBean().getProductName())
                        .setText(R.id.text_view_content1,bean.getStatusStr())
                        .setText(R.id.text_view_content11,bean.getPolicyNo());

                //提醒
                if ("WAIT_FOR_PAY".equals(bean.getStatus())) {
                    // Awaiting payment hides the reminder line; setGone with false means gone.
                    helper.setGone(R.id.ll_remind_remark,false);

                } else if ("MODIFYED".equals(bean.getStatus())) {
                    // For MODIFYED, SUCCESS and MODIFYED_BACK the reminder is shown only when the
                    // product name contains the fixed substring, with a note to retry the e-policy
                    // download after two minutes; otherwise the line keeps whatever visibility it
                    // already has.
                    if (ObjectUtils.isNotEmpty(bean.getModleBean().getProductName()) && bean.getModleBean().getProductName().contains("泰康")) {
                        helper.setGone(R.id.ll_remind_remark,true);
                        helper.setText(R.id.text_view_content12,"如果电子保单无法下载，请在两分钟后再试！");
                    }

                } else if ("SUCCESS".equals(bean.getStatus())) {
                    if (ObjectUtils.isNotEmpty(bean.getModleBean().getProductName()) && bean.getModleBean().getProductName().contains("泰康")) {
                        helper.setGone(R.id.ll_remind_remark,true);
                        helper.setText(R.id.text_view_content12,"如果电子保单无法下载，请在两分钟后再试！");
                    }

                } else if ("MODIFYED_BACK".equals(bean.getStatus())) {
                    if (ObjectUtils.isNotEmpty(bean.getModleBean().getProductName()) && bean.getModleBean().getProductName().contains("泰康")) {
                        helper.setGone(R.id.ll_remind_remark,true);
                        helper.setText(R.id.text_view_content12,"如果电子保单无法下载，请在两分钟后再试！");
                    }
                } else {
                    // Any other status hides the reminder.
                    helper.setGone(R.id.ll_remind_remark,false);
                }
                break;

            case 101:
                helper.setText(R.id.text_view2, bean.getSectionsBean().getTitle());
                break;

            case 102:
                String content = bean.getFieldsBean().getValue();
                // Values of the form "code|label" are reduced to the part after the first pipe, so
                // "01|Yes" shows "Yes"; a value without a pipe is shown as is.
                if (ObjectUtils.isEmpty(content) || !content.contains("|")) {

                } else {
                    String[] array = content.split("\\|");
                    // Only a split into two or more parts is used: "A|" splits to just ["A"] and
                    // stays "A|", and a bare "|" splits to nothing and stays "|".
                    if (array.length > 1) {
                        content = array[1];
                    }
                }
                // Null, empty or a bare pipe is displayed as "/".
                if (ObjectUtils.isEmpty(content) || "|".equals(content)){
                    content = "/";
                }

                helper.setText(R.id.text_view3, bean.getFieldsBean().getDisplayName()).setText(R.id.text_view_content3, content);
                break;

            case 103:
                // For single products the stored rate is divided by 100 before display, so 35
                // shows as "0.35%"; other product types show the rate unchanged, next to the
                // minimum amount.
                double rate = bean.getRate();
                if ("SINGLE_PRODUCT_TYPE".equals(bean.getProductType())) {
                    rate = rate / 100.0;
                }
                helper.setText(R.id.text_view8, bean.getFieldsBean().getDisplayName()).setText(R.id.text_view_content8, rate + "%")
                        .setText(R.id.text_view_txt8, "最小金额").setText(R.id.text_view_txt_content8, bean.getMinMoney() + "");
                break;
        }
    }
}
