/*
 * Shows a two-button confirmation dialog whose message text the caller can set. Callers chain
 * setArguments, with or without the text, and setOnCallback. onCreateView inflates and binds the
 * layout and registers cancel and sure so that onClick handles them. initViews then fills
 * tvContent and sets up the touch handling. Each button notifies the callback if one is set and
 * then always dismisses. A touch on rlUpdate dismisses without any callback.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.dialog.BaseFragmentDialog;
import com.sydetor.jubaochi.common.util.ObjectUtils;

public class ContactCustomerDialog extends BaseFragmentDialog {

	/**
	 * FragmentManager
	 */
	private FragmentManager fragmentManager;

	/**
	 * Context
	 */
	private Context context;

	/**
	 * 确定按钮Callback
	 */
	public ContactCustomerCallback callback;

	@BindView(R.id.ll_dialog) LinearLayout llDialog;

	@BindView(R.id.rl_update) RelativeLayout rlUpdate;

	@BindView(R.id.tv_content) TextView tvContent;
	private String content;

	public ContactCustomerDialog setArguments(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
		return this;
	}

	/**
	 * content is read only in initViews, so it must be set before the view is created in order to
	 * appear.
	 */
	public ContactCustomerDialog setArguments(FragmentManager fragmentManager, String content) {
		this.fragmentManager = fragmentManager;
		this.content = content;
		return this;
	}

	/**
	 * 确定取消按钮
	 */
	public static class ContactCustomerCallback {
		/**
		 * These are no-op defaults, so callers override only what they use.
		 */
		public void onClickConfirm() {

		}

		public void onClickCancle() {

		}
	}

	public ContactCustomerDialog setOnCallback(ContactCustomerCallback callback) {
		this.callback = callback;
		return this;
	}

	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_contact_customer, null);
		ButterKnife.bind(this, rootView);
		setClickListenerById(R.id.tv_cancel);
		setClickListenerById(R.id.tv_sure);
		setCancelable(true);
		getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialogOther;
		initViews();
		return rootView;
	}

	@SuppressLint({ "ClickableViewAccessibility" }) private void initViews() {
		// Otherwise tvContent keeps the text it has from the layout.
		if (ObjectUtils.isNotEmpty(content)) {
			tvContent.setText(content);
		}
		initOnCreate();
		rlUpdate.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				// Dismisses on the first touch event it receives, without calling onClickCancle.
				dismiss();
				return false;
			}
		});

		llDialog.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				// Consuming every touch on llDialog keeps those touches from reaching other
				// handlers.
				return true;
			}
		});
	}

	/**
	 * 设置布局大小适配屏幕宽度
	 */
	@Override public void onStart() {
		super.onStart();
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The width is set to the full display width, and the height is left as it is.
		getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			if (callback != null){
				callback.onClickCancle();
			}
			// dismiss runs after the callback, whether or not a callback is set.
			dismiss();
			break;
		case R.id.tv_sure:
			if (callback != null) {
				callback.onClickConfirm();
			}
			dismiss();
			break;
		}
	}

	@Override public void onDestroy() {
		super.onDestroy();
	}

	private void initOnCreate() {
	}
}
