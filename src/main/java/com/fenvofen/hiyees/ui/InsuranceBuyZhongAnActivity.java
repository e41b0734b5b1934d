/*
 * Collects an insurance order form, shows it differently for each product type, and hands a filled
 * InsuranceBuyBean to InsuranceConfirmActivity. initView looks up every view and attaches
 * listeners, and initData then fills those views, so initView has to run first. initData reads the
 * product type, action type and a bean from the intent, then fills the form from that bean or
 * requests the saved policy from the server. Every HTTP reply comes back through setHandlerData,
 * which picks a branch by an integer tag (0 to 6). Shared fields carry state between callbacks:
 * rate and minAmount feed the premium watcher, tvTag and currentPrpvince carry the address picker
 * from province to city, and isCompany selects the holder type on submit.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.sydetor.jubaochi.entity.CitySelectBean;
import com.fenvofen.hiyees.entity.InsuranceBuyBean;
import com.fenvofen.hiyees.entity.InsuredTemplatesBean;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.listener.OnRecyclerItemClickListener;
import com.sydetor.jubaochi.ui.adapter.CarNumberListAdapter;
import com.fenvofen.hiyees.ui.widget.FlowLayout;
import com.fenvofen.hiyees.ui.widget.MyPopupDialog;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.CommonUtils;
import com.fenvofen.hiyees.util.DeviceInfoUtil;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.JsonUtils;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One instance handles view clicks, checkbox changes, refresh and HTTP replies, so every callback
 * reads and writes the same fields below.
 */
public class InsuranceBuyZhongAnActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, HttpDataHandlerListener {
    private CheckBox imageViewPolicy;
    private LinearLayout llPolicyRemind;
    private TextView txtPolicyRemind;
    private CheckBox imageViewGoods;
    private CheckBox imageViewTran;
    private LinearLayout llGoodsRemind;
    private TextView txtGoodsRemind;
    private LinearLayout llTranRemind;
    private TextView txtTranRemind;
    private CheckBox imageViewBilling;
    private LinearLayout llBillingRemind;
    private TextView txtBillingRemind;
    private CheckBox imageViewInsure;
    private LinearLayout llInsureRemind;
    private TextView txtInsureRemind;
    private LinearLayout llGoodsInfo;
    private LinearLayout llTranType;
    private LinearLayout llTrailer;
    private LinearLayout llFindList;
    private LinearLayout llInterim;
    private LinearLayout llPaperNo;
    private LinearLayout llInsurePaper;
    private EditText etApplicant;
    private EditText etInsured;
    private EditText etGoods;
    private EditText etTrailer;
    private EditText etPackNum;
    private EditText etInterim;
    private EditText etCarNumber;
    private EditText etTranNo;
    private EditText etbeginAddr;
    private EditText etDestination;
    private EditText etpaperno;
    private EditText etinsurePaper;
    private EditText etInsureMoney;
    private TextView txtNoList;
    private TextView tvImgShow;
    private TextView etInsurePercent;
    private TextView etInsureminiMoney;
    private TextView etInsureCosts;
    private TextView txtInsureMoneyNume;
    private Spinner tranType;
    private Spinner loadingType;
    /**
     * Loaded from string-array resources in initData, and only when an incoming bean exists.
     * setSpinnerPos searches them to turn server text into a spinner position, and submitData
     * turns the selected position back into text.
     */
    private String arryTran[];
    private String arryLoading[];

    private ImageView imageAddPolicy;
    private ImageView imageAddInsure;
    private ImageView imageAddIdenfication;

    private RadioGroup radioGroup;
    private LinearLayout llBillingNume;
    private RadioButton radioButtonCompany;
    private RadioButton radioButtonPersonal;
    private LinearLayout llPersonCompany;
    private EditText etBilling;
    private CheckBox cb_ys_tk;
    private LinearLayout tv_xieyi_txt;

    private Button btnSubmit;
    private TextView etDate;
    private long userId;
    /**
     * The order of entries sets the switch cases in setLayout: CAR is 0, FRUIT is 1, RESPONS is 2
     * and GOODS is 3. indexOf returns -1 for a null or unknown type, which falls into the default
     * branch together with GOODS.
     */
    private List<String> insureProducts = new ArrayList<>();
    /**
     * Set from the "insureProduct" intent extra. BindUpdateOrHurryData later replaces it with the
     * server's procType, and that value is what submitData sends.
     */
    private String insureType = "";
    private String companyName;
    int length;
    private String maxAmount;
    private InsuranceBuyBean insureBuyBean;
    /**
     * "modify" edits an existing policy and "buy_hurry" re-buys from one; these two values trigger
     * the server lookup. Any other value, including null, builds a new order from the intent bean.
     */
    private String actionType = "";
    private CommonDataAction action;
    private TextView tvPolicyPorc;
    private String insurerId;
    private String procId;
    private String payStatus;
    private String newPolicyId;
    private String policyId;
    /**
     * Both stay null unless the policy lookup fills them. submitData copies them into the bean
     * only when both are non-null.
     */
    private String act_policy_pay = null;
    private String card_amount = null;
    private String strRate;
    private String strMinAmount;
    /**
     * rate is a percentage: the premium is amount × rate / 100, raised to at least minAmount. Both
     * stay 0 until a rate string parses.
     */
    private double rate;
    private double minAmount;
    /**
     * Region codes for the origin and destination. They are set by a city chip click or by a
     * server policy, and are sent as they are in submitData.
     */
    private String transportFromCode;
    private String transportToCode;
    private String code;

    private MyPopupDialog dateDlgProvince;
    private MyPopupDialog dateDlgCity;
    private FlowLayout flowLayout;
    private String currentPrpvince;
    /**
     * 2001 marks the origin field and 2002 the destination field. It is set when the address field
     * is tapped and read when a city chip is chosen.
     */
    private int tvTag = 0;

    /**
     * Holds 31 characters used for the first plate character. The item position in the province
     * grid indexes straight into this array, so the adapter list and the array must stay the same.
     */
    private String[] simProvince = {"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新"};
    /**
     * Holds 36 digits and letters for the plate characters after the first. It is indexed by grid
     * position in the same way as simProvince.
     */
    private String[] carNumbers = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Set by the radio group or by the server's holderType. In the CAR, FRUIT and default branches
     * it decides whether the taxpayer number is sent and which holder type code (201 or 100) is
     * used.
     */
    private boolean isCompany = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set here, before initView calls findViewById, or every lookup
        // would return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_buy_zhongan);
        IconBack.bcak(this);
    }

    /**
     * Binds the shared title bar through the AppUI singleton and caches every view. It calls
     * setListener last, so listeners are attached only after all fields are assigned.
     */
    @Override
    public void initView() {
        View view = findViewById(R.id.layout_title);
        AppUI.getInstance().bindTopView(view);
        AppUI.getInstance().setTopTitle("保单信息", getResources().getColor(R.color.toolbar_title_color));
        AppUI.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
        AppUI.getInstance().setRightView(0, "", getResources().getColor(R.color.toolbar_title_color), "");

        imageViewPolicy = (CheckBox) findViewById(R.id.image_view_policy);
        llPolicyRemind = (LinearLayout) findViewById(R.id.ll_policy_remind);
        txtPolicyRemind = (TextView) findViewById(R.id.txt_policy_remind);
        tvPolicyPorc = (TextView) findViewById(R.id.tv_policyProc);
        etApplicant = (EditText) findViewById(R.id.etApplicant);
        etInsured = (EditText) findViewById(R.id.etInsured);
        imageAddPolicy = (ImageView) findViewById(R.id.image_add_policy);
        imageAddInsure = (ImageView) findViewById(R.id.image_add_insure);

        llPaperNo = (LinearLayout) findViewById(R.id.ll_paper_no);
        etpaperno = (EditText) findViewById(R.id.etpaperno);

        llInsurePaper = (LinearLayout) findViewById(R.id.ll_insure_paper);
        etinsurePaper = (EditText) findViewById(R.id.etinsure_paper);


        llGoodsInfo = (LinearLayout) findViewById(R.id.ll_goods_info);
        imageViewGoods = (CheckBox) findViewById(R.id.image_view_goods);
        llGoodsRemind = (LinearLayout) findViewById(R.id.ll_goods_remind);
        txtGoodsRemind = (TextView) findViewById(R.id.txt_goods_remind);
        etGoods = (EditText) findViewById(R.id.etGoods);
        tvImgShow = (TextView) findViewById(R.id.tvImgShow);

        etPackNum = (EditText) findViewById(R.id.etPackNum);
        llFindList = (LinearLayout) findViewById(R.id.ll_findList);
        txtNoList = (TextView) findViewById(R.id.txt_no_list);

        imageViewTran = (CheckBox) findViewById(R.id.image_view_tran);
        llTranRemind = (LinearLayout) findViewById(R.id.ll_tran_remind);
        txtTranRemind = (TextView) findViewById(R.id.txt_tran_remind);

        llTranType = (LinearLayout) findViewById(R.id.ll_tran_type);
        tranType = (Spinner) findViewById(R.id.tranType);
        // llGetType is declared further down the class but is assigned here along with the other
        // section layouts.
        llGetType = (LinearLayout) findViewById(R.id.ll_get_type);
        loadingType = (Spinner) findViewById(R.id.loadingType);
        etbeginAddr = (EditText) findViewById(R.id.etbeginAddr);
        etDestination = (EditText) findViewById(R.id.etDestination);
        etInterim = (EditText) findViewById(R.id.etInterim);
        etDate = (TextView) findViewById(R.id.etDate);
        etCarNumber = (EditText) findViewById(R.id.etCarNumber);

        etTrailer = (EditText) findViewById(R.id.et_trailer);
        llTrailer = (LinearLayout) findViewById(R.id.ll_trailer);
        etTranNo = (EditText) findViewById(R.id.etTranNo);
        llInterim = (LinearLayout) findViewById(R.id.ll_Interim);

        imageViewBilling = (CheckBox) findViewById(R.id.image_view_billing);
        llBillingRemind = (LinearLayout) findViewById(R.id.ll_billing_remind);
        txtBillingRemind = (TextView) findViewById(R.id.txt_billing_remind);

        llPersonCompany = (LinearLayout) findViewById(R.id.ll_person_company);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioButtonPersonal = (RadioButton) findViewById(R.id.radio_button_personal);
        radioButtonCompany = (RadioButton) findViewById(R.id.radio_button_company);

        llBillingNume = (LinearLayout) findViewById(R.id.ll_billing_nume);
        etBilling = (EditText) findViewById(R.id.etbilling);
        imageAddIdenfication = (ImageView) findViewById(R.id.image_add_idenfication);

        imageViewInsure = (CheckBox) findViewById(R.id.image_view_insure);
        llInsureRemind = (LinearLayout) findViewById(R.id.ll_insure_remind);
        txtInsureRemind = (TextView) findViewById(R.id.txt_insure_remind);
        txtInsureMoneyNume = (TextView) findViewById(R.id.txt_InsureMoney_nume);
        etInsureMoney = (EditText) findViewById(R.id.etInsureMoney);
        etInsurePercent = (TextView) findViewById(R.id.etInsurePercent);
        etInsureminiMoney = (TextView) findViewById(R.id.etInsureminiMoney);
        etInsureCosts = (TextView) findViewById(R.id.etInsureCosts);

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        cb_ys_tk = (CheckBox) findViewById(R.id.cb_ys_tk);
        tv_xieyi_txt = (LinearLayout) findViewById(R.id.tv_xieyi_txt);

        setListener();
    }

    /**
     * Sends clicks and checkbox changes to this activity's onClick and onCheckedChanged. It also
     * installs the premium watcher and the holder-type radio handler.
     */
    private void setListener() {
        imageAddPolicy.setOnClickListener(this);
        imageAddInsure.setOnClickListener(this);
        imageAddIdenfication.setOnClickListener(this);
        txtNoList.setOnClickListener(this);
        etDate.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tv_xieyi_txt.setOnClickListener(this);

        imageViewPolicy.setOnCheckedChangeListener(this);
        imageViewGoods.setOnCheckedChangeListener(this);
        imageViewTran.setOnCheckedChangeListener(this);
        imageViewInsure.setOnCheckedChangeListener(this);
        imageViewBilling.setOnCheckedChangeListener(this);
        etbeginAddr.setOnClickListener(this);
        etDestination.setOnClickListener(this);

        etInsureMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The premium is recalculated after every edit of the amount, including
                // programmatic setText calls. That is why BindUpdateOrHurryData writes the
                // server's premium after the amount.
                if (etInsureMoney.getText().toString().trim().length() > 0) {
                    try {
                        float insureCosts = Float.parseFloat(etInsureMoney.getText().toString());
                        // Example: amount 10000 at rate 0.3 gives 10000 × 0.3 / 100 = 30, shown as
                        // "30.000". With rate 0.05 the result is 5; if minAmount is 8, the floor
                        // is shown instead.
                        if (insureCosts * rate / 100 < minAmount) {
                            // String concatenation of the double shows "8.0", not the
                            // three-decimal format used in the else branch.
                            etInsureCosts.setText(minAmount + "");
                        } else {
                            etInsureCosts.setText(String.format("%.3f", insureCosts * rate / 100));
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Clearing the amount also clears the premium, so an empty amount never leaves
                    // a stale premium on screen.
                    etInsureCosts.setText("");
                }
            }
        });

        etpaperno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etinsurePaper.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Choosing company shows the taxpayer-number row and choosing personal hides it.
        // setChecked calls in BindUpdateOrHurryData also reach this handler, so loading a policy
        // updates the row too.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_button_company:
                        llBillingNume.setVisibility(View.VISIBLE);
                        isCompany = true;
                        break;
                    case R.id.radio_button_personal:
                        llBillingNume.setVisibility(View.GONE);
                        isCompany = false;
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // -1 is the fallback when no user id is stored. It is sent as text in the prefill
        // requests.
        userId = PreferencesUtil.getPrefLong(this, "userId", -1L);
        action = new CommonDataAction(this);
        // The same action object sends every request in this screen and reports all replies to
        // setHandlerData.
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);
        insureProducts.add("CAR");
        insureProducts.add("FRUIT");
        insureProducts.add("RESPONS");
        insureProducts.add("GOODS");
        Intent intent = getIntent();
        // If no bean arrives, the rest of initData is skipped. The layout is then never set up by
        // product type, and the spinner arrays stay null.
        if (intent != null) {
            insureType = intent.getStringExtra("insureProduct");
            actionType = getIntent().getStringExtra("actionType");
            insureBuyBean = (InsuranceBuyBean) getIntent().getSerializableExtra("insureBuyBean");
        }
        if (insureBuyBean != null) {
            policyId = insureBuyBean.getPolicyId();
            code = insureBuyBean.getCode();
            if (actionType != null && actionType.equals("modify")) {
                // In modify mode the title changes unless the policy status equals the fixed
                // status text checked here.
                if (!"暂存".equals(insureBuyBean.getPolicyStatus())) {
                    AppUI.getInstance().setTopTitle("保单修改", getResources().getColor(R.color.toolbar_title_color));
                }
            }
            if (actionType != null && (actionType.equals("modify") || actionType.equals("buy_hurry"))) {
                // Tag 0 routes the reply to BindUpdateOrHurryData, which fills the form from the
                // stored policy.
                action.sendGetRequest("http://www.policy-service.example/TreasurePool/api/policy/getPolicyInfo?policyId=" + policyId, 0);
            } else {
                // For a new order, rate, minimum and product name come straight from the passed
                // bean, and the date defaults to the current time.
                strRate = insureBuyBean.getPolicy_rate();
                strMinAmount = insureBuyBean.getPolicy_min_amount();
                tvPolicyPorc.setText(insureBuyBean.getProcTypeName());

                etInsurePercent.setText(strRate + "%");
                etInsureminiMoney.setText(strMinAmount);
                // If either string fails to parse, the exception is swallowed and rate and
                // minAmount keep their earlier values (0 at first). The premium then falls back to
                // the minimum, or to 0.
                try {
                    rate = Double.parseDouble(strRate);
                    minAmount = Double.parseDouble(strMinAmount);
                } catch (Exception e) {
                }
                long timeStamp = System.currentTimeMillis();
                etDate.setText(CommonUtils.timeStamp2Date(timeStamp, "yyyy-MM-dd HH:mm"));
                etApplicant.setText(insureBuyBean.getPolicyHolder());

                insurerId = insureBuyBean.getInsurerId();
                procId = insureBuyBean.getProcId();
                maxAmount = insureBuyBean.getMaxAmount();
                // Marks the order as unpaid. The modify path instead takes payStatus from the
                // server.
                payStatus = "0";
            }

            // In modify mode the amount is locked, so the watcher never reprices after load. For
            // RESPONS the holder, insured, certificate, trailer and taxpayer fields are locked as
            // well.
            if (actionType != null && actionType.equals("modify")) {
                etInsureMoney.setEnabled(false);
                if ("RESPONS".equals(insureType)) {
                    etApplicant.setEnabled(false);
                    etInsured.setEnabled(false);
                    etpaperno.setEnabled(false);
                    etTrailer.setEnabled(false);
                    etBilling.setEnabled(false);
                }
            }
            arryTran = getResources().getStringArray(R.array.tranType);
            arryLoading = getResources().getStringArray(R.array.loadingType);
            // setLayout runs once, with the type from the intent. A procType loaded later from the
            // server changes insureType but does not rebuild the layout.
            setLayout();
        }
    }

    /**
     * Shows or hides form sections by the product's position in insureProducts. CAR and FRUIT get
     * identical layouts. RESPONS shows certificate rows and hides goods, spinners and the add
     * buttons, and also relabels the amount. Every other type shows everything except the
     * certificate rows.
     */
    private void setLayout() {
        switch (insureProducts.indexOf(insureType)) {
            case 0:
                setLayoutByType(insureType);
                llGoodsInfo.setVisibility(View.VISIBLE);
                llTranType.setVisibility(View.GONE);
                llGetType.setVisibility(View.GONE);
                llFindList.setVisibility(View.GONE);
                llPaperNo.setVisibility(View.GONE);
                llInsurePaper.setVisibility(View.GONE);
                imageAddPolicy.setVisibility(View.VISIBLE);
                imageAddInsure.setVisibility(View.VISIBLE);
                imageAddIdenfication.setVisibility(View.VISIBLE);
                llInterim.setVisibility(View.VISIBLE);
                break;
            case 1:
                setLayoutByType(insureType);
                llGoodsInfo.setVisibility(View.VISIBLE);
                llTranType.setVisibility(View.GONE);
                llGetType.setVisibility(View.GONE);
                llFindList.setVisibility(View.GONE);
                llPaperNo.setVisibility(View.GONE);
                llInsurePaper.setVisibility(View.GONE);
                imageAddPolicy.setVisibility(View.VISIBLE);
                imageAddInsure.setVisibility(View.VISIBLE);
                imageAddIdenfication.setVisibility(View.VISIBLE);
                llInterim.setVisibility(View.VISIBLE);
                break;
            case 2:
                setLayoutByType(insureType);
                txtInsureMoneyNume.setText("责任限额");
                llPaperNo.setVisibility(View.VISIBLE);
                llInsurePaper.setVisibility(View.VISIBLE);
                llGoodsInfo.setVisibility(View.GONE);
                llTranType.setVisibility(View.GONE);
                llGetType.setVisibility(View.GONE);
                llFindList.setVisibility(View.GONE);
                imageAddPolicy.setVisibility(View.GONE);
                imageAddInsure.setVisibility(View.GONE);
                imageAddIdenfication.setVisibility(View.GONE);
                llInterim.setVisibility(View.GONE);
                break;
            default:
                setLayoutByType(insureType);
                llPaperNo.setVisibility(View.GONE);
                llInsurePaper.setVisibility(View.GONE);
                llGoodsInfo.setVisibility(View.VISIBLE);
                llTranType.setVisibility(View.VISIBLE);
                llGetType.setVisibility(View.VISIBLE);
                llFindList.setVisibility(View.VISIBLE);
                imageAddPolicy.setVisibility(View.VISIBLE);
                imageAddInsure.setVisibility(View.VISIBLE);
                imageAddIdenfication.setVisibility(View.VISIBLE);
                llInterim.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fills hints and section texts from the template for this type. Sections are read by
     * position: for RESPONS, body 0 is the holder, 1 is transport and 2 is insurance; for other
     * types, 0 is the holder, 1 goods, 2 transport and 3 insurance. If no template is found, no
     * hint is set and no prefill request is sent.
     */
    private void setLayoutByType(String insureType) {
        InsuredTemplatesBean templatesBean = getInsuredTemplatesByJson(insureType);
        if (templatesBean != null) {
            txtPolicyRemind.setText(templatesBean.getBody().get(0).getCommonRemind());
            etApplicant.setHint(templatesBean.getBody().get(0).getSubTitle().get(0).getPlaceholder());
            etInsured.setHint(templatesBean.getBody().get(0).getSubTitle().get(1).getPlaceholder());
            if ("RESPONS".equals(insureType)) {
                // For RESPONS the plate field cannot take typed input. A tap opens
                // showCarNumberDialog through onClick instead.
                etCarNumber.setFocusable(false);
                etCarNumber.setCursorVisible(false);
                etCarNumber.setOnClickListener(this);
                etCarNumber.setBackgroundResource(R.drawable.spinner_bg_1);
                llTrailer.setVisibility(View.VISIBLE);
                llPersonCompany.setVisibility(View.GONE);
                etApplicant.setHint("请填写公司全称");
                etInsured.setHint("请填写物流公司全称");
                txtTranRemind.setText(templatesBean.getBody().get(1).getCommonRemind());
                etbeginAddr.setHint("请选择起运地");
                etDestination.setHint("请选择目的地");
                etInterim.setHint(templatesBean.getBody().get(1).getSubTitle().get(2).getPlaceholder());
                etCarNumber.setHint("请选择车牌号");
                etTranNo.setHint("请填写物流运单号");

                txtInsureRemind.setText(templatesBean.getBody().get(2).getCommonRemind());
                etInsureMoney.setHint(templatesBean.getBody().get(2).getSubTitle().get(0).getPlaceholder());
            } else {
                RequestParams params = new RequestParams();
                params.put("userId", "" + userId);
                // Three prefill requests go out: holder name (tag 3), insured name (tag 4) and
                // taxpayer number (tag 6). Each reply fills its field only if the server returns a
                // non-empty list.
                action.sendPostRequest("http://www.policy-service.example/TreasurePool/api/policy/policyHolder", params, 3);
                action.sendPostRequest("http://www.policy-service.example/TreasurePool/api/policy/insured", params, 4);
                action.sendGetRequest("http://www.policy-service.example/TreasurePool/api/policy/searchTaxpayeRregNum?userId=" + userId, 6);

                // For other types the plate is typed directly, and this field takes initial focus.
                etCarNumber.setFocusable(true);
                etCarNumber.setFocusableInTouchMode(true);
                etCarNumber.requestFocus();
                etCarNumber.setCursorVisible(true);
                llTrailer.setVisibility(View.GONE);
                llPersonCompany.setVisibility(View.VISIBLE);
                llBillingNume.setVisibility(View.GONE);
                txtGoodsRemind.setText(templatesBean.getBody().get(1).getCommonRemind());
                etGoods.setHint(templatesBean.getBody().get(1).getSubTitle().get(0).getPlaceholder());
                etPackNum.setHint(templatesBean.getBody().get(1).getSubTitle().get(1).getPlaceholder());
                txtTranRemind.setText(templatesBean.getBody().get(2).getCommonRemind());
                etbeginAddr.setHint("请选择起运地");
                etDestination.setHint("请选择目的地");
                etInterim.setHint(templatesBean.getBody().get(2).getSubTitle().get(2).getPlaceholder());
                etCarNumber.setHint(templatesBean.getBody().get(2).getSubTitle().get(4).getPlaceholder());
                etTranNo.setHint(templatesBean.getBody().get(2).getSubTitle().get(6).getPlaceholder());

                txtInsureRemind.setText(templatesBean.getBody().get(3).getCommonRemind());
                etInsureMoney.setHint(templatesBean.getBody().get(3).getSubTitle().get(0).getPlaceholder());
            }
        }
    }

    /**
     * 读取保险页面模板json文件内容
     */
    private InsuredTemplatesBean getInsuredTemplatesByJson(String insureType) {
        InsuredTemplatesBean templatesBean = null;
        String jsonStr = JsonUtils.getJson(InsuranceBuyZhongAnActivity.this, "InsuredTemplates.json");
        Gson gson = new Gson();
        Map<String, InsuredTemplatesBean> dataBaseMap = new HashMap<String, InsuredTemplatesBean>();
        Type type = new TypeToken<Map<String, InsuredTemplatesBean>>() {
        }.getType();
        dataBaseMap = gson.fromJson(jsonStr, type);
        if (insureType != null) {
            templatesBean = dataBaseMap.get(insureType);
        }
        return templatesBean;
    }

    /**
     * Wraps the loading-type spinner row. It is assigned in initView and toggled in setLayout.
     */
    private LinearLayout llGetType;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                Statistics.onEvent(InsuranceBuyZhongAnActivity.this, "cm_btnSubmit", "");
                // uploadFileData validates the form first. Only a fully valid form reaches
                // submitData.
                uploadFileData();
                break;
            case R.id.etCarNumber://车牌号
                showCarNumberDialog();
                break;
            case R.id.etDate:
                View resView = LayoutInflater.from(this).inflate(R.layout.dlg_date_select_layout, null);
                showTimePopup(resView, etDate, true);
                break;
            case R.id.etDestination://目的地
                // The fast-double-click guard stops a second tap from sending a second province
                // request and opening a second dialog.
                if (!CommonUtils.isFastDoubleClick()) {
                    tvTag = 2002;
                    RequestParams params1 = new RequestParams();
                    action.sendPostRequest("http://www.policy-service.example/TreasurePool/api/policy/province", params1, 1);
                }
                break;
            case R.id.etbeginAddr://起运地
                if (!CommonUtils.isFastDoubleClick()) {
                    tvTag = 2001;
                    RequestParams params = new RequestParams();
                    action.sendPostRequest("http://www.policy-service.example/TreasurePool/api/policy/province", params, 1);
                }
                break;

            case R.id.image_add_idenfication:
                // Request codes 1000, 1010 and 1020 go out, but onActivityResult matches on the
                // result codes 1001, 1011 and 1021.
                startActivityForResult(new Intent(InsuranceBuyZhongAnActivity.this, AddCostomerInfoActivity.class)
                        .putExtra("requestCode", 1020)
                        .putExtra("taxpayerRegNum", etBilling.getText().toString().trim())
                        , 1020);
                break;

            case R.id.image_add_insure:
                startActivityForResult(new Intent(InsuranceBuyZhongAnActivity.this, AddCostomerInfoActivity.class)
                        .putExtra("requestCode", 1010)
                        .putExtra("insured", etInsured.getText().toString().trim())
                        , 1010);
                break;
            case R.id.image_add_policy:
                startActivityForResult(new Intent(InsuranceBuyZhongAnActivity.this, AddCostomerInfoActivity.class)
                        .putExtra("requestCode", 1000)
                        .putExtra("policyHolder", etApplicant.getText().toString().trim())
                        , 1000);
                break;
            case R.id.tv_xieyi_txt:
                startActivity(new Intent(InsuranceBuyZhongAnActivity.this, WebViewNewActivity.class)
                        .putExtra("fromType", "xieyi")
                        .putExtra("loadUrl", "http://www.policy-service.example/TreasurePool/api/common/agreementDesc?htmlName=" + procId)
                        .putExtra("title", "保险协议"));
                break;
            case R.id.txt_no_list:
                startActivity(new Intent(InsuranceBuyZhongAnActivity.this, WebViewNewActivity.class)
                        .putExtra("fromType", "xieyi")
                        .putExtra("loadUrl", "http://www.policy-service.example/TreasurePool/api/common/insurerDesc?htmlName=insure_" + code));
                break;
        }
    }

    /**
     * 车牌号dialog
     */
    private void showCarNumberDialog() {
        final View resView = LayoutInflater.from(this).inflate(R.layout.dialog_carnumber_select, null);
        final TextView txtCancle = (TextView) resView.findViewById(R.id.txt_cancle);
        final TextView txtCarnumName = (TextView) resView.findViewById(R.id.txt_carnum_name);
        final ImageView imageBack = (ImageView) resView.findViewById(R.id.image_back);
        final RecyclerView recyclerView = (RecyclerView) resView.findViewById(R.id.recycler_view);
        final RecyclerView recyclerViewNumber = (RecyclerView) resView.findViewById(R.id.recycler_view_number);

        final MyPopupDialog dateCarNumber = MyPopupDialog.getPopupDialog();
        dateCarNumber.showPopupDialog(this, resView, R.style.dialog_style);
        dateCarNumber.setDlgParams(R.anim.push_bottom_in, DeviceInfoUtil.getWidth(this),
                LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        // A touch on the outer area closes the popup. Returning false lets the touch carry on as
        // normal.
        resView.findViewById(R.id.rl_city_select).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dateCarNumber.dismiss();
                return false;
            }
        });

        // The inner panel consumes its touches, so taps inside the keypad do not fall through to
        // the outer layout and close it.
        resView.findViewById(R.id.ll_city_select).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        txtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateCarNumber.dismiss();
            }
        });

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = txtCarnumName.getText().toString().trim();
                //删除车牌号
                if (text.length() > 1) {
                    String str = text.substring(0, text.length() - 1);
                    txtCarnumName.setText(str);
                } else if (text.length() == 1) {

                    txtCarnumName.setText("");
                }
            }
        });

        //判断车牌号逻辑
        txtCarnumName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The grid switch depends only on text length, so the province grid can only be
                // used for the first character.
                if (s.length() < 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerViewNumber.setVisibility(View.GONE);
                } else if (s.length() >= 1) {
                    recyclerViewNumber.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // Only exactly seven characters finish the plate. Each tap adds one character
                    // and the popup closes at seven, so an eighth is never added.
                    if (s.length() == 7) {
                        etCarNumber.setText(s);
                        dateCarNumber.dismiss();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //省份
        GridLayoutManager gridLayoutManager = new GridLayoutManager(resView.getContext(), 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        final List<String> listCar = Arrays.asList(simProvince);
        final CarNumberListAdapter carNumberAdapter = new CarNumberListAdapter(this, listCar);
        recyclerView.setAdapter(carNumberAdapter);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // setText replaces the whole text, so choosing a province always starts a new
                // plate.
                txtCarnumName.setText(simProvince[position]);
            }
        });

        //车牌号
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(resView.getContext(), 6);
        recyclerViewNumber.setLayoutManager(gridLayoutManager1);
        final List<String> listNumber = Arrays.asList(carNumbers);
        final CarNumberListAdapter carNumberNumberAdapter = new CarNumberListAdapter(this, listNumber);
        recyclerViewNumber.setAdapter(carNumberNumberAdapter);
        recyclerViewNumber.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerViewNumber) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                String text = txtCarnumName.getText().toString().trim();
                // Appends one character to the trimmed text, which raises the length check in the
                // watcher.
                txtCarnumName.setText(text + carNumbers[position]);
            }
        });

        recyclerView.setVisibility(View.VISIBLE);
        recyclerViewNumber.setVisibility(View.GONE);
        dateCarNumber.showDlg();
    }

    /**
     * 地址省列表dialog
     *
     * @param citySelectBeans
     */
    private void showProvinceDialog(List<CitySelectBean> citySelectBeans) {
        final View resView = LayoutInflater.from(this).inflate(R.layout.dialog_province_select, null);
        flowLayout = (FlowLayout) resView.findViewById(R.id.flowlayout);
        resView.findViewById(R.id.rl_city_select).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the panel closes the province popup, which abandons the address
                // choice.
                dateDlgProvince.dismiss();
                return false;
            }
        });
        resView.findViewById(R.id.ll_city_select).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        flowLayout.relayoutToAlign();
        dateDlgProvince = MyPopupDialog.getPopupDialog();
        dateDlgProvince.showPopupDialog(this, resView, R.style.dialog_style);
        dateDlgProvince.setDlgParams(R.anim.push_bottom_in, DeviceInfoUtil.getWidth(this),
                LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Chips are added after the dialog is created, so dateDlgProvince is set before any chip's
        // click can read it.
        for (int i = 0; i < citySelectBeans.size(); i++) {
            addTextView(citySelectBeans.get(i), true);
        }
        dateDlgProvince.showDlg();
    }

    /**
     * Tag标签控件
     */
    private void addTextView(final CitySelectBean bean, boolean isProvince) {
        int ranHeight = DeviceInfoUtil.dip2px(this, 30);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ranHeight);
        lp.setMargins(DeviceInfoUtil.dip2px(this, 5), 0, DeviceInfoUtil.dip2px(this, 5), 0);
        TextView tv = new TextView(this);
        tv.setPadding(DeviceInfoUtil.dip2px(this, 10), 0, DeviceInfoUtil.dip2px(this, 10), 0);
        tv.setTextColor(getResources().getColorStateList(R.color.selector_txt_color_flow));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setText(bean.getName());
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLines(1);
        tv.setBackgroundResource(R.drawable.selector_flowlayout_bg);
        flowLayout.addView(tv, lp);
        if (isProvince) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtils.isFastDoubleClick()) {
                        RequestParams params1 = new RequestParams();
                        // The province name is stored before the request is sent. The city dialog
                        // header and the final address text both read it.
                        currentPrpvince = bean.getName();
                        params1.put("provinceCode", bean.getCode());
                        action.sendPostRequest("http://www.policy-service.example/TreasurePool/api/policy/city", params1, 2);
                    }
                }
            });
        } else {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both popups close before the text is written. dateDlgProvince and
                    // dateDlgCity must both have been set by then, which the province-then-city
                    // flow ensures.
                    dateDlgCity.dismiss();
                    dateDlgProvince.dismiss();
                    // Example: with tvTag 2001, province P and city C, the origin field shows "PC"
                    // and transportFromCode becomes C's code. Any other tvTag writes nothing.
                    if (tvTag == 2001) {
                        transportFromCode = bean.getCode();
                        etbeginAddr.setText(currentPrpvince + bean.getName());
                    } else if (tvTag == 2002) {
                        transportToCode = bean.getCode();
                        etDestination.setText(currentPrpvince + bean.getName());
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requstCode, int resultCode, Intent data) {
        super.onActivityResult(requstCode, resultCode, data);
        switch (resultCode) {
            case 1001:
                String polict = data.getStringExtra("info");
                etApplicant.setText(polict);
                break;
            case 1011:
                String insure = data.getStringExtra("info");
                etInsured.setText(insure);
                break;
            case 1021:
                String identification = data.getStringExtra("info");
                etBilling.setText(identification);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void setHandlerData(String result, int tag) {
        if (DataControlUtil.getBoolDataByNode(result, "code")) {
            if (tag == 0) {  //保单修改或者再次购买信息填充
                BindUpdateOrHurryData(result);
            } else if (tag == 1) {//获取省份列表
                String dataString = DataControlUtil.getStrDataByNode(result, "data");
                Gson gson = new Gson();
                List<CitySelectBean> citySelectBeans = new ArrayList<CitySelectBean>();
                Type type = new TypeToken<List<CitySelectBean>>() {
                }.getType();
                // The "data" node is parsed as a list of name/code pairs. The empty list created
                // before it is replaced.
                citySelectBeans = gson.fromJson(dataString, type);
                showProvinceDialog(citySelectBeans);
            } else if (tag == 2) {//获取城市数据
                String dataString = DataControlUtil.getStrDataByNode(result, "data");
                Gson gson = new Gson();
                List<CitySelectBean> citySelectBeans = new ArrayList<CitySelectBean>();
                Type type = new TypeToken<List<CitySelectBean>>() {
                }.getType();
                citySelectBeans = gson.fromJson(dataString, type);
                showCityDialog(citySelectBeans);
            } else if (tag == 3) {//获取投保人名称
                JSONArray jsonArray = DataControlUtil.getJsonArryDataNode(result, "data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    // Only the first entry of the returned list is used to prefill the field.
                    etApplicant.setText(jsonArray.optJSONObject(0).optString("policyHolder"));
                }
            } else if (tag == 4) {//获取被保人名称
                JSONArray jsonArray = DataControlUtil.getJsonArryDataNode(result, "data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    etInsured.setText(jsonArray.optJSONObject(0).optString("insured"));
                }
            } else if (tag == 5) {  //获取费率与费率赔偿最低费用
                // Sent only from the buy_hurry path. It refreshes the rate, minimum, product name
                // and maximum, and re-parses the doubles. The premium changes only on the next
                // amount edit.
                JSONArray jsonArray = DataControlUtil.getJsonArryDataNode(result, "data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    strRate = jsonArray.optJSONObject(0).optString("rate");
                    strMinAmount = jsonArray.optJSONObject(0).optString("minAmount");
                    companyName = jsonArray.optJSONObject(0).optString("insurer");
                    tvPolicyPorc.setText(jsonArray.optJSONObject(0).optString("procName"));
                    etInsurePercent.setText(strRate + "%");
                    etInsureminiMoney.setText(strMinAmount);
                    maxAmount = jsonArray.optJSONObject(0).optString("maxPolicyAmount");
                    try {
                        rate = Double.parseDouble(strRate);
                        minAmount = Double.parseDouble(strMinAmount);
                    } catch (Exception e) {
                    }
                }
            } else if (tag == 6) {//获取投保纳税人识别号
                JSONArray jsonArray = DataControlUtil.getJsonArryDataNode(result, "data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    try {
                        // The taxpayer list holds plain strings, and the first one is shown. If it
                        // cannot be read as a string, the stack trace is printed and the field
                        // stays unchanged.
                        etBilling.setText(jsonArray.getString(0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            MyToast.show(DataControlUtil.getStrDataByNode(result, "info"));
        }
        dismissProgress();
    }


    /**
     * 保单修改及再次购买填充信息
     *
     * @param result
     */
    private void BindUpdateOrHurryData(String result) {
        tvPolicyPorc.setText(DataControlUtil.getJsonObjDataNode(result, "data").optString("productName"));
        etApplicant.setText(DataControlUtil.getJsonObjDataNode(result, "data").optString("policyHolder"));
        etpaperno.setText(DataControlUtil.getJsonObjDataNode(result, "data").optString("holderCertNo"));
        etInsured.setText(DataControlUtil.getJsonObjDataNode(result, "data").optString("insured"));
        etinsurePaper.setText(DataControlUtil.getJsonObjDataNode(result, "data").optString("insureCertNo"));

        etGoods.setText(DataControlUtil.getJsonObjDataNode(result, "data").optString("goodsName"));
        etPackNum.setText(DataControlUtil.getJsonObjDataNode(result, "data").optString("goodsCount"));
        insureType = DataControlUtil.getJsonObjDataNode(result, "data").optString("procType");
        if (!"".equals(DataControlUtil.getJsonObjDataNode(result, "data").optString("transportFromCode"))) {
            transportFromCode = DataControlUtil.getJsonObjDataNode(result, "data").optString("transportFromCode");
            etbeginAddr.setText(DataControlUtil.getJsonObjDataNode(result, "data").optString("transportFrom"));
        } else {
            etbeginAddr.setText("");
        }
        if (!"".equals(DataControlUtil.getJsonObjDataNode(result, "data").optString("transportToCode"))) {
            transportToCode = DataControlUtil.getJsonObjDataNode(result, "data").optString("transportToCode");
            etDestination.setText(DataControlUtil.getJsonObjDataNode(result, "data").optString("transportTo"));
        } else {
            etDestination.setText("");
        }
        etInterim.setText(DataControlUtil.getJsonObjDataNode(result, "data").optString("transit"));
        etTranNo.setText(DataControlUtil.getJsonObjDataNode(result, "data").optString("transport_num"));
        etCarNumber.setText(DataControlUtil.getJsonObjDataNode(result, "data").optString("transportCarno"));
        etTrailer.setText(DataControlUtil.getJsonObjDataNode(result, "data").optString("trailerNo"));
        // Holder type "100" selects personal and "201" selects company. Any other value leaves the
        // radios and isCompany unchanged.
        if ("100".equals(DataControlUtil.getJsonObjDataNode(result, "data").optString("holderType"))) {
            radioButtonPersonal.setChecked(true);
            radioButtonCompany.setChecked(false);
            isCompany = false;
        } else if ("201".equals(DataControlUtil.getJsonObjDataNode(result, "data").optString("holderType"))) {
            radioButtonPersonal.setChecked(false);
            radioButtonCompany.setChecked(true);
            isCompany = true;
        }
        etBilling.setText(DataControlUtil.getJsonObjDataNode(result, "data").optString("taxpayerRegNum"));
        // Spinner positions are found by text match in the resource arrays. Text that matches no
        // entry leaves the spinner where it was.
        setSpinnerPos(tranType, arryTran, DataControlUtil.getJsonObjDataNode(result, "data").optString("transport_type"));
        setSpinnerPos(loadingType, arryLoading, DataControlUtil.getJsonObjDataNode(result, "data").optString("load_type"));

        payStatus = DataControlUtil.getJsonObjDataNode(result, "data").optString("payStatus");
        act_policy_pay = DataControlUtil.getJsonObjDataNode(result, "data").optString("act_policy_pay");
        card_amount = DataControlUtil.getJsonObjDataNode(result, "data").optString("card_amount");
        if (actionType != null && actionType.equals("modify")) {
            newPolicyId = policyId;
            // The amount must be written before the premium. Setting the amount fires the watcher
            // with rate possibly still 0, and the next line overwrites that result with the stored
            // premium.
            etInsureMoney.setText(DataControlUtil.getJsonObjDataNode(result, "data").optString("policyAmount"));
            etInsureCosts.setText(DataControlUtil.getJsonObjDataNode(result, "data").optString("policyPay"));
            etDate.setText(DataControlUtil.getJsonObjDataNode(result, "data").optString("transportDate"));

            // Only the rate strings are loaded here and the doubles are not parsed. That works
            // because the amount field is locked in modify mode.
            strRate = DataControlUtil.getJsonObjDataNode(result, "data").optString("policy_rate");
            strMinAmount = DataControlUtil.getJsonObjDataNode(result, "data").optString("policy_min_amount");
            etInsurePercent.setText(strRate + "%");
            etInsureminiMoney.setText(strMinAmount + "元");
        } else {
            long timeStamp = System.currentTimeMillis();
            etDate.setText(CommonUtils.timeStamp2Date(timeStamp, "yyyy-MM-dd HH:mm"));
        }
        insurerId = DataControlUtil.getJsonObjDataNode(result, "data").optString("insurerId");
        procId = DataControlUtil.getJsonObjDataNode(result, "data").optString("product_id");

        if (actionType != null && actionType.equals("buy_hurry")) {
            payStatus = "0";
            // Tag 5 asks for the current rate using the procType and insurerId just read from the
            // policy, so the re-bought order is priced afresh.
            action.sendGetRequest("http://www.policy-service.example/TreasurePool/common/findProRate?proType=" + insureType + "&insurerId=" + insurerId, 5);
        }
    }

    /**
     * Selects the first array entry equal to strType. The arryTran parameter shadows the field
     * with the same name, so whichever array is passed in is searched.
     */
    private void setSpinnerPos(Spinner transType, String arryTran[], String strType) {
        for (int i = 0; i < arryTran.length; i++) {
            if (arryTran[i].equals(strType)) {
                transType.setSelection(i);
                break;
            }
        }
    }

    /**
     * 地址市列表dialog
     *
     * @param citySelectBeans
     */
    private void showCityDialog(List<CitySelectBean> citySelectBeans) {
        final View resView = LayoutInflater.from(this).inflate(R.layout.dialog_city_select, null);
        flowLayout = (FlowLayout) resView.findViewById(R.id.flowlayout);
        TextView textView = (TextView) resView.findViewById(R.id.txt_current_province);
        textView.setText(currentPrpvince);

        resView.findViewById(R.id.rl_city_select).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        resView.findViewById(R.id.ll_city_select).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        flowLayout.relayoutToAlign();
        dateDlgCity = MyPopupDialog.getInstance();
        dateDlgCity.showPopupDialog(this, resView, R.style.dialog_style);
        dateDlgCity.setDlgParams(R.anim.push_bottom_in, DeviceInfoUtil.getWidth(this),
                LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        for (int i = 0; i < citySelectBeans.size(); i++) {
            addTextView(citySelectBeans.get(i), false);
        }
        dateDlgCity.showDlg();
        resView.findViewById(R.id.txt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDlgCity.dismiss();
            }
        });
    }

    /**
     * Checks fields in a fixed order and stops at the first problem, showing its message. RESPONS
     * requires both certificate numbers to be exactly 18 characters after trimming; other types
     * require goods name and package count. Every type then needs addresses, date, plate, waybill,
     * amount, a rate label and the agreement checkbox.
     */
    private void uploadFileData() {
        if (etApplicant.getText().toString().equals("")) {
            MyToast.show("请输入投保人");
        } else if (etInsured.getText().toString().equals("")) {
            MyToast.show("请输入被保人");
        } else {
            if ("RESPONS".equals(insureType)) {
                if (etpaperno.getText().toString().equals("")) {
                    MyToast.show("请输入投保人证件号");
                    return;
                } else if (etpaperno.getText().toString().trim().length() != 18) {
                    MyToast.show("请输入正确的投保人证件号");
                    return;
                } else if (etinsurePaper.getText().toString().equals("")) {
                    MyToast.show("请输入被保人证件号");
                    return;
                } else if (etinsurePaper.getText().toString().trim().length() != 18) {
                    MyToast.show("请输入正确的被保人证件号");
                    return;
                }
            } else {
                if (etGoods.getText().toString().equals("")) {
                    MyToast.show("请输入货物名称");
                    return;
                } else if (etPackNum.getText().toString().equals("")) {
                    MyToast.show("请输入包装数量");
                    return;
                }
            }
            if (etbeginAddr.getText().toString().equals("")) {
                MyToast.show("请输入起运地");
            } else if (etDestination.getText().toString().equals("")) {
                MyToast.show("请输入目的地");
            } else if (etDate.getText().toString().equals("")) {
                MyToast.show("请输入起运日期");
            } else if (etCarNumber.getText().toString().equals("")) {
                MyToast.show("请输入车牌号");
            } else if (etTranNo.getText().toString().equals("")) {
                MyToast.show("请输入运单号");
            } else if (etInsureMoney.getText().toString().equals("")) {
                MyToast.show("请输入保险金额");
            } else if (etInsurePercent.getText().toString().equals("")) {
                MyToast.show("保险费率为空，请检查网络或产品已下架");
            } else if (!cb_ys_tk.isChecked()) {
                MyToast.show("请先阅读并同意保险协议");
            } else {
                submitData();
            }
        }
    }


    /**
     * Builds a new bean from the form, the cached ids and the rate strings, and adds fixed
     * category values by product type. The modify path also keeps the original policyId. The bean
     * and actionType go to InsuranceConfirmActivity, and this screen stays on the back stack.
     */
    private void submitData() {
        InsuranceBuyBean bean = new InsuranceBuyBean();
        bean.setUserId(userId + "");
        bean.setProcType(insureType);
        bean.setProcId(procId);
        bean.setInsurerId(insurerId);
        bean.setPolicyHolder(etApplicant.getText().toString());
        bean.setInsured(etInsured.getText().toString());
        bean.setGoodsName(etGoods.getText().toString());
        bean.setTransportFrom(etbeginAddr.getText().toString());
        bean.setTransportTo(etDestination.getText().toString());
        bean.setTransit(etInterim.getText().toString());
        bean.setTransportDate(etDate.getText().toString());
        bean.setTransport_num(etTranNo.getText().toString());
        bean.setTransportCarno(etCarNumber.getText().toString());
        bean.setPolicyAmount(etInsureMoney.getText().toString());
        bean.setPolicyPay(etInsureCosts.getText().toString());

        bean.setPolicy_rate(strRate);
        bean.setPolicy_min_amount(strMinAmount);
        bean.setProcTypeName(tvPolicyPorc.getText().toString());
        if (act_policy_pay != null && card_amount != null) {
            bean.setAct_policy_pay(act_policy_pay);
            bean.setCard_amount(card_amount);
        }
        bean.setTransportFromCode(transportFromCode);
        bean.setTransportToCode(transportToCode);
        bean.setCode(code);

        // CAR and FRUIT differ only in goods type and insurer_type. Both send the typed package
        // count and choose the holder type from isCompany.
        if (insureType.equals("CAR")) {
            bean.setGoods_type("机械设备类");
            bean.setPackage_type("裸装");
            bean.setTransport_type("汽运");
            bean.setLoad_type("非集装箱");
            bean.setInsurer_type("综合险");
            bean.setGoodsCount(etPackNum.getText().toString());
            if (isCompany) {
                bean.setTaxpayerRegNum(etBilling.getText().toString().trim());
                bean.setHolderType("201");
            } else {
                bean.setTaxpayerRegNum("");
                bean.setHolderType("100");
            }
        } else if (insureType.equals("FRUIT")) {
            bean.setGoods_type("农产品 土畜产类");
            bean.setPackage_type("裸装");
            bean.setTransport_type("汽运");
            bean.setLoad_type("非集装箱");
            bean.setInsurer_type("基本险");
            bean.setGoodsCount(etPackNum.getText().toString());
            if (isCompany) {
                bean.setTaxpayerRegNum(etBilling.getText().toString().trim());
                bean.setHolderType("201");
            } else {
                bean.setTaxpayerRegNum("");
                bean.setHolderType("100");
            }
        } else if (insureType.equals("RESPONS")) {
            bean.setGoodsName("百货(普通货物)");
            bean.setGoodsCount("整车");
            bean.setGoods_type("轻工品类");
            bean.setPackage_type("裸装");
            bean.setTransport_type("汽运");
            bean.setLoad_type("非集装箱");

            bean.setTrailerNo(etTrailer.getText().toString().trim());
            bean.setTaxpayerRegNum(etBilling.getText().toString().trim());
            bean.setHolderCertType("TY");
            bean.setHolderCertNo(etpaperno.getText().toString().trim());
            bean.setInsureCertType("TY");    //证件类型：TY
            bean.setInsureCertNo(etinsurePaper.getText().toString().trim());
        } else {
            bean.setGoodsCount(etPackNum.getText().toString());
            bean.setGoods_type("轻工品类");
            bean.setPackage_type("托盘");
            // The selected position indexes straight into the resource array, so the text sent is
            // the array entry at that position.
            String tranTypeS = arryTran[tranType.getSelectedItemPosition()];
            bean.setTransport_type(tranTypeS);
            String loadingTypeS = arryLoading[loadingType.getSelectedItemPosition()];
            bean.setLoad_type(loadingTypeS);
            bean.setInsurer_type("综合险");
            if (isCompany) {
                bean.setTaxpayerRegNum(etBilling.getText().toString().trim());
                bean.setHolderType("201");
            } else {
                bean.setTaxpayerRegNum("");
                bean.setHolderType("100");
            }
        }
        if (actionType != null && actionType.equals("modify")) {
            bean.setPolicyId(policyId);
        }
        Intent intent = new Intent(InsuranceBuyZhongAnActivity.this, InsuranceConfirmActivity.class);
        // "no" is passed on whenever the incoming intent carried any "youhui" value.
        if (getIntent().getStringExtra("youhui") != null) {
            intent.putExtra("youhui", "no");
        }
        startActivity(intent.putExtra("actionType", actionType).putExtra("insureBuyBean", bean));
    }


    /**
     * Each section-header checkbox shows its reminder panel when checked and hides it when
     * unchecked. The agreement checkbox is not registered here, so it never reaches this method.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.image_view_policy:
                if (!isChecked) {
                    llPolicyRemind.setVisibility(View.GONE);
                } else {
                    llPolicyRemind.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.image_view_goods:
                if (!isChecked) {
                    llGoodsRemind.setVisibility(View.GONE);
                } else {
                    llGoodsRemind.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.image_view_tran:
                if (!isChecked) {
                    llTranRemind.setVisibility(View.GONE);
                } else {
                    llTranRemind.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.image_view_insure:
                if (!isChecked) {
                    llInsureRemind.setVisibility(View.GONE);
                } else {
                    llInsureRemind.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.image_view_billing:
                if (!isChecked) {
                    llBillingRemind.setVisibility(View.GONE);
                } else {
                    llBillingRemind.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
