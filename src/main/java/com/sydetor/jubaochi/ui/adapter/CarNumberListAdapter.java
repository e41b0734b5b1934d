/*
 * Feeds a list of car number strings to a RecyclerView, one text row each. Every position reports
 * the same view type, so onCreateViewHolder always builds a DetilListViewHolder. onBindViewHolder
 * writes the string at that position into it, and initData swaps the list and refreshes.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.treasurepool.R;

import java.util.List;

public class CarNumberListAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<String> datas;
	private Context context;
	private final int ITEM_TYPE_LIST_DETAIL = 1;

	public CarNumberListAdapter(Context context, List<String> datas) {
		this.context = context;
		this.datas = datas;
	}

	/**
	 * Replaces the list reference and redraws all rows; a null list shows nothing because
	 * getItemCount then returns 0.
	 */
	public void initData(List<String> datas) {
		this.datas = datas;
		this.notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		switch (viewType) {
		case ITEM_TYPE_LIST_DETAIL:
			// 车牌号列表
			return new DetilListViewHolder(initView(parent,
					R.layout.item_carnumber_dialog));
		}
		// Reached only for a view type that getItemViewType never returns.
		return null;
	}

	@Override
	public int getItemViewType(int position) {
		return ITEM_TYPE_LIST_DETAIL;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
			final int position) {
		if (viewHolder instanceof DetilListViewHolder) {
			bindDetilListViewHolder((DetilListViewHolder) viewHolder, position);
		}
	}

	private void bindDetilListViewHolder(final DetilListViewHolder holder,
			final int position) {
		holder.txtCarnum.setText(datas.get(position));
	}

	@Override
	public int getItemCount() {
		return datas == null ? 0 : datas.size();
	}

	protected View initView(ViewGroup parent, int rid) {
		// Inflating against the parent without attaching keeps the layout root's layout parameters
		// and lets RecyclerView add the view itself.
		return LayoutInflater.from(context).inflate(rid, parent, false);
	}

	class DetilListViewHolder extends RecyclerView.ViewHolder {
		TextView txtCarnum; // 车牌号
		
		public DetilListViewHolder(View view) {
			super(view);
			txtCarnum = (TextView) view.findViewById(R.id.txt_carnum);
			
		}
	}
}
