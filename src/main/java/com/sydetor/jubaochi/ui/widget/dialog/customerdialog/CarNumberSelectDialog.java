/*
 * Lets the user build a plate string one tap at a time from two grids, and returns it once it
 * reaches seven characters. The first grid lists InsuranceBuyCommonBean.simProvince, and a tap
 * replaces txtCarnumName's text with the tapped entry. The second grid lists
 * InsuranceBuyCommonBean.carNumbers, and a tap appends the entry. A text watcher on txtCarnumName
 * drives the rest: empty text shows the first grid, any text shows the second, and exactly seven
 * characters sends the trimmed text to the callback and dismisses. The back image deletes the last
 * character.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.dialog.BaseFragmentDialog;
import com.sydetor.jubaochi.entity.InsuranceBuyCommonBean;
import com.sydetor.jubaochi.ui.adapter.CarNumberListAdapter;
import com.sydetor.jubaochi.ui.widget.recyclerview.OnRecyclerItemClickListener;

import java.util.Arrays;
import java.util.List;

/**
 * 车牌号选择窗
 */

public class CarNumberSelectDialog extends BaseFragmentDialog {

	/**
	 * FragmentManager
	 */
	private FragmentManager fragmentManager;

	/**
	 * 车牌号
	 */
	private String carNumber;

	/**
	 * 确定按钮Callback
	 */
	public CarNumberSelectCallback callback;

	@BindView(R.id.txt_carnum_name) TextView txtCarnumName;
	@BindView(R.id.image_back) ImageView imageBack;
	@BindView(R.id.txt_cancle) TextView txtCancle;
	@BindView(R.id.rl_city_select) RelativeLayout rlCitySelect;
	@BindView(R.id.ll_city_select) LinearLayout llCitySelect;
	@BindView(R.id.recycler_view) RecyclerView recyclerView;
	@BindView(R.id.recycler_view_number) RecyclerView recyclerViewNumber;

	public CarNumberSelectDialog setArguments(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
		return this;
	}

	/**
	 * Stores the given string next to the manager and returns this for chaining with
	 * setOnCallback.
	 */
	public CarNumberSelectDialog setArguments(FragmentManager fragmentManager, String carNumber) {
		this.fragmentManager = fragmentManager;
		this.carNumber = carNumber;
		return this;
	}

	/**
	 * 确定取消按钮
	 */
	public static class CarNumberSelectCallback {
		/**
		 * These are no-op defaults; callers override only the ones they need.
		 */
		public void onClickConfirm(String carNumber) {

		}

		public void onClickCancle() {

		}
	}

	public CarNumberSelectDialog setOnCallback(CarNumberSelectCallback callback) {
		this.callback = callback;
		return this;
	}

	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_carnumber_select, null);
		ButterKnife.bind(this, rootView);
		setCancelable(true);
		getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialogOther;

		// This must run after ButterKnife.bind, because it reads the bound grids and text view and
		// also installs the listeners.
		initRecyclerViews();

		return rootView;
	}

	private void initRecyclerViews() {
		//第一个车牌名称
		GridLayoutManager gridLayoutManager = new GridLayoutManager(rootView.getContext(), 6);
		recyclerView.setLayoutManager(gridLayoutManager);
		List<String> strings = Arrays.asList(InsuranceBuyCommonBean.simProvince);
		CarNumberListAdapter carNumberListAdapter = new CarNumberListAdapter(rootView.getContext(), strings);
		recyclerView.setAdapter(carNumberListAdapter);
		recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
			@Override public void onItemClick(RecyclerView.ViewHolder vh) {
				// The position is looked up in the same array that the grid's list wraps. setText
				// replaces any earlier text instead of appending to it.
				int position = vh.getAdapterPosition();
				txtCarnumName.setText(InsuranceBuyCommonBean.simProvince[position]);
			}
		});

		//第二个车牌数字
		GridLayoutManager gridLayoutManagerNumber = new GridLayoutManager(rootView.getContext(), 6);
		recyclerViewNumber.setLayoutManager(gridLayoutManagerNumber);
		List<String> stringNumbers = Arrays.asList(InsuranceBuyCommonBean.carNumbers);
		CarNumberListAdapter carNumberListAdapterNumber = new CarNumberListAdapter(rootView.getContext(), stringNumbers);
		recyclerViewNumber.setAdapter(carNumberListAdapterNumber);
		recyclerViewNumber.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerViewNumber) {
			@Override public void onItemClick(RecyclerView.ViewHolder vh) {
				int position = vh.getAdapterPosition();
				// Appends to the trimmed current text. For example, with six characters shown, one
				// tap makes seven, which the watcher treats as complete.
				String carName = txtCarnumName.getText().toString().trim();
				txtCarnumName.setText(carName + InsuranceBuyCommonBean.carNumbers[position]);

			}
		});

		// The first grid starts visible; after that the text watcher switches the two grids.
		recyclerView.setVisibility(View.VISIBLE);
		recyclerViewNumber.setVisibility(View.GONE);

		initListeners();
	}

	@SuppressLint({ "ClickableViewAccessibility" }) private void initListeners() {
		// Any touch that reaches rlCitySelect, including the first ACTION_DOWN, dismisses the
		// dialog. Returning false consumes nothing.
		rlCitySelect.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});

		llCitySelect.setOnTouchListener(new View.OnTouchListener() {
			// Returning true consumes every touch on llCitySelect, so those touches are not passed
			// on to other handlers.
			@Override public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		txtCancle.setOnClickListener((v) -> onCancelClick(v));

		imageBack.setOnClickListener((v) -> onBackClick(v));

		txtCarnumName.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				// s.length() counts characters as shown, including any spaces, while the callback
				// receives trimmed text.
				if (s.length() < 1) {
					recyclerView.setVisibility(View.VISIBLE);
					recyclerViewNumber.setVisibility(View.GONE);
				} else if (s.length() >= 1) {
					recyclerViewNumber.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
					// Length is checked on every change, so the dialog ends as soon as appending
					// reaches seven. Dismiss happens even when no callback is set.
					if (s.length() == 7) {
						if (callback != null) {
							callback.onClickConfirm(s.toString().trim());
						}
						dismiss();
					}
				}
			}

			@Override public void afterTextChanged(Editable s) {

			}
		});
	}

	private void onCancelClick(View v) {
		dismiss();
	}

	private void onBackClick(View v) {
		// The text is trimmed before it is measured. A three-character plate becomes two, and a
		// single character is cleared to "", which makes the watcher show the first grid again.
		// Empty text is left as it is.
		String carName = txtCarnumName.getText().toString().trim();
		if (carName.length() > 1) {
			carName = carName.substring(0, carName.length() - 1);
			txtCarnumName.setText(carName);
		} else if (carName.length() == 1) {
			txtCarnumName.setText("");
		}
	}

	@Override public void onStart() {
		super.onStart();
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Width becomes the full display width in pixels, and height keeps whatever the window
		// attributes already hold.
		getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
	}

	@Override public void onDestroy() {
		super.onDestroy();
	}
}
