/*
 * Binds ClaimInfoBean rows to a ListView, showing claim progress text, a round progress bar,
 * report number, report time and consume text. The progress bar value is parsed out of a
 * percentage string, and one fixed sample record gets a watermark background.
 */
package com.fenvofen.hiyees.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.fenvofen.hiyees.entity.ClaimInfoBean;
import com.fenvofen.hiyees.ui.widget.RoundProgressBar;

import java.util.List;

public class ClaimListAdapter extends BaseAdapter {
	private List<ClaimInfoBean> listData;
	private Context context;
	

	public ClaimListAdapter(Context context, List<ClaimInfoBean> listData){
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Every value is rebound below because ListView hands back recycled rows that still hold
		// an earlier row's values.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_claims_item, null);
			holder = new ViewHolder();
			holder.claim_item_bg = (ImageView) convertView.findViewById(R.id.claim_item_bg);
			holder.claim_progress = (TextView) convertView.findViewById(R.id.claim_progress);
			holder.handleProgress = (RoundProgressBar) convertView.findViewById(R.id.roundProgressBar);
			holder.report_num = (TextView) convertView.findViewById(R.id.report_num);
			holder.report_time = (TextView) convertView.findViewById(R.id.report_time);
			holder.consume = (TextView) convertView.findViewById(R.id.consume);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.claim_progress.setText(listData.get(position).getClaim_progress());
		// The percentage string is cut at its first % and parsed, so "75%" becomes 75; a null or
		// empty value shows 0.
		String aa = listData.get(position).getHandleProgress();
		if(aa != null && aa.length() > 0){
			aa = aa.substring(0,aa.indexOf("%"));
		}else{
			aa = "0";
		}
		holder.handleProgress.setProgress(Integer.parseInt(aa));
		holder.report_num.setText(listData.get(position).getReport_num());
		holder.report_time.setText(listData.get(position).getReport_time());
		holder.consume.setText(listData.get(position).getConsume());
		// The constant-first claimId comparison runs before getReport_num is read, so a null
		// claimId just fails the test; both the id and the sample label must match for the
		// watermark.
		if("18".equals(listData.get(position).getClaimId()) && listData.get(position).getReport_num().equals("理赔示例")){
			holder.claim_item_bg.setBackgroundResource(R.drawable.watemark);
		}else{
			// Resource 0 clears the watermark so a recycled row from the sample record does not
			// keep it.
			holder.claim_item_bg.setBackgroundResource(0);
		}
		return convertView;
	}
	
	public static class ViewHolder{
			public RoundProgressBar handleProgress;
			public TextView claim_progress;
			public TextView report_num;
			public TextView report_time;
			public TextView consume;
			public ImageView claim_item_bg;
		}


}
