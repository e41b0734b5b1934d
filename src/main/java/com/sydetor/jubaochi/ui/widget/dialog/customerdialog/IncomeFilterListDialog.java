/*
 * Shows a wheel list of strings and reports the index the user settles on. Callers supply the list
 * through setArguments. onCreateView binds the layout, registers the cancel and confirm buttons,
 * restores the list from saved state if it was lost, and fills the wheel. The wheel's selection
 * listener keeps selectedIndex current, and confirm passes that index to the callback before
 * dismissing.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.dialog.BaseFragmentDialog;
import com.sydetor.jubaochi.ui.widget.loopview.LoopView;
import com.sydetor.jubaochi.ui.widget.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class IncomeFilterListDialog extends BaseFragmentDialog {

	/**
	 * FragmentManager
	 */
	private FragmentManager fragmentManager;

	/**
	 * 确定按钮Callback
	 */
	public IncomeFilterCallback callback;

	/**
	 * Starts at 0, so confirming without moving the wheel reports the first item.
	 * onSaveInstanceState does not save it, so a recreated dialog starts again at 0.
	 */
	private int selectedIndex = 0;

	@BindView(R.id.dialog_wheel_view) LoopView dialogWheelView;

	private List<String> items;

	/**
	 * The Bundle key under which onSaveInstanceState stores a copy of items and onCreateView reads
	 * it back.
	 */
	private static final String KEY_ITEMS = "income_filter_items";

	public IncomeFilterListDialog setArguments(FragmentManager fragmentManager, List<String> items) {
		this.fragmentManager = fragmentManager;
		this.items = items;
		return this;
	}

	/**
	 * 确定取消按钮
	 */
	public static class IncomeFilterCallback {
		public void onClickConfirm(int selectedIndex) {

		}

		public void onClickCancle() {

		}
	}

	public IncomeFilterListDialog setOnCallback(IncomeFilterCallback callback) {
		this.callback = callback;
		return this;
	}

	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_income_filter_list, null);
		ButterKnife.bind(this, rootView);
		setClickListenerById(R.id.cancle_btn);
		setClickListenerById(R.id.confirm_btn);
		setCancelable(true);
		findViewById(R.id.dialog_layout).setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
		// A dialog the system has recreated has no list from setArguments, so it falls back to the
		// saved copy. A list that is already set takes precedence.
		if (items == null && savedInstanceState != null) {
			items = savedInstanceState.getStringArrayList(KEY_ITEMS);
		}
		initWheelView();
		return rootView;
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (items != null) {
			// Copied into an ArrayList because putStringArrayList requires that type, whatever
			// List the caller passed.
			outState.putStringArrayList(KEY_ITEMS, new ArrayList<String>(items));
		}
	}

	private void initWheelView() {
		dialogWheelView.setListener(new OnItemSelectedListener() {
			@Override public void onItemSelected(int index) {
				// The modulo keeps the index inside the list. With 5 items, an index of 7 becomes
				// 2, and 4 stays 4.
				selectedIndex = index % items.size();
			}
		});
		dialogWheelView.setNotLoop();
		dialogWheelView.setItems(items);
	}

	/**
	 * 设置布局大小适配屏幕宽度
	 */
	@Override public void onStart() {
		super.onStart();
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The width is set to the full display width, and the height keeps its current value.
		getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancle_btn:
			if (callback != null) {
				callback.onClickCancle();
			}
			dismiss();
			break;
		case R.id.confirm_btn:
			if (callback != null) {
				callback.onClickConfirm(selectedIndex);
			}
			dismiss();
			break;
		}
	}
}
