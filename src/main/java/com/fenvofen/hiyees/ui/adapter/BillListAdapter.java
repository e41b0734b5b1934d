/*
 * Binds BillBean rows to a ListView, showing each bill's status, earnings, amount and date in a
 * recycled ViewHolder row.
 */
package com.fenvofen.hiyees.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.fenvofen.hiyees.entity.BillBean;

import java.util.List;

public class BillListAdapter extends BaseAdapter {
	private List<BillBean> listData;
	private Context context;

	public BillListAdapter(Context context, List<BillBean> listData) {
		this.context = context;
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData == null ? null : listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id does not follow its bill when the list changes.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its views are cached in the tag; a recycled row reuses them,
		// and all four texts are overwritten below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_bill_item, null);
			holder = new ViewHolder();
			holder.tvBillStatus = (TextView) convertView
					.findViewById(R.id.tvBillStatus);
			holder.tvRemainAmount = (TextView) convertView
					.findViewById(R.id.tvRemainAmount);
			holder.tvAmount = (TextView) convertView.findViewById(R.id.tvAmount);
			holder.tvBillDate = (TextView) convertView
					.findViewById(R.id.tvBillDate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvBillStatus.setText(listData.get(position).getBillStautus());
		// The remaining amount is wrapped in a fixed earnings label and currency suffix: a
		// remaining amount of 12.50 shows as 我的收益:12.50元.
		holder.tvRemainAmount.setText("我的收益:"
				+ listData.get(position).getRemain_amount() + "元");
		holder.tvBillDate.setText(listData.get(position).getDate());
		holder.tvAmount.setText(listData.get(position).getAmount());
		return convertView;
	}

	public static class ViewHolder {
		public TextView tvBillStatus;// 账单状态
		public TextView tvRemainAmount;// 我的收益
		public TextView tvAmount;// 金额
		public TextView tvBillDate;// 时间
	}
}
