/*
 * Shows a full-width dialog in which the user types a money amount, then reports the trimmed text
 * or a cancel to a caller-supplied Callback. Callers chain setArguments and setOnCallback before
 * showing it. onCreateView inflates the layout, fills the bound view fields through ButterKnife,
 * hands the two button ids to setClickListenerById and prepares the input filter and touch
 * handling. onStart stretches the window to the screen width, and onClick routes the two buttons
 * to callback2 and always dismisses.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.dialog.BaseFragmentDialog;
import com.sydetor.jubaochi.common.helper.filter.MoneyValueFilter;

public class AccommodationQuotaDialog extends BaseFragmentDialog {

    private FragmentManager fragmentManager;
    private Context context2;
    public AccommodationQuotaDialog.Callback callback2;

    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.llDialog)
    LinearLayout llDialog;
    @BindView(R.id.edit_text_money)
    EditText editTextMoney;
    private String amount;

    /**
     * Returns this so the setters can be chained before the dialog is shown.
     */
    public AccommodationQuotaDialog setArguments(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public AccommodationQuotaDialog setArguments(FragmentManager fragmentManager, String amount) {
        this.fragmentManager = fragmentManager;
        this.amount = amount;
        return this;
    }

    public AccommodationQuotaDialog setOnCallback(AccommodationQuotaDialog.Callback callback) {
        callback2 = callback;
        return this;
    }

    /**
     * Both methods are empty defaults, so a caller overrides only the events it needs.
     */
    public static class Callback {
        public void onClickConfirm(String amount2) {

        }

        public void onClickCancle() {

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater createView, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_get_amount, null);
        // Binding must happen before setupViews, because setupViews uses rlUpdate, llDialog and
        // editTextMoney, which stay null until ButterKnife fills them.
        ButterKnife.bind(this, rootView);
        setClickListenerById(R.id.tv_cancel);
        setClickListenerById(R.id.tv_sure);

        setCancelable(true);
        // The animation style is written straight into the window attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialogOther;// 添加动画

        setupViews();
        return rootView;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        // setFilters replaces any filters declared in the layout with this single
        // MoneyValueFilter, set up with setDigits(1).
        editTextMoney.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(1)});
        initData();

        // Any touch on the outer layout dismisses the dialog; returning false leaves the event
        // unconsumed.
        rlUpdate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        // Consuming every touch here keeps taps on the dialog body from being handled by the
        // parent's dismissing listener.
        llDialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width becomes the display width in pixels, for example 1080 on a 1080-pixel-wide screen,
        // while the height stays whatever the window attributes already hold.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                if (callback2 != null) {
                    // The text is only trimmed and may be empty; no amount check happens before it
                    // is passed on.
                    callback2.onClickConfirm(editTextMoney.getText().toString().trim());
                }
                // Dismissal happens even when no callback is set.
                dismiss();
                break;
            case R.id.tv_cancel:
                if (callback2 != null) {
                    callback2.onClickCancle();
                }
                dismiss();
                break;
        }
    }

    private void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
