/*
 * Keeps the caller's list reference, not a copy, so the caller changes the rows by editing that
 * list and then calling notifyDataSetChanged. getView inflates the row layout once for each
 * recycled view and caches its three text views in a ViewHolder stored as the view's tag.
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

/**
 * Lists the users a promoter earned rebates from, one BillBean per row: the user's phone, the
 * rebate amount and its date.
 */
public class BillUserListAdapter extends BaseAdapter {

	private List<BillBean> listData;
	private Context context;

	public BillUserListAdapter(Context context, List<BillBean> listData) {
		this.context = context;
		this.listData = listData;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row, and its unguarded get
		// cannot run on a null list.
		return listData == null ? 0 : listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData == null ? null : listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id is not stable when the list changes.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_bill_user_item, null);
			holder = new ViewHolder();
			holder.tvUserPhone = (TextView) convertView.findViewById(R.id.tvUserPhone);
			holder.tvBackPay = (TextView) convertView.findViewById(R.id.tvBackPay);
			holder.tvBackDate = (TextView) convertView.findViewById(R.id.tvBackDate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BillBean bean = listData.get(position);
		holder.tvUserPhone.setText(bean.getLogin_name());
		// The amount is shown with the yuan sign appended: an amount of 12.5 shows as 12.5元.
		holder.tvBackPay.setText(bean.getAmount() + "元");
		holder.tvBackDate.setText(bean.getDate());
		return convertView;
	}

	public static class ViewHolder {
		public TextView tvUserPhone;// 用户手机号
		public TextView tvBackPay;// 返利金额
		public TextView tvBackDate;// 时间
	}
}
