/*
 * Shows a claim's progress entries as a numbered timeline in a ListView, using a header layout for
 * the first row and a regular layout for the rest. An entry that carries a claim file gets an
 * underlined link. Tapping the link opens a popup that offers to open or share the file. Either
 * choice starts a background thread that downloads the file into the download folder under
 * ConstantsUtil.SDCARD_PATH. That thread then posts a delayed message to the handler, which checks
 * the saved file, opens or shares it through CommonUtils, and hides the progress dialog. The list,
 * the row positions and the lazily created progress dialog are shared by getView, the click
 * listeners, the download thread and the handler.
 */
package com.fenvofen.hiyees.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import com.fenvofen.hiyees.entity.ClaimProgressBean;
import com.fenvofen.hiyees.ui.widget.CustomProgressDialog;
import com.fenvofen.hiyees.ui.widget.MyPopupDialog;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.CommonUtils;
import com.fenvofen.hiyees.util.ConstantsUtil;
import com.fenvofen.hiyees.util.DeviceInfoUtil;
import com.fenvofen.hiyees.util.PictureUtils;

import java.io.File;
import java.util.List;

/**
 * 理赔进度列表数据适配器
 * 
 */
public class ClaimProgressListAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Rows, click listeners, the download thread and the handler all read entries by index from
	 * this list. Its order and size should stay the same while a download is in flight, or the
	 * handler may resolve a different entry than the one that was tapped.
	 */
	private List<ClaimProgressBean> listData;
	private String claimId;
	/**
	 * Created on the first showProgress call and reused afterwards. The handler hides it once a
	 * download attempt finishes.
	 */
	private CustomProgressDialog progressDialog;

	public ClaimProgressListAdapter(Context context,
			List<ClaimProgressBean> listData) {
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

	/**
	 * Position 0 uses the header layout and every other position uses the item layout. Reporting
	 * two view types makes the ListView hand a recycled header view back only for position 0, so
	 * getView's cast and findViewById calls match the layout they expect.
	 */
	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * Builds a row from the entry's progress name, handling time, remark, optional file link and
	 * sequence number. The ordering depends on the claim id of the entry stored at this position.
	 * For id "18", rows show the list in reverse and count up from 1. Otherwise they follow list
	 * order and count down from the list size.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a fresh row is inflated, and the layout is chosen by position. A recycled row
		// already holds its ViewHolder in its tag.
		if (convertView == null) {
			if (position == 0) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.layout_claim_progress_item_head, null);
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.layout_claim_progress_item, null);
			}
			holder = new ViewHolder();
			holder.claim_progress_name = (TextView) convertView
					.findViewById(R.id.claim_progress_name);
			holder.handle_time = (TextView) convertView
					.findViewById(R.id.handle_time);
			holder.remark = (TextView) convertView.findViewById(R.id.remark);
			holder.claim_file = (TextView) convertView
					.findViewById(R.id.claim_file);
			holder.ll_downfile=(LinearLayout) convertView.findViewById(R.id.ll_downfile);
			holder.claim_number = (TextView) convertView
					.findViewById(R.id.claim_number);
			holder.claim_wire = convertView
					.findViewById(R.id.claim_wire);
			holder.viewLine = convertView.findViewById(R.id.view_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The id is read from the entry at the raw position, even in the reversed branch below.
		if (!listData.get(position).getClaimId().equals("18")) {
			holder.claim_progress_name.setText(listData.get(position)
					.getClaim_progress_name());
			holder.handle_time.setText(listData.get(position).getHandle_time());
			holder.remark.setText(listData.get(position).getRemark());
			// The connecting line is hidden on the last row so the timeline ends there. It is set
			// in both directions because recycled rows keep their earlier visibility.
			if (position == listData.size() - 1) {
				holder.viewLine.setVisibility(View.INVISIBLE);
			} else {
				holder.viewLine.setVisibility(View.VISIBLE);
			}

			// A null or empty file name hides both the download area and its divider. Otherwise
			// the name is wrapped in <u> tags and passed through Html.fromHtml so it shows
			// underlined.
			if (listData.get(position).getClaim_file() == null
					|| listData.get(position).getClaim_file().equals("")) {
				holder.ll_downfile.setVisibility(View.GONE);
				holder.claim_wire.setVisibility(View.GONE);
			} else {
				holder.ll_downfile.setVisibility(View.VISIBLE);
				holder.claim_wire.setVisibility(View.VISIBLE);
				holder.claim_file.setText(Html.fromHtml("<u>"
						+ listData.get(position).getClaim_file() + "</u>"));
				// A new listener is set on each bind, replacing any listener left on a recycled
				// row. It captures this row's position.
				holder.ll_downfile.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						downLoadFile(position,v);
					}
				});
			}
			// Counts down from the list size. With 3 entries, position 0 shows 3 and position 2
			// shows 1.
			holder.claim_number.setText("" + (listData.size() - position));
		} else {
			// Reads from the mirrored index size-1-position. With 3 entries, position 0 shows
			// entry 2 and position 2 shows entry 0.
			holder.claim_progress_name.setText(listData.get(listData.size()-1-position)
					.getClaim_progress_name());
			holder.handle_time.setText(listData.get(listData.size()-1-position).getHandle_time());
			holder.remark.setText(listData.get(listData.size()-1-position).getRemark());
			if (position == listData.size() - 1) {
				holder.viewLine.setVisibility(View.INVISIBLE);
			} else {
				holder.viewLine.setVisibility(View.VISIBLE);
			}

			if (listData.get(listData.size()-1-position).getClaim_file() == null
					|| listData.get(listData.size()-1-position).getClaim_file().equals("")) {
				holder.ll_downfile.setVisibility(View.GONE);
				holder.claim_wire.setVisibility(View.GONE);
			} else {
				holder.ll_downfile.setVisibility(View.VISIBLE);
				holder.claim_wire.setVisibility(View.VISIBLE);
				holder.claim_file.setText(Html.fromHtml("<u>"
						+ listData.get(listData.size()-1-position).getClaim_file() + "</u>"));
				// Passes the mirrored index, so the handler later resolves the same entry whose
				// file name is shown on this row.
				holder.ll_downfile.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						downLoadFile(listData.size()-1-position,v);
					}
				});
			}
			// Counts up from 1. With 3 entries, position 0 shows 1.
			holder.claim_number.setText("" + (position + 1));
		}
		return convertView;
	}
	
	/**
	 * Uses the file id, not the displayed file name, to decide between showing the open/share
	 * popup and showing a toast. An empty id gives the toast.
	 */
	private void downLoadFile(int position,View v){
		if(!listData.get(position).getClaim_file_id().equals("")){
			File file = new File(ConstantsUtil.SDCARD_PATH+ listData.get(position).getClaim_file());
			showDialog(position);
		}else{
			MyToast.show("无理赔文件！");
		}
	
	}
	/**
	 * 下载理赔文件
	 */
	private void downloadPDF(final int position, final int flag) {
		// Shows the progress dialog on the calling thread before the worker starts. The handler
		// hides it again.
		showProgress();
		new Thread() {
			public void run() {
				// Asks the server for the file by its claim_file_id. The local name comes from
				// localFileName, so only the last part of the claim file name is used.
				String url = "http://www.app-server.example/TreasurePool/common/download?fileId="
						+ listData.get(position).getClaim_file_id();
				PictureUtils.downlaodFile(url, ConstantsUtil.SDCARD_PATH
						+ "/download/", localFileName(listData.get(position).getClaim_file()));
				// arg1 carries the list index and arg2 carries the action: 101 opens and 102
				// shares. The handler rebuilds the file path from these values.
				Message msg = new Message();
				msg.what = 2;
				msg.arg1 = position;
				msg.arg2 = flag;
				// The message is handled one second later on the looper the handler was bound to
				// when the adapter was created.
				handler.sendMessageDelayed(msg, 1000);
			};
		}.start();
	}
	/**
	 * Runs after each download attempt. It does not check msg.what; it treats every message as a
	 * finished download.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Must build exactly the same path the download thread wrote to, or the check below
			// will not find the file.
			String name = ConstantsUtil.SDCARD_PATH + "/download/"
					+ localFileName(listData.get(msg.arg1).getClaim_file());
			File file = new File(name);
			// A missing or zero-length file counts as a failed download. The empty file is deleted
			// and a toast is shown. Any action code other than 101 or 102 does nothing.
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
				MyToast.show("文件下载异常，请稍后再试");
			}
			// Runs on success and on failure alike, so the dialog shown by downloadPDF is always
			// closed.
			dismissProgress();
			super.handleMessage(msg);
		};
	};

	/**
	 * Keeps only the last path part, so "docs/a.pdf" becomes "a.pdf". Returns an empty string for
	 * "." or "..", so the saved name cannot step out of the download folder through directory
	 * parts.
	 */
	private static String localFileName(String name) {
		String fileName = new File(name).getName();
		if (fileName.equals("..") || fileName.equals(".")) {
			return "";
		}
		return fileName;
	}

	/**
	 * Caches the row's child views so that recycled rows skip findViewById. Some of these views
	 * may be null depending on which layout was inflated.
	 */
	public static class ViewHolder {
		public TextView claim_progress_name;
		public TextView handle_time;
		public TextView claim_number;
		public TextView remark;
		public TextView claim_file;
		public LinearLayout ll_downfile;
		public View viewLine,claim_wire;
	}
	/**
	 * Shows a full-width popup with open and share choices for the entry at this index. Each
	 * choice starts downloadPDF with its action code and then closes the popup.
	 */
	private void showDialog(final  int position) {
		View resView = LayoutInflater.from(context).inflate(
				R.layout.dialog_select_shareoropen, null);
		TextView txt_open = (TextView) resView.findViewById(R.id.txt_open);
		TextView txt_share = (TextView) resView.findViewById(R.id.txt_share);
		final MyPopupDialog dateDialog = MyPopupDialog.getInstance();
		dateDialog.showPopupDialog(context, resView, R.style.dialog_style);
		dateDialog.setDlgParams(R.anim.push_bottom_in,
				DeviceInfoUtil.getWidth(context),
				LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		// Touching the outer area closes the popup. Returning false leaves the event unconsumed.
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
	 * Creates the dialog once as cancelable, then shows it only if it is not already showing, so
	 * repeated downloads reuse one dialog.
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
	 * Any exception from dismiss is swallowed, so the handler's call here never throws.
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
