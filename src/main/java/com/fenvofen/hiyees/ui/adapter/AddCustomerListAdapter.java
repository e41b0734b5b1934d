/*
 * Binds AddCustomerBean rows to a ListView, each with policy-holder text, a checkbox and a delete
 * icon. Taps are not applied to the list here. A checkbox tap goes straight to onCheckCallBack. A
 * delete tap opens a confirmation popup whose confirm button calls onRemoveCallBack, and both
 * callbacks get the row position and the checkbox state. showProgress and dismissProgress share
 * one progress dialog that is built on first use.
 */
package com.fenvofen.hiyees.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.entity.AddCustomerBean;
import com.fenvofen.hiyees.ui.widget.CustomProgressDialog;
import com.fenvofen.hiyees.ui.widget.MyPopupDialog;
import com.fenvofen.hiyees.util.DeviceInfoUtil;

import java.util.List;

public class AddCustomerListAdapter extends BaseAdapter {
	private List<AddCustomerBean> listData;
	private Context context;
	private CustomProgressDialog progressDialog;
	private OnCallBack callBack;
	/**
	 * Fixed at construction; a value of 1020 hides the delete icon on every row.
	 */
	private int requstCode;
	
	public AddCustomerListAdapter(Context context, List<AddCustomerBean> listData){
		this.context = context;
		this.listData = listData;
	}
	
	public AddCustomerListAdapter(Context context, List<AddCustomerBean> listData, OnCallBack callBack){
		this.context = context;
		this.listData = listData;
		this.callBack = callBack;
	}
	
	public AddCustomerListAdapter(Context context, List<AddCustomerBean> listData, OnCallBack callBack, int requstCode){
		this.context = context;
		this.listData = listData;
		this.callBack = callBack;
		this.requstCode = requstCode;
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		// Recycled rows reuse the cached ViewHolder, so each value below is reset on every call.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_add_customer_item, null);
			holder = new ViewHolder();
			holder.checkBoxAdd = (CheckBox) convertView.findViewById(R.id.check_box_add);
			holder.txtAddCustomerInfo = (TextView) convertView.findViewById(R.id.txt_add_customer_info);
			holder.imageDelete = (ImageView) convertView.findViewById(R.id.image_delete);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(requstCode == 1020){
			holder.imageDelete.setVisibility(View.GONE);
		}
		
		holder.txtAddCustomerInfo.setText(listData.get(position).getPolicyHolder());
		final ViewHolder holder1 = holder;
		holder.imageDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showDialog(position,holder1.checkBoxAdd.isChecked());
			
				
			}
		});

		// The checkbox is reset from the bean on each bind, so a checkbox change that the owner
		// does not write back into the bean is lost when the row is recycled.
		holder.checkBoxAdd.setChecked(listData.get(position).isChecked());
		holder.checkBoxAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The CheckBox toggles itself before onClick runs, so isChecked() gives the new
				// state; without a callback the tap only changes the view.
				if(callBack != null){
					callBack.onCheckCallBack(position, holder1.checkBoxAdd.isChecked());
				}
				
			}
		});
		
		return convertView;
	}

	public static class ViewHolder{
		public CheckBox checkBoxAdd;
		public TextView txtAddCustomerInfo;
		public ImageView imageDelete;
	}
	
	public interface OnCallBack{
		public void onCheckCallBack(int position, boolean isChecked);
		public void onRemoveCallBack(int position, boolean isChecked);
	}

	
	//显示自定义进度条
		public void showProgress() {
			// The dialog is created once and reused on later calls, and show is skipped while it
			// is already up.
			if (progressDialog == null) {  
				progressDialog = CustomProgressDialog.createDialog(context);  
				progressDialog.setCancelable(true);
			}
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
		}
		
		
		/**
		 * 显示dialog窗口
		 * @param position
		 */
		private void showDialog(final int position,final boolean checked) {
			//弹出模态dialog
			View resView = LayoutInflater.from(context).inflate(R.layout.dialog_claim_remind,null);
			// The checked value is the checkbox state at the moment the delete icon was tapped and
			// is passed on unchanged; the popup is as wide as DeviceInfoUtil reports, wrap-content
			// high and centred.
			TextView txtDialogContent = (TextView) resView.findViewById(R.id.txt_dialog_content);
			txtDialogContent.setText("你确定要删除这条记录吗?");
			final MyPopupDialog dateDlg = MyPopupDialog.getInstance();
			dateDlg.showPopupDialog(context, resView, R.style.dialog_style);
			dateDlg.setDlgParams(R.anim.push_bottom_in, DeviceInfoUtil.getWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			dateDlg.showDlg();
			dateDlg.setOnPopupDlgLintener(new MyPopupDialog.PopupDlgLintener() {
					@Override
					public void confirmDlg(View view) {
					   // Only confirm reports the removal; both buttons dismiss the popup.
					   if(callBack != null){
						   callBack.onRemoveCallBack(position ,checked);
					   }
					   dateDlg.dismiss();		
					}

					@Override
					public void cancleDlg(View view) {
						dateDlg.dismiss();
					}
				});
		}
		
		//结束自定义进度条
		public void dismissProgress(){  
		    // Exceptions from dismiss are swallowed, so this can be called even if the dialog was
		    // never created.
		    try {
				if (progressDialog != null && progressDialog.isShowing()) {
				    progressDialog.dismiss();  
				}
			} catch (Exception e) {
			}
		}
}
