/*
 * Shows a two-button confirm dialog in a full-screen transparent window with bottom gravity and
 * reports which button was tapped. Callers pass the button labels through setArguments and a
 * Callback through setOnCallback before showing it. onCreateView inflates the layout and registers
 * the two button ids, then setupViews writes the labels and wires the touch listeners. onClick
 * maps each button to its callback method and then dismisses. A touch on the outer layout
 * dismisses without a callback.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.dialog.BaseFragmentDialog;

public class UpdateSureCancelDialog extends BaseFragmentDialog {

    private FragmentManager fragmentManager;
    public UpdateSureCancelDialog.Callback callback;//回调接口
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;
    @BindView(R.id.txt_sure)
    TextView txtSure;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    private String sureText;
    private String cancelText;
    private Context context; //上下文


    public UpdateSureCancelDialog() {

    }

    /**
     * sureText and cancelText are read in setupViews during onCreateView, so they must be set
     * before the dialog is shown.
     */
    public UpdateSureCancelDialog setArguments(FragmentManager fragmentManager, String sureText, String cancelText) {
        this.fragmentManager = fragmentManager;
        this.sureText=sureText;
        this.cancelText=cancelText;
        return this;
    }

    public UpdateSureCancelDialog setOnCallback(UpdateSureCancelDialog.Callback callback) {
        this.callback = callback;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_update_sure_cancel, null);
        ButterKnife.bind(this, rootView);
        // These are the ids that onClick below handles.
        setClickListenerById(R.id.txt_cancel);
        setClickListenerById(R.id.txt_sure);
        setCancelable(true);
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.CustomDialogOther; //设置弹出动画
        setupViews();
        return rootView;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        txtSure.setText(sureText);
        txtCancel.setText(cancelText);
        setupDefaults();
        // Any touch on the outer layout dismisses; returning false leaves the event unconsumed.
        rlUpdate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        // The inner panel consumes all touches, so they do not reach an enclosing view and dismiss
        // the dialog.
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
        Window window = getDialog().getWindow();
        // The window is made transparent and sized to fill the screen, so the outer layout, not
        // the window frame, is what the user sees and touches.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = window.getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_sure:
                // Both buttons report first and dismiss afterwards, and a null callback still
                // dismisses.
                if (null != callback) callback.onClickConfirm();
                dismiss();
                break;
            case R.id.txt_cancel:
                if (null != callback) callback.onClickCancle();
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupDefaults() {

    }

    //回调接口
    public static class Callback {
        /**
         * Empty default bodies let callers override only the button they care about.
         */
        public void onClickCancle() {

        }
        public void onClickConfirm() {

        }
    }
}
