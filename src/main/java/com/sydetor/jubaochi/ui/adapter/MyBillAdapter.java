/*
 * Binds bill rows showing order number, date, description, type, icon and signed amount, with a
 * different divider on the last row. convert casts each item to MyBillBean and hands it to
 * bindBill. The last-row check compares the holder's position with the size of the bills field,
 * which only the constructor taking a layout id and a list sets.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.entity.MyBillBean;

import java.util.List;

public class MyBillAdapter extends BaseQuickAdapter {
    private Context context;
    private List<MyBillBean> bills;
    public MyBillAdapter(int layoutResId, @Nullable List bills) {
        super(layoutResId, bills);
        this.bills = bills;
    }

    public MyBillAdapter(@Nullable List data) {
        super(data);
    }

    public MyBillAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBill(helper, (MyBillBean) item);
    }

    protected void bindBill(final BaseViewHolder helper, final MyBillBean bean) {

        String billType = bean.getBillType();
        String typeString = "";
        String billDate = bean.getCreateTime();

        helper.setText(R.id.tv_bill_title,"" + bean.getPayOrderNo())
                .setText(R.id.tv_bill_date, billDate)
                .setText(R.id.tv_bill_desc, bean.getBillDesc());

        // Bill type "2" is an expense shown with "-￥" and "1" is a top-up shown with "+￥". Any
        // other value sets none of the type, icon and amount views.
        if ("2".equals(billType)) {
            typeString = "支出";
            helper.setText(R.id.tv_bill_type, "账单类型：" + typeString);
            helper.setImageResource(R.id.iv_bill_img, R.drawable.iv_bill_expend);
            helper.setText(R.id.tv_bill_amount, "-￥" + bean.getBillAmount());
        } else if ("1".equals(billType)) {
            typeString = "充值";
            helper.setText(R.id.tv_bill_type, "账单类型：" + typeString);
            helper.setImageResource(R.id.iv_bill_img, R.drawable.iv_bill_recharge);
            helper.setText(R.id.tv_bill_amount, "+￥" + bean.getBillAmount());
        }

        helper.setText(R.id.tv_bill_desc, bean.getBillDesc());

        // With five bills, the row at position 4 hides the short divider and shows the full-width
        // one; every other row does the reverse.
        if(helper.getAdapterPosition()== bills.size()-1){
            helper.setVisible(R.id.v_bill_line,false);
            helper.setVisible(R.id.v_bill_line_all,true);
        }else{
            helper.setVisible(R.id.v_bill_line,true);
            helper.setVisible(R.id.v_bill_line_all,false);
        }

    }
}
