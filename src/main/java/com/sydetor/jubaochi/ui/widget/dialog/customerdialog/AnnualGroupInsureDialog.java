/*
 * Shows a bottom-aligned dialog that fills its window and reports a confirm action to an optional
 * callback. Callers chain setArguments and setOnCallback before showing it. onCreateView inflates
 * and binds the layout, registers the commit button, adds a key listener and installs touch
 * listeners. onStart then makes the window background transparent and stretches the window to full
 * size. Confirm can be reported from the commit button or from a key release, and both paths skip
 * the call when no callback is set.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.dialog.BaseFragmentDialog;
import com.sydetor.jubaochi.common.util.ObjectUtils;

public class AnnualGroupInsureDialog extends BaseFragmentDialog {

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
	public AnnualGroupInsureCallback callback;

	@BindView(R.id.ll_dialog) LinearLayout llDialog;

	@BindView(R.id.rl_update) RelativeLayout rlUpdate;

	/**
	 * Only stores the manager and returns this, so the call can be chained with setOnCallback.
	 */
	public AnnualGroupInsureDialog setArguments(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
		return this;
	}

	/**
	 * 确定按钮
	 */
	public static class AnnualGroupInsureCallback {
		/**
		 * This is an empty default, so callers override only what they need.
		 */
		public void onClickConfirm() {

		}
	}

	public AnnualGroupInsureDialog setOnCallback(AnnualGroupInsureCallback callback) {
		this.callback = callback;
		return this;
	}

	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_annual_group_insure, null);
		ButterKnife.bind(this, rootView);
		setClickListenerById(R.id.btn_commit);
		setCancelable(true);
		getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialogOther;
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// This fires on every key release while the dialog has focus, whatever the key.
				// Returning false leaves the event to the dialog's normal key handling.
				if (event.getAction() == KeyEvent.ACTION_UP && ObjectUtils.isNotEmpty(callback)) {
					callback.onClickConfirm();
				}
				return false;
			}
		});
		initTouchListeners();
		return rootView;
	}

	@SuppressLint({ "ClickableViewAccessibility" }) private void initTouchListeners() {
		initViews();

		// Both touch listeners return false, so they consume nothing and touches continue to the
		// views' normal handling.
		rlUpdate.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		llDialog.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
	}

	/**
	 * 设置布局大小适配屏幕宽度
	 */
	@Override public void onStart() {
		super.onStart();
		Window w = getDialog().getWindow();
		//去掉一个白色框
		w.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

		WindowManager.LayoutParams params = w.getAttributes();
		// MATCH_PARENT in both directions makes the window as large as its container. Writing
		// params back with setAttributes applies the change to the live window.
		params.gravity = Gravity.BOTTOM;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		w.setAttributes(params);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:
			// Confirm does not dismiss the dialog here; closing is left to the callback or the
			// user.
			if (ObjectUtils.isNotEmpty(callback)) {
				callback.onClickConfirm();
			}
			break;
		}
	}

	@Override public void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
	}
}
