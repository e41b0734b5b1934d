/*
 * Shows a form for declaring a shipment against an insurance policy, either as a new declaration
 * or as an edit of an earlier one, and submits it through DeclareOpPresenter. initData reads the
 * mode and one of two beans from the Intent, which fixes the order id, policy number, holder and
 * the upper bound maxAmount. A text watcher keeps the remaining-amount field in step with the
 * typed amount. btnSubmit checks the fields in screen order before sending a map of their values.
 * The presenter answers through onNext, which posts an event and opens the history list, or
 * onError, which logs out on a 401 status.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.activity.BaseCommonActivity;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.SoftKeyboardAssist;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TimeUtil;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.entity.DecalreDetailBean;
import com.sydetor.jubaochi.entity.MyPolicyDBean;
import com.sydetor.jubaochi.event.EventBusPoster;
import com.sydetor.jubaochi.ui.mvp.declareop.DeclareOpContract;
import com.sydetor.jubaochi.ui.mvp.declareop.DeclareOpPresenter;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.IncomeFilterListDialog;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeclareOpActivity extends BaseCommonActivity implements DeclareOpContract.DeclareOpView {
    /**
     * Mode from the "origin" extra: "declare" reads policyBean, "update" reads detailBean, and any
     * other value leaves the ids and amounts unset.
     */
    private String origin;
    /**
     * Read by the text watcher, by btnSubmit for the file name, and handed on to the history list
     * in onNext.
     */
    private MyPolicyDBean policyBean;
    private DecalreDetailBean detailBean;
    private int orderId;
    private DeclareOpPresenter declareOpPresenter;
    private String policyNo, policyHolder;
    @BindColor(R.color.toolbar_color)
    int bgColor;
    @BindColor(R.color.toolbar_title_color)
    int topColor;

    @BindView(R.id.title_layout)
    View topView;

    @BindView(R.id.text_view1)
    TextView textView1;
    @BindView(R.id.text_view2)
    TextView textView2;
    @BindView(R.id.text_view3)
    TextView textView3;
    @BindView(R.id.text_view4)
    TextView textView4;
    @BindView(R.id.text_view5)
    TextView textView5;
    @BindView(R.id.text_view6)
    TextView textView6;
    @BindView(R.id.text_view7)
    TextView textView7;
    @BindView(R.id.text_view8)
    TextView textView8;
    @BindView(R.id.text_view9)
    TextView textView9;
    @BindView(R.id.text_view10)
    TextView textView10;
    @BindView(R.id.text_view11)
    TextView textView11;
    @BindView(R.id.text_view12)
    TextView textView12;


    @BindView(R.id.ll_layout_content1)
    LinearLayout llLayoutContent1;
    @BindView(R.id.ll_layout_content2)
    LinearLayout llLayoutContent2;
    @BindView(R.id.ll_layout_content3)
    LinearLayout llLayoutContent3;
    @BindView(R.id.ll_layout_content4)
    LinearLayout llLayoutContent4;
    @BindView(R.id.ll_layout_content5)
    LinearLayout llLayoutContent5;
    @BindView(R.id.ll_layout_content6)
    LinearLayout llLayoutContent6;
    @BindView(R.id.ll_layout_content7)
    LinearLayout llLayoutContent7;
    @BindView(R.id.ll_layout_content8)
    LinearLayout llLayoutContent8;
    @BindView(R.id.ll_layout_content9)
    LinearLayout llLayoutContent9;
    @BindView(R.id.ll_layout_content10)
    LinearLayout llLayoutContent10;
    @BindView(R.id.ll_layout_content11)
    LinearLayout llLayoutContent11;
    @BindView(R.id.ll_layout_content12)
    LinearLayout llLayoutContent12;

    @BindView(R.id.ll_layout1)
    LinearLayout llLayout1;
    @BindView(R.id.ll_layout2)
    LinearLayout llLayout2;
    @BindView(R.id.ll_layout3)
    LinearLayout llLayout3;
    @BindView(R.id.ll_layout4)
    LinearLayout llLayout4;
    @BindView(R.id.ll_layout5)
    LinearLayout llLayout5;
    @BindView(R.id.ll_layout6)
    LinearLayout llLayout6;
    @BindView(R.id.ll_layout7)
    LinearLayout llLayout7;
    @BindView(R.id.ll_layout8)
    LinearLayout llLayout8;
    @BindView(R.id.ll_layout9)
    LinearLayout llLayout9;
    @BindView(R.id.ll_layout10)
    LinearLayout llLayout10;
    @BindView(R.id.ll_layout11)
    LinearLayout llLayout11;
    @BindView(R.id.ll_layout12)
    LinearLayout llLayout12;


    @BindView(R.id.edit_view1)
    EditText editView1;
    @BindView(R.id.edit_view2)
    EditText editView2;
    /**
     * editView3, 4, 8 and 12 are plain TextViews: 3, 4 and 8 are filled by pickers on click, and
     * 12 only shows the computed remaining amount.
     */
    @BindView(R.id.edit_view3)
    TextView editView3;
    @BindView(R.id.edit_view4)
    TextView editView4;
    @BindView(R.id.edit_view5)
    EditText editView5;
    @BindView(R.id.edit_view6)
    EditText editView6;
    @BindView(R.id.edit_view7)
    EditText editView7;
    @BindView(R.id.edit_view8)
    TextView editView8;
    @BindView(R.id.edit_view9)
    EditText editView9;
    @BindView(R.id.edit_view10)
    EditText editView10;
    @BindView(R.id.edit_view11)
    EditText editView11;
    @BindView(R.id.edit_view12)
    TextView editView12;

    @BindView(R.id.button_btn11)
    Button buttonBtn11;

    /**
     * Cap for the declared amount checked in btnSubmit; it stays 0.0 unless a declare or update
     * branch in initData sets it, so any positive amount is refused otherwise.
     */
    private double maxAmount = 0.0;

    /**
     * Delegating keeps declareOpPresenter and the presenter held by the base class the same instance.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        SoftKeyboardAssist.assistActivity(this);
    }

    @Override
    public void initView() {
        initTitleBar();
        initDefaultValues();
        initListeners();
    }

    private void initTitleBar() {
        StatusBarUtil2.bcak(this);//添加透明头部

        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        // Default title; initData replaces it for the declare and update modes.
        TitleBarManager.getInstance().setTopTitle("保单信息", topColor);
        TitleBarManager.getInstance().setRightView(0, "", topColor, "");
    }

    private void initDefaultValues() {
        // Defaulting to the current time means the start-date check in btnSubmit passes even if
        // the picker is never opened.
        editView8.setText(TimeUtil.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.getDefault())));
        // Soft keyboard input is limited to digits, which keeps the text parseable by the
        // Double.valueOf calls in the watcher and in btnSubmit.
        editView11.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
    }


    protected void initListeners() {
        // 剩余金额随申报金额的输入而更新
        editView11.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Remaining is the policy's opAmount minus the typed amount, rounded half-up to a
            // whole number. For example, with opAmount "5000.5", typing 1200 shows 3801. Clearing
            // the field shows opAmount itself, rounded.
            @Override public void afterTextChanged(Editable s) {
                double opAmnount = 0d;
                if (ObjectUtils.isNotEmpty(policyBean.getOpAmount())) {
                    opAmnount = Double.valueOf(policyBean.getOpAmount());
                }
                String editAmount = editView11.getText().toString().trim();
                if (ObjectUtils.isNotEmpty(editAmount)) {
                    double ccc = opAmnount - Double.valueOf(editAmount.toString());
                    BigDecimal bigDecimal = new BigDecimal(ccc).setScale(0, BigDecimal.ROUND_HALF_UP);
                    // The sign test uses the unrounded difference, so typing more than opAmount
                    // shows "0" instead of a negative remainder; with opAmount 5000, typing 6000
                    // shows 0.
                    if (ccc <= 0) {
                        editView12.setText("0");
                    } else {
                        editView12.setText(bigDecimal + "");
                    }
                } else {
                    BigDecimal bigDecimal = new BigDecimal(opAmnount).setScale(0, BigDecimal.ROUND_HALF_UP);
                    editView12.setText(bigDecimal + "");
                }
            }
        });
    }

    @Override public void initData() {
        // The declare branch dereferences the MyPolicyDBean extra and the update branch the
        // DecalreDetailBean extra, so the matching extra has to be present for the chosen mode.
        origin = getIntent().getStringExtra("origin");
        detailBean = (DecalreDetailBean) getIntent().getSerializableExtra("DecalreDetailBean");
        policyBean = (MyPolicyDBean) getIntent().getSerializableExtra("MyPolicyDBean");
        if ("declare".equals(origin)) {
            TitleBarManager.getInstance().setTopTitle("添加申报", topColor);

            orderId = policyBean.getId();
            policyNo = policyBean.getPolicyNo();
            policyHolder = policyBean.getPolicyHolder();
            //投保本金100000-3000000
            if (16 == policyBean.getProductId()) {
                // Only this product id gets the range hint; the range is not enforced, since
                // btnSubmit compares only against maxAmount.
                editView11.setHint("请填写100000-3000000元");
            }

            // In declare mode the policy's opAmount is both the cap and the starting remainder; an
            // empty value makes both 0.
            if (ObjectUtils.isNotEmpty(policyBean.getOpAmount())) {
                this.maxAmount = Double.valueOf(policyBean.getOpAmount());
                editView12.setText(policyBean.getOpAmount());
            } else {
                this.maxAmount = Double.valueOf(0);
                editView12.setText("0");
            }
        } else if ("update".equals(origin)) {
            TitleBarManager.getInstance().setTopTitle("修改申报", topColor);

            orderId = detailBean.getOrderId();
            policyNo = detailBean.getPolicyNo();
            policyHolder = detailBean.getAnnualHolder();
            // In update mode the earlier declared amount becomes the cap, so an edit can lower the
            // amount but not raise it. Writing it into editView11 also fires the text watcher.
            if (ObjectUtils.isNotEmpty(detailBean.getPolicyAmount())) {
                this.maxAmount = Double.valueOf(detailBean.getPolicyAmount());
                editView11.setText(detailBean.getPolicyAmount());
            } else {
                this.maxAmount = Double.valueOf(0);
                editView11.setText("0");
            }
            // Restores the saved entries; editView8 is not restored, so it keeps the time written
            // by initDefaultValues.
            editView1.setText(detailBean.getGoodsName());
            editView2.setText(detailBean.getGoodsCount());
            editView3.setText(detailBean.getTransportType());
            editView4.setText(detailBean.getLoadType());
            editView5.setText(detailBean.getTransportFrom());
            editView6.setText(detailBean.getTransportTo());
            editView7.setText(detailBean.getTransit());
            editView9.setText(detailBean.getTransportCarno());
            editView10.setText(detailBean.getTransportNum());
        }
    }

    @OnClick(R.id.edit_view3) public void editTransportType() {
        //运输方式
        if (!AppUtils.isFastDoubleClick()) {
            // The chosen entry of the tranType array is written into editView3 as plain text, and
            // that text is what gets submitted.
            List<String> dtType = Arrays.asList(getResources().getStringArray(R.array.tranType));
            showOptionsDialog(dtType, editView3);
        }
    }

    @OnClick(R.id.edit_view4) public void editLoadingType() {
        //装载方式
        if (!AppUtils.isFastDoubleClick()) {
            // Same flow as the transport type, using the loadingType array and editView4.
            List<String> loadingType = Arrays.asList(getResources().getStringArray(R.array.loadingType));
            showOptionsDialog(loadingType, editView4);
        }
    }


    @OnClick(R.id.edit_view8) public void editInsureTime() {
        //选择起保日期
        if (!AppUtils.isFastDoubleClick()) {
            // The picker layout is inflated without a parent and passed, with editView8 as the
            // target field, to the inherited showTimePopup.
            View parentview1 = LayoutInflater.from(this).inflate(R.layout.dialog_date_select_layout,
                null);

            showTimePopup(parentview1, editView8, true);
        }
    }

    @OnClick(R.id.button_btn11) public void btnSubmit() {
        // Checks run in screen order and stop at the first failure, so only one toast appears. The
        // transit field, editView7, is the only entry that is not required.
        if (!AppUtils.isFastDoubleClick()) {
            if (ObjectUtils.isEmpty(editView1.getText().toString().trim())) {
                ToastUtils.show("请填写正确的货物名称");
                return;
            }
            if (ObjectUtils.isEmpty(editView2.getText().toString().trim())) {
                ToastUtils.show("请填写正确的数量包装");
                return;
            }
            if (ObjectUtils.isEmpty(editView3.getText().toString().trim())) {
                ToastUtils.show("请填写正确的运输方式");
                return;
            }
            if (ObjectUtils.isEmpty(editView4.getText().toString().trim())) {
                ToastUtils.show("请填写正确的装载方式");
                return;
            }
            if (ObjectUtils.isEmpty(editView5.getText().toString().trim())) {
                ToastUtils.show("请填写正确的起运地");
                return;
            }
            if (ObjectUtils.isEmpty(editView6.getText().toString().trim())) {
                ToastUtils.show("请填写正确的目的地");
                return;
            }
            if (ObjectUtils.isEmpty(editView8.getText().toString().trim())) {
                ToastUtils.show("请填写正确的起保日期");
                return;
            }
            if (ObjectUtils.isEmpty(editView9.getText().toString().trim())) {
                ToastUtils.show("请填写正确的车牌号");
                return;
            }
            if (ObjectUtils.isEmpty(editView10.getText().toString().trim())) {
                ToastUtils.show("请填写正确的运单号");
                return;
            }

            if (ObjectUtils.isEmpty(editView11.getText().toString().trim())) {
                ToastUtils.show("请填写正确的申报金额");
                return;
            }

            // The amount may equal maxAmount but not exceed it. With maxAmount 5000, 5000 passes
            // and 5001 is refused with the same toast as an empty field.
            if (Double.valueOf(editView11.getText().toString().trim()) > maxAmount) {
                ToastUtils.show("请填写正确的申报金额");
                return;
            }

            Map<String, String> requestParam = new HashMap<>();
            // orderId, policyNo and annualHolder come from initData, not from the form.
            requestParam.put("orderId", orderId + "");                             //保单id
            requestParam.put("policyNo", policyNo);                                //保单编号
            requestParam.put("annualHolder", policyHolder);                        //投保人姓名
            requestParam.put("goodsName", editView1.getText().toString().trim());  //货物名称
            requestParam.put("goodsCount", editView2.getText().toString().trim()); //数量包装
            requestParam.put("transportType", editView3.getText().toString().trim());//运输方式

            requestParam.put("loadType", editView4.getText().toString().trim());   //装载方式
            requestParam.put("transportFrom", editView5.getText().toString().trim());//起运地
            requestParam.put("transportTo", editView6.getText().toString().trim());  //目的地
            requestParam.put("transit", editView7.getText().toString().trim());  //转运

            requestParam.put("transportDate", editView8.getText().toString().trim());//起保日期
            requestParam.put("transportNum", editView10.getText().toString().trim());//运单号
            requestParam.put("transportCarno", editView9.getText().toString().trim());//车牌号
            requestParam.put("policyAmount", editView11.getText().toString().trim());//申报金额

            // Reads policyBean in both modes, including update.
            requestParam.put("fileName",policyBean.getFileUrlName()); //保单文件名

            // The request code is echoed back as requestCode in the callbacks below, none of which
            // branch on it.
            declareOpPresenter.submitDeclareData(131, requestParam, true);
        }
    }

    /**
     * 显示类型选择dialog
     */
    private void showOptionsDialog(List<String> options, TextView textView) {
        // The confirmed position indexes back into the same options list that built the dialog
        // rows, so the list shown and the list read must be the same object.
        IncomeFilterListDialog incomeListDialog = new IncomeFilterListDialog();
        incomeListDialog.setArguments(getSupportFragmentManager(), options)
            .setOnCallback(new IncomeFilterListDialog.IncomeFilterCallback() {
                @Override public void onClickCancle() {
                    // Cancelling leaves the field's current text unchanged.
                    super.onClickCancle();
                }

                @Override public void onClickConfirm(int position) {
                    super.onClickConfirm(position);
                    textView.setText(options.get(position));
                }
            }).show(getSupportFragmentManager());
    }

    /**
     * Besides returning the presenter, this assignment is what btnSubmit and onDestroy rely on to
     * reach it.
     */
    protected DeclareOpPresenter initPresenter() {
        declareOpPresenter = new DeclareOpPresenter(this);
        return declareOpPresenter;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable e) {
        // Only IllegalStateException is handled. A JSON message whose status is "401" logs the
        // user out and opens the login screen, and an empty message shows the generic failure
        // toast. Any other message, and any other exception type, produces no feedback.
        if (e instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(e.getMessage())) {
                boolean isJson = AppUtils.isJson(e.getMessage());
                if (isJson) {
                    JSONObject result = JSON.parseObject(e.getMessage());
                    if (result != null && result.getString("status") != null) {
                        if ("401".equals(result.getString("status"))) {
                            AppData.getInstance().logout();
                            startActivity(new Intent(DeclareOpActivity.this, LoginNewActivity.class));
                        }
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
    }

    @Override
    public void onComplete(int requestCode) {

    }

    @Override
    public void onNext(int requestCode, String resultStr) {//发送申报完成事件
        // resultStr is not read, so any successful response counts as done. The event is posted
        // before the history list is opened with policyBean and this screen finishes.
        EventBusPoster.postDeclareOpEventBus(true);
        startActivity(
            new Intent(DeclareOpActivity.this, DeclareHistoryListActivity.class).putExtra("MyPolicyDBean",
                policyBean));
        finish();
    }

    @Override
    public void showLoadingView() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending work is stopped before the reference is dropped. declareOpPresenter was set when the
        // base class called createPresenter.
        declareOpPresenter.stopDispose();
        declareOpPresenter = null;
    }

    protected int getLayoutId() {
        return R.layout.activity_declare_op;
    }
}
