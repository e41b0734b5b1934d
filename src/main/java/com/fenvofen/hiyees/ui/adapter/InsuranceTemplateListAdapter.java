/*
 * Shows insurance policies as template rows with product name, insured party, transport date and
 * route, and enables the copy control for every product type except OTHER.
 */
package com.fenvofen.hiyees.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.entity.InsuranceBuyBean;

import java.util.List;

public class InsuranceTemplateListAdapter extends BaseAdapter {

	private Context context;

	private List<InsuranceBuyBean> listData;

	public InsuranceTemplateListAdapter(Context context,
			List<InsuranceBuyBean> listData) {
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
		return position;
	}

	/**
	 * Binds one row per policy. The id slot shows the product type name rather than a policy
	 * number.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_insure_template_item, null);
			holder = new ViewHolder();
			holder.insureId = (TextView) convertView
					.findViewById(R.id.insureId);
			holder.insured = (TextView) convertView.findViewById(R.id.insured);
			holder.insureDate = (TextView) convertView
					.findViewById(R.id.insureDate);
			holder.transportTo = (TextView) convertView
					.findViewById(R.id.transportTo);
			holder.transportFrom = (TextView) convertView
					.findViewById(R.id.transportFrom);
			holder.copyMe = (TextView) convertView
					.findViewById(R.id.copyMe);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.insured.setText(listData.get(position).getInsured());
		holder.insureId.setText(listData.get(position).getProcTypeName());
		// Product type OTHER disables the copy control. Other types re-enable it, since a recycled
		// row may have been disabled before.
		if(listData.get(position).getProcType().equals("OTHER")){
			holder.copyMe.setEnabled(false);
			holder.copyMe.setTextColor(context.getResources().getColor(R.color.white));
		}else{
			holder.copyMe.setEnabled(true);
			holder.copyMe.setTextColor(context.getResources().getColor(R.color.white));
		}
		// The literal string "null" from the data is shown as an empty date.
		if (!listData.get(position).getTransportDate().equals("null")) {
			holder.insureDate.setText(listData.get(position)
					.getTransportDate());
		} else {
			holder.insureDate.setText("");
		}
		holder.transportFrom.setText(listData.get(position)
				.getTransportFrom());
		holder.transportTo.setText(listData.get(position)
				.getTransportTo());
		return convertView;
	}

	/**
	 * Caches the row's child views so that recycled rows skip findViewById. insureMoney and
	 * policyTime are not filled in getView.
	 */
	public static class ViewHolder {
		public TextView insureDate;
		public TextView insureId;
		public TextView insureMoney;
		public TextView policyTime;
		public TextView insured;
		public TextView transportFrom;
		public TextView transportTo;
		public TextView copyMe;
	}

}
