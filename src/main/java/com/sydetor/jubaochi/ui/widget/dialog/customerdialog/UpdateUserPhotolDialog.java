/*
 * Shows a dialog offering camera, album and cancel, and reports the choice through a Callback.
 * Callers set it up with setArguments and setOnCallback before showing it. onCreateView inflates
 * the layout, registers the three option ids and wires the touch listeners in setupViews. onClick
 * sends each option to its own callback method and then dismisses, while a touch on the outer
 * layout dismisses without any callback. onStart makes the window transparent, full-screen and
 * bottom-aligned.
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

public class UpdateUserPhotolDialog extends BaseFragmentDialog {

    private FragmentManager fragmentManager;
    /**
     * Null is allowed; onClick checks it before every call.
     */
    public UpdateUserPhotolDialog.Callback callback;//回调接口
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;
    @BindView(R.id.txt_camera)
    TextView txtCamera;
    @BindView(R.id.txt_album)
    TextView txtAlbum;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    private Context context; //上下文


    public UpdateUserPhotolDialog() {

    }

    /**
     * Returns this so it can be chained with setOnCallback.
     */
    public UpdateUserPhotolDialog setArguments(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public UpdateUserPhotolDialog setOnCallback(UpdateUserPhotolDialog.Callback callback) {
        this.callback = callback;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_update_user_photo, null);
        ButterKnife.bind(this, rootView);
        // These three ids are the cases onClick handles.
        setClickListenerById(R.id.txt_cancel);
        setClickListenerById(R.id.txt_album);
        setClickListenerById(R.id.txt_camera);
        setCancelable(true);
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.CustomDialogOther; //设置弹出动画
        setupViews();
        return rootView;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        setupDefaults();
        // Any touch on the outer area dismisses; returning false leaves the event unconsumed.
        rlUpdate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        // Consuming touches on the inner panel keeps taps between the options from reaching an
        // enclosing view and closing the dialog.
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
        // A transparent, screen-sized window means only the layout's own views are visible, with
        // gravity set to BOTTOM.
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
        // Every option reports to the callback if one is set and then dismisses, so the dialog
        // closes even with no callback.
        switch (v.getId()) {
            case R.id.txt_album:
                if (null != callback) callback.onClickAlbum();
                dismiss();
                break;
            case R.id.txt_camera:
                if (null != callback) callback.onClickCamera();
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
         * Empty default bodies let callers override only the options they handle.
         */
        public void onClickCancle() {

        }
        public void onClickCamera() {

        }
        public void onClickAlbum() {

        }
    }
}
