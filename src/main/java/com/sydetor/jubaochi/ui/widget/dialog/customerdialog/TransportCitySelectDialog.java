/*
 * Shows a full-width dialog that lists provinces or cities as tappable tags in a FlowLayout and
 * reports the picked entry through a Callback. Callers chain setArguments and setOnCallback before
 * showing it. onCreateView then inflates the layout, binds the views and calls updateView, which
 * sets the header for the mode, adds one tag per CitySelectBean and wires the listeners. A tag tap
 * calls onClickConfirm with that bean and leaves the dialog open, while the back label calls
 * onClickCancle and dismisses. A touch on the outer layout that the inner panel does not consume
 * dismisses without any callback.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.dialog.BaseFragmentDialog;
import com.sydetor.jubaochi.common.util.DensityUtil;
import com.sydetor.jubaochi.entity.CitySelectBean;
import com.sydetor.jubaochi.ui.widget.view.FlowLayout;

import java.util.List;

public class TransportCitySelectDialog extends BaseFragmentDialog {

    /**
     * May stay null; both places that use it check first, so the dialog then just shows and
     * dismisses without reporting.
     */
    public TransportCitySelectDialog.Callback callback;//回调接口
    private FragmentManager fragmentManager;
    private String mode;
    private String currentProvince;
    private List<CitySelectBean> cities;
    @BindView(R.id.rl_city_select)
    RelativeLayout rlCitySelect;
    @BindView(R.id.ll_city_select)
    LinearLayout llCitySelect;
    @BindView(R.id.flowlayout)
    FlowLayout flowLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_current_province)
    TextView txtCurrentProvince;
    @BindView(R.id.txt_back)
    TextView txtBack;


    public TransportCitySelectDialog() {
    }

    /**
     * Must run before the view is created, because updateView reads mode, currentProvince and
     * cities; returns this for chaining.
     */
    public TransportCitySelectDialog setArguments(FragmentManager fragmentManager, List<CitySelectBean> cities, String mode, String currentProvince) {
        this.fragmentManager = fragmentManager;
        this.mode = mode;
        this.currentProvince = currentProvince;
        this.cities = cities;
        return this;
    }

    public TransportCitySelectDialog setOnCallback(TransportCitySelectDialog.Callback callback) {
        this.callback = callback;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_city_select, null);
        ButterKnife.bind(this, rootView);
        setCancelable(true);
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.DialogThemeStyle; //设置弹出动画
        updateView();
        return rootView;
    }

    private void updateView() {
        flowLayout.relayoutToAlign();
        // Mode P hides the current-location line and the back label; C and X show both, with
        // different titles; any other mode keeps the layout's own title and visibility.
        if ("P".equals(mode)) {//请选择省份
            txtTitle.setText("请选择省份");
            txtCurrentProvince.setVisibility(View.GONE);
            txtBack.setVisibility(View.GONE);
        } else if ("C".equals(mode)) {//当前所在省份：XXX
            txtTitle.setText("当前所在省份：");
            txtCurrentProvince.setVisibility(View.VISIBLE);
            txtBack.setVisibility(View.VISIBLE);
        } else if("X".equals(mode)){//当前所在省市：XXX
            txtTitle.setText("当前所在省市：");
            txtCurrentProvince.setVisibility(View.VISIBLE);
            txtBack.setVisibility(View.VISIBLE);
        }
        txtCurrentProvince.setText(currentProvince);
        // cities must be set before the view is created; each element becomes one tag, in list
        // order.
        for (int i = 0; i < cities.size(); i++) {
            addCityView(cities.get(i), "X");
        }
        bindListeners();
    }


    //动态添加flowlayout--child
    private void addCityView(CitySelectBean city, String mode) {
        // Each tag has a fixed height of 30 passed through DensityUtil.dp2px, with its width
        // wrapping the text; setLines(1) below keeps the name on one line inside that height.
        int height = DensityUtil.dp2px(30);//设置按钮的高
        MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        params.setMargins(DensityUtil.dp2px(5), 0, DensityUtil.dp2px(5), 0);

        TextView txt = new TextView(rootView.getContext());
        txt.setPadding(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0);
        // Text color and background come from selector resources, so the tag's look follows its
        // view state, such as pressed.
        ColorStateList csl = getResources().getColorStateList(R.color.selector_txt_color_flow);
        txt.setTextColor(csl);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        txt.setText(city.getName());
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setLines(1);
        txt.setBackgroundResource(R.drawable.selector_flowlayout_bg);
        flowLayout.addView(txt, params);
        // The lambda captures this tag's own bean, so each tag reports the city it was built from.
        txt.setOnClickListener(v -> onCityClick(city, v));
    }

    /**
     * 点击城市，回调选中结果
     */
    private void onCityClick(final CitySelectBean city, View v) {
        // Only reports the choice; dismissing after a pick is left to the caller.
        if (null != callback) callback.onClickConfirm(city);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // Any touch on the outer layout dismisses the dialog; returning false leaves the event
        // unconsumed.
        rlCitySelect.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        // Consuming every touch on the inner panel keeps it from reaching an enclosing view, so
        // touches inside the panel do not dismiss.
        llCitySelect.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        txtBack.setOnClickListener(v -> onBackClick(v));
    }

    /**
     * 点击返回，回调取消并关闭弹窗
     */
    private void onBackClick(View v) {

        if (null != callback) callback.onClickCancle();
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width becomes the screen width in pixels while the height keeps the window's current
        // value; on a 1080-pixel-wide screen the dialog is 1080 pixels wide.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //回调接口
    public static class Callback {

        /**
         * Callback is a class with empty bodies, so callers override only the events they need.
         */
        public void onClickConfirm(CitySelectBean city) {

        }

        public void onClickCancle() {

        }
    }
}
