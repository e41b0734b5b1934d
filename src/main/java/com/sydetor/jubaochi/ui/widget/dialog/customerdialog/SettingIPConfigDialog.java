/*
 * Shows a full-width dialog for editing the stored IP value. It opens prefilled from AppData;
 * confirm writes the trimmed input back and closes, while an empty input shows a toast and leaves
 * the dialog open. An optional Callback set with setOnCallback is told after a save or a cancel.
 * Touches on the backdrop or the panel never close it.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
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
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.dialog.BaseFragmentDialog;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

/**
 * 设置IP地址
 */

public class SettingIPConfigDialog extends BaseFragmentDialog{

    @BindView(R.id.rl_seting_rate)
    RelativeLayout rlSetingRate;
    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;
    @BindView(R.id.edit_text)
    EditText editText;

    private FragmentManager fragmentManager;

    /**
     * Overloads Fragment.setArguments(Bundle) and returns this so calls can be chained.
     */
    public SettingIPConfigDialog setArguments (FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public SettingIPConfigDialog setOnCallback (Callback callback) {
        this.callback = callback;
        return this;
    }

    public Callback callback;

    /**
     * Both methods are empty by default; onClickConfirm fires only after the IP has been saved.
     */
    public static class Callback {
        public void onClickConfirm() { }
        public void onClickCancle() { }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = (View) getActivity().getLayoutInflater().inflate(R.layout.dialog_setting_ipconfig,null);
        // Binding must come before the touch listeners and initIp, because they use the bound
        // fields.
        ButterKnife.bind(this,rootView);
        setClickListenerById(R.id.txt_cancle);
        setClickListenerById(R.id.txt_confirm);
        setCancelable(true);

        // Both touch listeners consume every touch, so neither the backdrop nor the panel
        // dismisses the dialog.
        rlSetingRate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        llDialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialogOther;
        initIp();
        return rootView;
    }
    /**
     * 获取存储的ip
     */
    private void  initIp(){
        // If AppData returns null, setText shows an empty field.
        editText.setText(AppData.getInstance().getIp());
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onClick(View v) {
        switch ((v.getId())) {
            case R.id.txt_confirm:
                // Input is trimmed first, so a field holding only spaces counts as empty and
                // triggers the toast.
                String ip = editText.getText().toString().trim();
                if (ObjectUtils.isEmpty(ip)) {
                    ToastUtils.show("请输入IP地址");
                } else {
                    // The value is stored before the callback runs, so onClickConfirm can read it
                    // back from AppData.
                    AppData.getInstance().setIp(ip);
                    if (callback != null) {
                        callback.onClickConfirm();
                    }
                    dismiss();
                }
                break;
            // Cancel leaves the stored IP unchanged; it only notifies the callback and closes.
            case R.id.txt_cancle:
                if (callback != null) {
                    callback.onClickCancle();
                }
                dismiss();
                break;
        }
    }
}
