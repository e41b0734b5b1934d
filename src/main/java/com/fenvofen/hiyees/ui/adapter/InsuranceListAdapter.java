/*
 * Shows the user's insurance policies in a list. Each row has a download action and a modify
 * action. Download opens a popup that offers to open or share the policy PDF. Either choice
 * fetches the PDF by policy id on a background thread, saves it as the policy number plus ".pdf"
 * in the download folder, and posts a delayed message to the handler, which checks the file, opens
 * or shares it, and hides the progress dialog. Modify copies a few fields of the policy into a new
 * bean and starts one of two purchase activities in modify mode. Which activity depends on the
 * policy's code, and rows whose product type is OTHER get a disabled modify control.
 */
package com.fenvofen.hiyees.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.fenvofen.hiyees.entity.InsuranceBuyBean;
import com.fenvofen.hiyees.ui.InsuranceBuyNewActivity;
import com.fenvofen.hiyees.ui.InsuranceBuyZhongAnActivity;
import com.fenvofen.hiyees.ui.widget.CustomProgressDialog;
import com.fenvofen.hiyees.ui.widget.MyPopupDialog;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.CommonUtils;
import com.fenvofen.hiyees.util.ConstantsUtil;
import com.fenvofen.hiyees.util.DeviceInfoUtil;
import com.fenvofen.hiyees.util.PictureUtils;
import com.fenvofen.hiyees.util.Statistics;

import java.io.File;
import java.util.List;

public class InsuranceListAdapter extends BaseAdapter {

	private Context context;

	private List<InsuranceBuyBean> listData;
	private boolean insureCompany = false;

	/**
	 * Created on the first showProgress call and reused afterwards. The handler hides it when a
	 * download attempt finishes.
	 */
	private CustomProgressDialog progressDialog;
	public InsuranceListAdapter(Context context,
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
	 * Fills a single row layout from the policy at this position and sets up the download and
	 * modify listeners. Both listeners capture the position directly.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			
			convertView = LayoutInflater.from(context).inflate(
							R.layout.layout_insure_item, null);
			holder = new ViewHolder();
			holder.insureId = (TextView) convertView
					.findViewById(R.id.insureId);
			holder.insureStatus = (TextView) convertView
					.findViewById(R.id.insureStatus);
			holder.insured = (TextView) convertView.findViewById(R.id.insured);
			holder.insureDate = (TextView) convertView.findViewById(R.id.insureDate);
			holder.insureMoney = (TextView) convertView.findViewById(R.id.insureMoney);
			holder.transportTo = (TextView) convertView.findViewById(R.id.transportTo);
			holder.transportFrom = (TextView) convertView.findViewById(R.id.transportFrom);
			holder.ll_downloadPolicy = (LinearLayout) convertView.findViewById(R.id.ll_downloadPolicy);
			holder.ll_updatePolicy = (LinearLayout) convertView.findViewById(R.id.ll_updatePolicy);
			holder.btnModifyPolicy = (TextView) convertView.findViewById(R.id.btnModifyPolicy);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.insureStatus.setText(listData.get(position).getInsuredStatus());
		holder.insured.setText(listData.get(position).getInsured());
		// A policy with no number yet shows its status description in the id slot instead.
		if(listData.get(position).getPolicyNo().equals("")){
			holder.insureId.setText(listData.get(position).getPolicyStatusDesc());
		}else{
			holder.insureId.setText(listData.get(position).getPolicyNo());
		}
		// One fixed status string changes the button label to continue payment. Every other status
		// gets the modify label. The same click handler runs in both cases.
		if("暂存".equals(listData.get(position).getInsuredStatus())){
			holder.btnModifyPolicy.setText("继续支付");
		}else{
			holder.btnModifyPolicy.setText("修改保单");
		}
		
		// The literal string "null" from the data is shown as an empty date.
		if(!listData.get(position).getTransportDate().equals("null")){
			holder.insureDate.setText(listData.get(position).getTransportDate());
		}else{
			holder.insureDate.setText("");
		}
		holder.insureMoney.setText(listData.get(position).getPolicyAmount());
		holder.transportFrom.setText(listData.get(position).getTransportFrom());
		holder.transportTo.setText(listData.get(position).getTransportTo());
		holder.ll_downloadPolicy.setTag(position);
		holder.ll_updatePolicy.setTag(position);
		// Logs a statistics event before starting the download flow.
		holder.ll_downloadPolicy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Statistics.onEvent(context,"ll_downloadPolicy","下载保单");
				downLoadpolicyPDF(position,v);
			}
		});
		// Products of type OTHER get a disabled modify area and button. Every other type is
		// enabled and gets a new listener.
		if(listData.get(position).getProcType().equals("OTHER")){
			holder.ll_updatePolicy.setEnabled(false);
			holder.btnModifyPolicy.setEnabled(false);
			holder.btnModifyPolicy.setTextColor(context.getResources().getColor(R.color.white));
		}else{
			holder.ll_updatePolicy.setEnabled(true);
			holder.btnModifyPolicy.setEnabled(true);
			holder.btnModifyPolicy.setTextColor(context.getResources().getColor(R.color.white));
			holder.ll_updatePolicy.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Statistics.onEvent(context,"ll_updatePolicy","修改保单");
					// Builds a fresh bean with only policy id, status, code and product type. The
					// insured status is stored as the policy status.
					InsuranceBuyBean insureBean = new InsuranceBuyBean();
					insureBean.setPolicyId(listData.get(position).getPolicyId());
					insureBean.setPolicyStatus(listData.get(position).getInsuredStatus());
					insureBean.setCode(listData.get(position).getCode());
					insureBean.setProcType(listData.get(position).getProcType());
					Intent intent;
					// The code "ZhongAn" opens the ZhongAn purchase screen. Any other code opens
					// the generic purchase screen.
					if ("ZhongAn".equals(listData.get(position).getCode())) {
						intent = new Intent(v.getContext(), InsuranceBuyZhongAnActivity.class);
					} else{
						intent = new Intent(v.getContext(), InsuranceBuyNewActivity.class);
					}
					// Both screens get the same extras: modify as the action type, "no" for
					// youhui, the bean, and the product type as the insured product.
					context.startActivity(intent.putExtra("actionType", "modify").putExtra("youhui", "no").putExtra("insureBuyBean", insureBean).putExtra("insureProduct",insureBean.getProcType()));
				}
			});
		}
		return convertView;
	}
	/**
	 * 下载保单
	 * @param position
	 */
	private void downLoadpolicyPDF(int position,View v) {
		// A policy without a number has no PDF yet, so a toast is shown instead of the open/share
		// popup.
		if(!listData.get(position).getPolicyNo().equals("")){
			File file = new File(ConstantsUtil.SDCARD_PATH+ "/download/"
					+ listData.get(position).getPolicyNo() + ".pdf");
			showDialog(position);
		}else{
			MyToast.show("保单未生成,无保单文件");
		}
	}
	
	/**
	 * 下载电子保单pdf文件
	 */
	private void downloadPDF(final int position,final int flag) {
		// Shows the progress dialog before the worker starts. The handler hides it again.
		showProgress();
		new Thread(){
			public void run() {
				// Requests the PDF by policy id. It is saved under the policy number plus ".pdf",
				// with only the last path part kept: "P1" gives "P1.pdf".
				String url = "http://www.app-server.example/TreasurePool/common/downOrCreatePolicy?from=ZK&policyId="
						+ listData.get(position).getPolicyId();
				PictureUtils.downlaodFile(url, ConstantsUtil.SDCARD_PATH
							+ "/download/", localFileName(listData.get(position)
									.getPolicyNo()
									+ ".pdf"));
				// what=2 marks a finished download. arg1 is the list index and arg2 is the action:
				// 101 opens and 102 shares.
				Message msg = new Message();
				msg.what = 2;
				msg.arg1 = position;
				msg.arg2 = flag;
				// Delivered one second later on the looper the handler was bound to when the
				// adapter was created.
				handler.sendMessageDelayed(msg, 1000);
			};
		}.start();
	}
	/**
	 * Only what=2 is acted on. Other messages skip the file check and leave the progress dialog
	 * showing.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 2:
				// Rebuilds the same path the download thread wrote to, from the policy number at
				// index arg1.
				String name = ConstantsUtil.SDCARD_PATH+ "/download/"
						+ localFileName(listData.get(msg.arg1).getPolicyNo() + ".pdf");
				File file = new File(name);
				// A missing or empty file counts as not ready yet. It is deleted and a toast is
				// shown. Any action code other than 101 or 102 does nothing.
				if (file.exists() && file.length() > 0) {
					switch (msg.arg2) {
					case 101:
						CommonUtils.openPdf(context,file);
						break;
					case 102:
						CommonUtils.shareSendPdf(context,file);
						break;
					}
				} else {
					file.delete();
					MyToast.show("电子保单生成中，请稍后再试");
				}
				dismissProgress();
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Keeps only the last path part of the name and returns an empty string for "." or "..". This
	 * keeps the saved PDF directly inside the download folder.
	 */
	private static String localFileName(String name) {
		String fileName = new File(name).getName();
		if (fileName.equals("..") || fileName.equals(".")) {
			return "";
		}
		return fileName;
	}

	/**
	 * Caches the row's child views so that recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		public TextView insureId;
		public TextView insureDate;
		public TextView insureStatus;
		public TextView insured;
		public TextView insureMoney;
		public TextView transportFrom;
		public TextView transportTo;
		public LinearLayout ll_downloadPolicy,ll_updatePolicy;
		public TextView btnModifyPolicy;
	}
	/**
	 * Shows a full-width popup with open and share choices. Each choice starts downloadPDF for
	 * this index with action 101 or 102 and then closes the popup.
	 */
	private void showDialog(final int position) {
		View resView = LayoutInflater.from(context).inflate(
				R.layout.dialog_select_shareoropen, null);
		TextView txt_open = (TextView) resView.findViewById(R.id.txt_open);
		TextView txt_share = (TextView) resView.findViewById(R.id.txt_share);
		final MyPopupDialog dateDialog = MyPopupDialog.getInstance();
		dateDialog.showPopupDialog(context, resView, R.style.dialog_style);
		dateDialog.setDlgParams(R.anim.push_bottom_in,
				DeviceInfoUtil.getWidth(context),
				LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		// Touching the outer area closes the popup without consuming the event.
		resView.findViewById(R.id.rl_city_select).setOnTouchListener(
				new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						dateDialog.dismiss();
						return false;
					}
				});
		// Returning true consumes touches on this view.
		resView.findViewById(R.id.ll_city_select).setOnTouchListener(
				new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return true;
					}
				});
		dateDialog.showDlg();
		txt_open.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				downloadPDF(position, 101);
				dateDialog.dismiss();
			}
		});
		txt_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				downloadPDF(position, 102);
				dateDialog.dismiss();
			}
		});
	}
	/**
	 * Creates the cancelable dialog once and shows it only if it is not already visible.
	 */
	public void showProgress() {
		if(progressDialog == null){
			progressDialog = CustomProgressDialog.createDialog(context);
			progressDialog.setCancelable(true);
		}
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}
	/**
	 * Exceptions from dismiss are swallowed, so hiding the dialog from the handler never throws.
	 */
	public void dismissProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

}
