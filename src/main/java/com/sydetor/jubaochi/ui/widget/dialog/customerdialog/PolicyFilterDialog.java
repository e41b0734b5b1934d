/*
 * Shows a bottom-anchored, full-screen filter sheet with start date, end date and keyword fields,
 * and reports what the user entered through a Callback. The caller configures it with a
 * setArguments overload and setOnCallback before showing it. onCreateView inflates the layout,
 * binds the views with ButterKnife, registers the clicks and calls initViews, which prefills the
 * fields from params and shows or hides the keyword row. onStart restyles the window each time the
 * dialog starts. onClick routes the registered clicks: confirm reads the three fields, the date
 * fields hand themselves to the callback, and clear empties them.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.dialog.BaseFragmentDialog;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;

import java.util.Map;

/**
 * 保单条件过滤
 */
public class PolicyFilterDialog extends BaseFragmentDialog {

    @BindView(R.id.ll_key_word)
    LinearLayout llKeyWord;
    @BindView(R.id.etStartDate)
    EditText etStartDate;
    @BindView(R.id.etEndDate)
    EditText etEndDate;
    @BindView(R.id.etTemplateState)
    EditText etTemplateState;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.ll_dialog)
    RelativeLayout llDialog;

    private Context context;
    private FragmentManager fragmentManager;
    private boolean showKeyWord;
    private Map<String, String> params;

    /**
     * Overloads, not overrides, Fragment.setArguments(Bundle); the values are kept only in fields,
     * and returning this lets the call chain with setOnCallback.
     */
    public PolicyFilterDialog setArguments(FragmentManager fragmentManager, boolean showKeyWord) {
        this.fragmentManager = fragmentManager;
        this.showKeyWord = showKeyWord;
        return this;
    }

    /**
     * Same as the two-argument form, plus a params map that initViews reads under the keys
     * startDate, endDate and searchParams to prefill the fields.
     */
    public PolicyFilterDialog setArguments(FragmentManager fragmentManager, boolean showKeyWord, Map<String, String> params) {
        this.fragmentManager = fragmentManager;
        this.showKeyWord = showKeyWord;
        this.params = params;
        return this;
    }

    public PolicyFilterDialog setOnCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public Callback callback;

    /**
     * Every method has an empty body, so a caller overrides only the events it needs.
     */
    public static class Callback {

        /**
         * Receives the trimmed text of the three fields; an empty field arrives as an empty
         * string, not null.
         */
        public void onClickConfirm(String startTime, String endTime, String searchParams) {

        }

        /**
         * Gets the field itself rather than its text, so the callback can write a chosen value
         * straight into it.
         */
        public void onClickStartTime(EditText etOpenTime) {

        }

        public void onClickEndTime(EditText etEndTime) {

        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = (View) getActivity().getLayoutInflater().inflate(R.layout.dialog_policy_filter, null);
        // Binding must come after inflation because ButterKnife finds the @BindView fields inside
        // this root.
        ButterKnife.bind(this, rootView);

        setClickListenerById(R.id.etStartDate);
        setClickListenerById(R.id.etEndDate);
        setClickListenerById(R.id.btnSure);
        setClickListenerById(R.id.btnClear);
        setClickListenerById(R.id.etTemplateState);
        setCancelable(true);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_style;

        initViews();

        return rootView;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {

        // Prefill runs only for a non-empty map; a missing key yields null, and setText(null)
        // shows an empty field.
        if (ObjectUtils.isNotEmpty(params)) {
            etStartDate.setText(params.get("startDate"));
            etEndDate.setText(params.get("endDate"));
            etTemplateState.setText(params.get("searchParams"));
        }

        // The keyword row is hidden only when showKeyWord is false; when it is true the row stays
        // visible.
        if (ObjectUtils.isNotEmpty(showKeyWord) && !showKeyWord) {
            llKeyWord.setVisibility(View.GONE);
        } else {
            llKeyWord.setVisibility(View.VISIBLE);
        }

        initListeners();

        // Any touch on rl_update closes the dialog; returning false leaves the event unconsumed.
        rlUpdate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        // Returning true consumes every touch on ll_dialog, so those touches go no further up the
        // view hierarchy.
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
        // A transparent window background lets the layout draw its own backdrop; the window is
        // then pinned to the bottom at MATCH_PARENT width and height.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSure:
                // Each value is trimmed; for example, "  abc " in the keyword field is passed as
                // "abc". Confirm does not dismiss, so closing is left to the callback.
                String startTime = etStartDate.getText().toString().trim();
                String endTime = etEndDate.getText().toString().trim();
                String searchParams = etTemplateState.getText().toString().trim();
                if (callback != null) {
                    callback.onClickConfirm(startTime, endTime, searchParams);
                }
                break;
            case R.id.etStartDate:
                if (ObjectUtils.isNotEmpty(callback)) {
                    callback.onClickStartTime(etStartDate);
                }
                break;
            case R.id.etEndDate:
                if (callback != null) {
                    callback.onClickEndTime(etEndDate);
                }
                break;
            case R.id.etTemplateState:
                // A click on the keyword field only posts an analytics event; the EditText still
                // handles typing itself.
                AnalyticsLogger.postQuickPolicyFilterKeyLog();
                break;
            // Clearing only empties the three fields; it neither notifies the callback nor closes
            // the dialog.
            case R.id.btnClear:
                etStartDate.setText("");
                etEndDate.setText("");
                etTemplateState.setText("");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initListeners() {

    }
}
