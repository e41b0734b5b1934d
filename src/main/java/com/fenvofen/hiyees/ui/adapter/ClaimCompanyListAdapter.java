/*
 * Shows a single-choice list of ClaimCompanyBean companies, each with a checkbox. A tap rewrites
 * the selection flags in the shared list itself. It then reports the tapped company's position,
 * phone and new flag through OnCheckCallBack and redraws every row from those flags.
 */
package com.fenvofen.hiyees.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.fenvofen.hiyees.entity.ClaimCompanyBean;

import java.util.List;

public class ClaimCompanyListAdapter extends BaseAdapter {
	private List<ClaimCompanyBean> listData;
	private Context context;
	private OnCheckCallBack callBack;
	
	public ClaimCompanyListAdapter(Context context, List<ClaimCompanyBean> listData){
		this.context = context;
		this.listData = listData;
	}
	
	public ClaimCompanyListAdapter(Context context, List<ClaimCompanyBean> listData, OnCheckCallBack callBack){
		this.context = context;
		this.listData = listData;
		this.callBack = callBack;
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_claim_company, null);
			holder = new ViewHolder();
			holder.txtCompany = (TextView) convertView.findViewById(R.id.txt_company);
			holder.cbClaimCompany = (CheckBox) convertView.findViewById(R.id.cb_claim_company);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtCompany.setText(listData.get(position).getCompany());
		// The row position, as text, is stored on the checkbox at each bind and captured by the
		// listener, so the click handler checks that the checkbox still belongs to this row before
		// acting.
		final String tag=position+"";
		holder.cbClaimCompany.setTag(tag);
		holder.cbClaimCompany.setChecked(listData.get(position).isIschecked());
		holder.cbClaimCompany.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(tag.equals(v.getTag())){
					// Clearing every item first leaves only the tapped company selected. Since the
					// loop also clears the tapped item, the branch below always marks it checked,
					// so tapping a checked row leaves it checked.
					for (ClaimCompanyBean item : listData) {
						item.setIschecked(false);
					}
					if(!listData.get(position).isIschecked()){
						listData.get(position).setIschecked(true);
					}else{
						listData.get(position).setIschecked(false);
					}
					callBack.checkCallBack(position, listData.get(position).getPhone(),listData.get(position).isIschecked());
					// Redraw so that every other row's checkbox shows its cleared flag.
					notifyDataSetChanged();
				}
			}
		});

		
		return convertView;
	}
	
	public interface OnCheckCallBack{
		public void checkCallBack(int position, String phone, boolean ischeck);
	}

	public static class ViewHolder{
			public TextView txtCompany;
			public CheckBox cbClaimCompany;
		}
}
