/*
 * Binds bank-account rows to a ListView, each showing payee name, bank name, account number and
 * sub-bank. Each row also gets a bank logo picked by an exact bank-name match and a background
 * that marks the default account. A new row view is inflated once and its child views are cached
 * in a ViewHolder tag for reuse.
 */
package com.fenvofen.hiyees.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.fenvofen.hiyees.entity.BankInfoBean;

import java.util.List;

public class BankListAdapter extends BaseAdapter {
	private List<BankInfoBean> listData;
	private Context context;

	public BankListAdapter(Context context, List<BankInfoBean> listData) {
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
	 * Inflating with a null root drops the item layout's root layout parameters; the annotation
	 * only silences the lint warning about that.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Recycled rows keep their holder, so every text, the logo and the background are set
		// again below on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_bank_item, null);
			holder = new ViewHolder();
			holder.userName = (TextView) convertView
					.findViewById(R.id.tvAccountName);
			holder.bankName = (TextView) convertView
					.findViewById(R.id.tvBankName);
			holder.bankAccount = (TextView) convertView
					.findViewById(R.id.tvBankAccount);
			holder.tvSubBank = (TextView) convertView
					.findViewById(R.id.tvSubBank);
			holder.imgBankIcon = (ImageView) convertView
					.findViewById(R.id.imgBankIcon);
			holder.ll_select = (LinearLayout) convertView
					.findViewById(R.id.ll_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Read once for the logo match below; the same value is also shown in the bank-name text.
		String bankName = listData.get(position).getAccount_bank();
		holder.userName.setText(listData.get(position).getPayee_name());
		holder.bankName.setText(listData.get(position).getAccount_bank());
		holder.bankAccount.setText(listData.get(position).getPayee_account());
		holder.tvSubBank.setText(listData.get(position).getSub_bank());
		// The name must equal one of these exactly. Any other name, or null, clears the logo. The
		// constant goes first so a null name does not throw.
		if ("农业银行".equals(bankName)) {
			holder.imgBankIcon.setBackgroundResource(R.drawable.bank_ny);
		} else if ("工商银行".equals(bankName)) {
			holder.imgBankIcon.setBackgroundResource(R.drawable.bank_icbc);
		} else if ("招商银行".equals(bankName)) {
			holder.imgBankIcon.setBackgroundResource(R.drawable.bank_zs);
		} else if ("中国银行".equals(bankName)) {
			holder.imgBankIcon.setBackgroundResource(R.drawable.bank_zh);
		} else if ("建设银行".equals(bankName)) {
			holder.imgBankIcon.setBackgroundResource(R.drawable.bank_js);
		} else if ("光大银行".equals(bankName)) {
			holder.imgBankIcon.setBackgroundResource(R.drawable.bank_gd);
		} else if ("中信银行".equals(bankName)) {
			holder.imgBankIcon.setBackgroundResource(R.drawable.bank_zx);
		} else if ("交通银行".equals(bankName)) {
			holder.imgBankIcon.setBackgroundResource(R.drawable.bank_jt);
		} else if ("民生银行".equals(bankName)) {
			holder.imgBankIcon.setBackgroundResource(R.drawable.bank_ms);
		} else if ("邮政储蓄银行".equals(bankName)) {
			holder.imgBankIcon.setBackgroundResource(R.drawable.bank_yz);
		} else {
			// Resource id 0 removes any background, so a recycled row does not keep the previous
			// bank's logo.
			holder.imgBankIcon.setBackgroundResource(0);
		}

		// Only the exact string "Y" marks the default account; null, "y" or any other value gets
		// the bank02 background.
		if ("Y".equals(listData.get(position).getIs_default())) {
			holder.ll_select.setBackgroundResource(R.drawable.bank);
		} else {
			holder.ll_select.setBackgroundResource(R.drawable.bank02);
		}
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	public static class ViewHolder {
		public TextView userName;
		public TextView bankName;
		public TextView bankAccount;
		public TextView tvSubBank;
		public ImageView imgBankIcon;
		public LinearLayout ll_select;
	}
}
