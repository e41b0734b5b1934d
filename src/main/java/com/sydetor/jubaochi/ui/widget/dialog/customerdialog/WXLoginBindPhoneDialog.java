/*
 * Shows a full-width dialog that the user cannot cancel and that reports a tap on its commit
 * button through a Callback. setCancelable(false) blocks cancelling by the back key and by outside
 * taps. The touch listeners on both layouts consume nothing, so unlike the other dialogs here, no
 * touch dismisses it. The commit tap only calls onClickConfirm; closing the dialog is up to the
 * caller.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.dialog.BaseFragmentDialog;
import com.sydetor.jubaochi.common.util.ObjectUtils;

public class WXLoginBindPhoneDialog extends BaseFragmentDialog{

    private FragmentManager fragmentManager;
    public WXLoginBindPhoneDialog.Callback callback;//回调接口
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;

    private Context context; //上下文


    public WXLoginBindPhoneDialog() {

    }

    public WXLoginBindPhoneDialog setArguments(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public WXLoginBindPhoneDialog setOnCallback(WXLoginBindPhoneDialog.Callback callback) {
        this.callback = callback;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_wxlogin_bind_phone, null);
        ButterKnife.bind(this, rootView);
        // btn_commit has no bound field; it is registered by id only, and onClick handles just
        // this id.
        setClickListenerById(R.id.btn_commit);
        setCancelable(false);
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.CustomDialogOther; //设置弹出动画
        // Returning false lets every key event pass on unhandled.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        setupViews();
        return rootView;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        setupDefaults();
        // Both listeners return false, so touches are never consumed here and nothing dismisses
        // the dialog on touch.
        rlUpdate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        llDialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is set to the screen width in pixels, for example 720 on a 720-pixel-wide screen,
        // and the height keeps its current value.
        getDialog().getWindow().setLayout(dm.widthPixels,getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // ObjectUtils.isNotEmpty guards the call, and no dismiss follows, so the dialog
                // stays open until the caller closes it.
                if (ObjectUtils.isNotEmpty(callback))callback.onClickConfirm();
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
         * Has an empty body, so a Callback without an override does nothing on commit.
         */
        public void onClickConfirm() {

        }
    }
}
