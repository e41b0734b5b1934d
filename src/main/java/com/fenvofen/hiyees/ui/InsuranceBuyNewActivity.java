/*
 * Runs an insurance policy entry form. It reads an InsuranceBuyBean and an action type from the
 * launching intent, shows or hides form sections for the product type, and fills hints from a
 * bundled JSON template. Server replies arrive in setHandlerData keyed by connection id and fill
 * the holder, insured, stored policy and rate fields. The rate and minimum premium kept in fields
 * drive a live premium figure as the insured amount is typed. On submit, input is checked in a
 * fixed order and a new bean, with product-specific fixed values, goes to
 * InsuranceConfirmActivity.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.entity.InsuranceBuyBean;
import com.fenvofen.hiyees.entity.InsuredTemplatesBean;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.widget.FlowLayout;
import com.fenvofen.hiyees.ui.widget.MyPopupDialog;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.AllCapTransformationMethod;
import com.fenvofen.hiyees.util.CommonUtils;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.JsonUtils;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Acts as its own click, check-change, refresh and HTTP-data listener, so the views and the
 * CommonDataAction all route back into the switch statements below; onRefresh has an empty body.
 */
public class InsuranceBuyNewActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, HttpDataHandlerListener {

    private CheckBox imageViewPolicy;
    private LinearLayout llPolicyRemind;
    private TextView txtPolicyRemind;
    private ImageView imageAddInsure;
    private LinearLayout llGoodsInfo;
    private LinearLayout llFindList;
    private CheckBox imageViewGoods;
    private LinearLayout llGoodsRemind;
    private ImageView imageAddPolicy;
    private CheckBox imageViewTran;
    private CheckBox imageViewInsure;
    private LinearLayout llTranType;
    private LinearLayout llTranRemind;
    private LinearLayout llGetType;
    private LinearLayout llInsureRemind;
    private TextView txtPolicyPorc;
    private TextView txtGoodsRemind;
    private TextView txtTranRemind;
    private TextView txtInsureRemind;

    private EditText etApplicant;

    private EditText etInsured;
    private EditText etGoods;
    private TextView tvImgShow;
    private EditText etPackNum;
    private EditText etCarNumber;
    private EditText etTranNo;
    private EditText etInsureMoney;
    private TextView etInsureCosts;
    private TextView etInsureminiMoney;
    private TextView etInsurePercent;
    private Spinner tranType;
    private Spinner loadingType;
    private EditText etbeginAddr;
    private EditText etDestination;
    private EditText etInterim;
    private TextView etDate;
    private Button btnSubmit;
    private TextView txtInsureMoneyNume;
    private LinearLayout llPaperNo;
    private LinearLayout llInsurePaper;
    private EditText etpaperno;
    private EditText etinsurePaper;
    private CheckBox cb_ys_tk;
    private LinearLayout tv_xieyi_txt;
    private TextView txtNoList;
    int length;
    /**
     * Product key from the launching intent, later replaced by the stored policy's procType; it
     * selects the setLayout case, the validation branch in uploadFileData and the fixed values in
     * submitData.
     */
    private String insureType = "";
    private long userId;
    private String[] arryTran;
    private String[] arryLoading;
    /**
     * Compared against "modify" and "buy_hurry"; any other value, including this empty default or
     * a null from the intent, takes the new-entry path that reads rates from the passed bean.
     */
    private String actionType = "";
    private String newPolicyId;
    private CommonDataAction action;
    /**
     * Filled in initData; its order fixes the case numbers in setLayout, so CAR is 0, FRUIT 1,
     * RESPONS 2, and GOODS or any unlisted type falls to the default case.
     */
    private List<String> insureProducts = new ArrayList<>();

    private String policyId;
    private String procId;
    private String payStatus;
    /**
     * Both stay null on the new-entry path; BindUpdateOrHurryData sets them with optString, which
     * gives a string rather than null, so submitData copies them only after a stored policy was
     * loaded.
     */
    private String act_policy_pay = null;
    private String card_amount = null;
    private String companyName;
    private String maxAmount;
    private String strRate;
    private String strMinAmount;
    /**
     * Rate as a percentage (shown with a trailing %) and minimum premium, parsed from strRate and
     * strMinAmount; the insured-amount watcher reads both, and they stay 0.0 until a parse
     * succeeds.
     */
    private double rate;
    private double minAmount;
    private String insurerId;
    private MyPopupDialog dateDlgProvince;
    private MyPopupDialog dateDlgCity;
    private FlowLayout flowLayout;
    private InsuranceBuyBean insureBuyBean;
    /**
     * Taken from the passed bean; forwarded in submitData and used to choose the insurer
     * description page.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before initView looks up views in it.
        setContentView(R.layout.activity_insurance_buy_new);

        // insureType: FRUIT, CAR, GOODS, RESPONS

        IconBack.bcak(this);
    }

    @Override
    public void initView() {
        View titleView = findViewById(R.id.layout_title);
        AppUI.getInstance().bindTopView(titleView);
        // The title 保单信息 may later be replaced by 保单修改 in initData when a non-暂存 policy is
        // modified.
        AppUI.getInstance().setTopTitle("保单信息",
                getResources().getColor(R.color.toolbar_title_color));
        AppUI.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
        AppUI.getInstance().setRightView(0, "",
                getResources().getColor(R.color.toolbar_title_color), "");

        imageViewPolicy = (CheckBox) findViewById(R.id.image_view_policy);
        llPolicyRemind = (LinearLayout) findViewById(R.id.ll_policy_remind);
        txtPolicyRemind = (TextView) findViewById(R.id.txt_policy_remind);
        txtPolicyPorc = (TextView) findViewById(R.id.tv_policyProc);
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
        llGetType = (LinearLayout) findViewById(R.id.ll_get_type);
        loadingType = (Spinner) findViewById(R.id.loadingType);
        etbeginAddr = (EditText) findViewById(R.id.etbeginAddr);
        etDestination = (EditText) findViewById(R.id.etDestination);
        etInterim = (EditText) findViewById(R.id.etInterim);
        etDate = (TextView) findViewById(R.id.etDate);
        etCarNumber = (EditText) findViewById(R.id.etCarNumber);
        // The transformation method changes only how the plate number is displayed; the text sent
        // by submitData is what the user typed.
        etCarNumber.setTransformationMethod(new AllCapTransformationMethod());
        etTranNo = (EditText) findViewById(R.id.etTranNo);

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

        // Listeners are attached only after every view field above is assigned, because
        // setListener calls methods on them.
        setListener();
    }

    /**
     * Sends taps on the add buttons, the txtNoList link, the date field, submit and the agreement
     * link to onClick, and the four section checkboxes to onCheckedChanged; the two paper-number
     * watchers have empty bodies.
     */
    private void setListener() {
        imageAddPolicy.setOnClickListener(this);
        imageAddInsure.setOnClickListener(this);
        txtNoList.setOnClickListener(this);
        etDate.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tv_xieyi_txt.setOnClickListener(this);
        imageViewPolicy.setOnCheckedChangeListener(this);
        imageViewGoods.setOnCheckedChangeListener(this);
        imageViewTran.setOnCheckedChangeListener(this);
        imageViewInsure.setOnCheckedChangeListener(this);


        etInsureMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Premium is amount × rate / 100 with a floor of minAmount: 20000 at rate 0.05
                // gives 10.000, while 5000 at rate 0.05 gives 2.5, below a minimum of 5, so 5.0 is
                // shown; blank text clears the premium.
                if (etInsureMoney.getText().toString().trim().length() > 0) {

                    try {
                        float insureCosts = Float.parseFloat(etInsureMoney.getText().toString());
                        if (insureCosts * rate / 100.0 < minAmount) {
                            etInsureCosts.setText("" + minAmount);
                        } else {
                            etInsureCosts.setText(String.format("%.3f", insureCosts * rate / 100.0));
                        }
                    } catch (Exception e) {
                    }
                } else {
                    etInsureCosts.setText("");
                }
            }
        });

        etpaperno.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etinsurePaper.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        // -1 marks that no userId is stored; it is still sent as the string "-1" in requests and
        // in the submitted bean.
        userId = PreferencesUtil.getPrefLong(this, "userId", -1L);
        action = new CommonDataAction(this);
        // Replies and errors come back to this activity; setHandlerData tells them apart by the
        // connection id passed with each request.
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);

        insureProducts.add("CAR");
        insureProducts.add("FRUIT");
        insureProducts.add("RESPONS");
        insureProducts.add("GOODS");
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves insureType null; indexOf then returns -1 so setLayout takes
            // its default case, and the template lookup returns null so no hints change.
            insureType = intent.getStringExtra("insureProduct");
            actionType = getIntent().getStringExtra("actionType");

            insureBuyBean = (InsuranceBuyBean) getIntent().getSerializableExtra("insureBuyBean");

        }

        // Everything below depends on a bean being passed; without one no request is sent, the
        // layout is not switched and the spinner arrays stay unset.
        if (insureBuyBean != null) {
            policyId = insureBuyBean.getPolicyId();
            code = insureBuyBean.getCode();
            // RESPONS entries skip the prefill requests; other products ask for the holder (id 3)
            // and the insured (id 4) with the same userId params.
            if (!"RESPONS".equals(insureType)) {
                RequestParams paramsApplicant = new RequestParams();
                paramsApplicant.put("userId", "" + userId);
                action.sendPostRequest("http://www.insure-demo.example/TreasurePool/api/policy/policyHolder", paramsApplicant, 3);        //投保人
                action.sendPostRequest("http://www.insure-demo.example/TreasurePool/api/policy/insured", paramsApplicant, 4);        //被保人
            }

            // Only a modify of a policy whose status is not 暂存 is retitled; modifying a 暂存 policy
            // keeps the default title.
            if (actionType != null && actionType.equals("modify") && !"暂存".equals(insureBuyBean.getPolicyStatus())) {
                AppUI.getInstance().setTopTitle("保单修改", getResources().getColor(R.color.toolbar_title_color));
            }

            // Modify and buy_hurry load the stored policy (id 0) and fill the form in
            // BindUpdateOrHurryData; any other action takes rate, minimum, product name, holder
            // and ids straight from the bean.
            if (actionType != null && (actionType.equals("modify") || actionType.equals("buy_hurry"))) {
                action.sendGetRequest("http://www.insure-demo.example/TreasurePool/api/policy/getPolicyInfo?policyId=" + policyId, 0);
            } else {
                strRate = insureBuyBean.getPolicy_rate();
                strMinAmount = insureBuyBean.getPolicy_min_amount();
                txtPolicyPorc.setText(insureBuyBean.getProcTypeName());
                etInsurePercent.setText(strRate + "%");
                etInsureminiMoney.setText(strMinAmount);

                // A null or non-numeric rate or minimum is caught, leaving rate and minAmount at
                // their previous values, which the premium watcher keeps using.
                try {
                    rate = Double.parseDouble(strRate);
                    minAmount = Double.parseDouble(strMinAmount);
                } catch (Exception e) {

                }

                // The start date defaults to the current time in yyyy-MM-dd HH:mm form.
                long timeStamp = System.currentTimeMillis();
                etDate.setText(CommonUtils.timeStamp2Date(timeStamp, "yyyy-MM-dd HH:mm"));

                etApplicant.setText(insureBuyBean.getPolicyHolder());
                insurerId = insureBuyBean.getInsurerId();
                procId = insureBuyBean.getProcId();
                maxAmount = insureBuyBean.getMaxAmount();

                // The buy_hurry path in BindUpdateOrHurryData sets the same "0".
                payStatus = "0";
            }

            // The amount is locked in modify; BindUpdateOrHurryData still fills it through
            // setText, which works on a disabled field.
            if (actionType != null && actionType.equals("modify")) {
                etInsureMoney.setEnabled(false);
            }

            // These arrays back setSpinnerPos and the default branch of submitData, which index
            // them by spinner position.
            arryTran = getResources().getStringArray(R.array.tranType);
            arryLoading = getResources().getStringArray(R.array.loadingType);
            // Runs with the intent's type; BindUpdateOrHurryData later replaces insureType but
            // does not call setLayout again.
            setLayout();
        }
    }

    /**
     * CAR and FRUIT show goods info and hide the spinners, list row and paper rows; RESPONS swaps
     * goods info for the two paper-number rows, hides both add buttons and relabels the amount
     * 责任限额; every other type shows goods info, both spinner rows and the list row.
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
                break;
        }
    }

    /**
     * Copies texts from the template by fixed position: body section 0 holds holder and insured,
     * and the later sections hold goods (absent for RESPONS), transport and insurance, so each
     * index after section 0 is one lower for RESPONS. Transport subtitle entries 0, 1, 2, 4 and 6
     * are read, so the template must keep that order or get() throws. A null template leaves the
     * layout's own texts.
     */
    private void setLayoutByType(String insureType) {
        InsuredTemplatesBean insuredTemplatesBean = getInsuredTemplatesByJson(insureType);
        if (insuredTemplatesBean != null) {
            txtPolicyRemind.setText(insuredTemplatesBean.getBody().get(0).getCommonRemind());
            etApplicant.setHint(insuredTemplatesBean.getBody().get(0).getSubTitle().get(0).getPlaceholder());
            etInsured.setHint(insuredTemplatesBean.getBody().get(0).getSubTitle().get(1).getPlaceholder());
            if ("RESPONS".equals(insureType)) {
                txtTranRemind.setText(insuredTemplatesBean.getBody().get(1).getCommonRemind());
                etbeginAddr.setHint(insuredTemplatesBean.getBody().get(1).getSubTitle().get(0).getPlaceholder());
                etDestination.setHint(insuredTemplatesBean.getBody().get(1).getSubTitle().get(1).getPlaceholder());
                etInterim.setHint(insuredTemplatesBean.getBody().get(1).getSubTitle().get(2).getPlaceholder());
                etCarNumber.setHint(insuredTemplatesBean.getBody().get(1).getSubTitle().get(4).getPlaceholder());
                etTranNo.setHint(insuredTemplatesBean.getBody().get(1).getSubTitle().get(6).getPlaceholder());
                txtInsureRemind.setText(insuredTemplatesBean.getBody().get(2).getCommonRemind());
                etInsureMoney.setHint(insuredTemplatesBean.getBody().get(2).getSubTitle().get(0).getPlaceholder());
            } else {
                txtGoodsRemind.setText(insuredTemplatesBean.getBody().get(1).getCommonRemind());
                etGoods.setHint(insuredTemplatesBean.getBody().get(1).getSubTitle().get(0).getPlaceholder());
                etPackNum.setHint(insuredTemplatesBean.getBody().get(1).getSubTitle().get(1).getPlaceholder());
                txtTranRemind.setText(insuredTemplatesBean.getBody().get(2).getCommonRemind());
                etbeginAddr.setHint(insuredTemplatesBean.getBody().get(2).getSubTitle().get(0).getPlaceholder());
                etDestination.setHint(insuredTemplatesBean.getBody().get(2).getSubTitle().get(1).getPlaceholder());
                etInterim.setHint(insuredTemplatesBean.getBody().get(2).getSubTitle().get(2).getPlaceholder());
                etCarNumber.setHint(insuredTemplatesBean.getBody().get(2).getSubTitle().get(4).getPlaceholder());
                etTranNo.setHint(insuredTemplatesBean.getBody().get(2).getSubTitle().get(6).getPlaceholder());
                txtInsureRemind.setText(insuredTemplatesBean.getBody().get(3).getCommonRemind());
                etInsureMoney.setHint(insuredTemplatesBean.getBody().get(3).getSubTitle().get(0).getPlaceholder());
            }
        }
    }

    /**
     * Parses the whole InsuredTemplates.json into a map keyed by product type on every call and
     * returns the entry for insureType; a null type or an absent key yields null.
     */
    private InsuredTemplatesBean getInsuredTemplatesByJson(String insureType) {
        String json = JsonUtils.getJson(this, "InsuredTemplates.json");
        Gson gson = new Gson();
        Map<String, InsuredTemplatesBean> lastString = new HashMap<>();
        Type resultType = new TypeToken<Map<String, InsuredTemplatesBean>>() {
        }.getType();
        Map<String, InsuredTemplatesBean> resultColor = gson.fromJson(json, resultType);
        InsuredTemplatesBean insuredTemplatesBean = null;
        if (insureType != null) {

            insuredTemplatesBean = resultColor.get(insureType);
        }
        return insuredTemplatesBean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:    //提交
                // The event is logged before validation, so it counts taps rather than completed
                // submissions.
                Statistics.onEvent(this, "cm_btnSubmit", "");
                uploadFileData();
                break;
            case R.id.etDate:
                View dateView = LayoutInflater.from(this).inflate(R.layout.dlg_date_select_layout, null);
                // etDate goes along as the target view of the time popup.
                showTimePopup(dateView, etDate, true);
                break;
            case R.id.image_add_insure:
                // Both the request code 1010 and the trimmed current insured name travel as
                // extras.
                startActivityForResult(new Intent(this,
                                AddCostomerInfoActivity.class).putExtra("requestCode", 1010)
                                .putExtra("insured", etInsured.getText().toString().trim()),
                        1010);
                break;
            case R.id.image_add_policy:
                // Same pattern as the insured button, with request code 1000 and the trimmed
                // holder name.
                startActivityForResult(new Intent(this,
                                AddCostomerInfoActivity.class).putExtra("requestCode", 1000)
                                .putExtra("policyHolder", etApplicant.getText().toString().trim()),
                        1000);
                break;
            case R.id.tv_xieyi_txt:
                startActivity(new Intent(this, WebViewNewActivity.class)
                        .putExtra("fromType", "xieyi")
                        .putExtra("loadUrl", "http://www.insure-demo.example/TreasurePool/api/common/agreementDesc?htmlName=" + procId)
                        .putExtra("title", "保险协议"));
                break;
            case R.id.txt_no_list:
                // The insurer page is chosen by code with an insure_ prefix; unlike the agreement
                // page, no title extra is sent.
                startActivity(new Intent(this, WebViewNewActivity.class)
                        .putExtra("fromType", "xieyi")
                        .putExtra("loadUrl", "http://www.insure-demo.example/TreasurePool/api/common/insurerDesc?htmlName=insure_" + code));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requstCode, int resultCode, Intent data) {
        super.onActivityResult(requstCode, resultCode, data);
        // Keys on resultCode, not the request code: 1001 fills the holder and 1011 the insured
        // from the info extra; any other code, including a cancelled result, changes nothing.
        switch (resultCode) {
            case 1001:
                String polict = data.getStringExtra("info");
                etApplicant.setText(polict);
                break;
            case 1011:
                String insure = data.getStringExtra("info");
                etInsured.setText(insure);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void setHandlerData(String dataStr, int connectionId) {
        // The code node decides success; on failure the info node is shown as a toast. The
        // progress dialog is dismissed for both outcomes and for every connection id.
        if (DataControlUtil.getBoolDataByNode(dataStr, "code")) {
            if (connectionId == 0) {
                BindUpdateOrHurryData(dataStr);
            } else if (connectionId == 3) {    //投保人
                JSONArray jarry = DataControlUtil.getJsonArryDataNode(dataStr, "data");
                // Only the first entry of the data array is used; an empty or missing array leaves
                // the field as it was.
                if (jarry != null && jarry.length() > 0) {
                    etApplicant.setText(jarry.optJSONObject(0).optString("policyHolder"));
                }
            } else if (connectionId == 4) {     //被保人
                JSONArray jarry = DataControlUtil.getJsonArryDataNode(dataStr, "data");
                if (jarry != null && jarry.length() > 0) {
                    etInsured.setText(jarry.optJSONObject(0).optString("insured"));
                }
            } else if (connectionId == 5) {
                JSONArray jarry = DataControlUtil.getJsonArryDataNode(dataStr, "data");
                if (jarry != null && jarry.length() > 0) {
                    strRate = jarry.optJSONObject(0).optString("rate");
                    strMinAmount = jarry.optJSONObject(0).optString("minAmount");
                    companyName = jarry.optJSONObject(0).optString("insurer");
                    txtPolicyPorc.setText(jarry.optJSONObject(0).optString("procName"));
                    etInsurePercent.setText(strRate + "%");
                    etInsureminiMoney.setText(strMinAmount);
                    maxAmount = jarry.optJSONObject(0).optString("maxPolicyAmount");

                    try {
                        rate = Double.parseDouble(strRate);
                        minAmount = Double.parseDouble(strMinAmount);
                    } catch (Exception e) {

                    }
                }
            }

        } else {
            MyToast.show(DataControlUtil.getStrDataByNode(dataStr, "info"));
        }
        dismissProgress();
    }

    /**
     * Fills the form from the data object of a stored policy, reading that node afresh for each
     * field; optString gives an empty string for absent keys, so missing values clear fields
     * rather than keep old text.
     */
    private void BindUpdateOrHurryData(String datas) {
        txtPolicyPorc.setText(DataControlUtil.getJsonObjDataNode(datas, "data").optString("productName"));
        etApplicant.setText(DataControlUtil.getJsonObjDataNode(datas, "data").optString("policyHolder"));
        etInsured.setText(DataControlUtil.getJsonObjDataNode(datas, "data").optString("insured"));
        etGoods.setText(DataControlUtil.getJsonObjDataNode(datas, "data").optString("goodsName"));
        etPackNum.setText(DataControlUtil.getJsonObjDataNode(datas, "data").optString("goodsCount"));

        // From here on validation, submitData and the buy_hurry rate lookup follow the stored
        // procType.
        insureType = DataControlUtil.getJsonObjDataNode(datas, "data").optString("procType");

        etbeginAddr.setText(DataControlUtil.getJsonObjDataNode(datas, "data").optString("transportFrom"));
        etDestination.setText(DataControlUtil.getJsonObjDataNode(datas, "data").optString("transportTo"));
        etInterim.setText(DataControlUtil.getJsonObjDataNode(datas, "data").optString("transit"));
        etTranNo.setText(DataControlUtil.getJsonObjDataNode(datas, "data").optString("transport_num"));
        etCarNumber.setText(DataControlUtil.getJsonObjDataNode(datas, "data").optString("transportCarno"));
        // Stored transport and load types are matched against the resource arrays to pick spinner
        // positions.
        setSpinnerPos(tranType, arryTran, DataControlUtil.getJsonObjDataNode(datas, "data").optString("transport_type"));
        setSpinnerPos(loadingType, arryLoading, DataControlUtil.getJsonObjDataNode(datas, "data").optString("load_type"));

        payStatus = DataControlUtil.getJsonObjDataNode(datas, "data").optString("payStatus");
        act_policy_pay = DataControlUtil.getJsonObjDataNode(datas, "data").optString("act_policy_pay");
        card_amount = DataControlUtil.getJsonObjDataNode(datas, "data").optString("card_amount");

        if (actionType != null && actionType.equals("modify")) {
            newPolicyId = policyId;
            // The amount is set before the premium because setText on etInsureMoney fires the
            // watcher, which rewrites etInsureCosts from rate and minAmount; writing policyPay
            // next keeps the stored premium on screen.
            etInsureMoney.setText(DataControlUtil.getJsonObjDataNode(datas, "data").optString("policyAmount"));
            etInsureCosts.setText(DataControlUtil.getJsonObjDataNode(datas, "data").optString("policyPay"));
            etDate.setText(DataControlUtil.getJsonObjDataNode(datas, "data").optString("transportDate"));
            // These strings are refreshed for display and submission, but rate and minAmount are
            // not re-parsed from them; the minimum is shown with a 元 suffix only on this path.
            strRate = DataControlUtil.getJsonObjDataNode(datas, "data").optString("policy_rate");
            strMinAmount = DataControlUtil.getJsonObjDataNode(datas, "data").optString("policy_min_amount");
            etInsurePercent.setText(strRate + "%");
            etInsureminiMoney.setText(strMinAmount + "元");
        } else {
            // buy_hurry gets the current time as its start date instead of the stored one.
            long timeStamp = System.currentTimeMillis();
            etDate.setText(CommonUtils.timeStamp2Date(timeStamp, "yyyy-MM-dd HH:mm"));
        }

        // insurerId and procId are read before the branch below so the rate request (id 5) carries
        // the stored insurer along with the updated insureType.
        insurerId = DataControlUtil.getJsonObjDataNode(datas, "data").optString("insurerId");
        procId = DataControlUtil.getJsonObjDataNode(datas, "data").optString("product_id");
        if (actionType != null && actionType.equals("buy_hurry")) {
            payStatus = "0";
            action.sendGetRequest("http://www.insure-demo.example/TreasurePool/common/findProRate?proType=" + insureType + "&insurerId=" + insurerId, 5);
        }
    }

    /**
     * Selects the first entry equal to content; when nothing matches, including an empty string,
     * the spinner keeps its current selection.
     */
    private void setSpinnerPos(Spinner spinner, String[] arry, String content) {
        for (int i = 0; i < arry.length; i++) {
            if (arry[i].equals(content)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Stops at the first problem with a toast: holder, insured, then goods name and package count
     * for non-RESPONS or the two paper numbers for RESPONS, then route, date, a plate or transport
     * number, amount, rate and the agreement checkbox; submitData runs only when all pass.
     */
    private void uploadFileData() {
        if (etApplicant.getText().toString().equals("")) {
            MyToast.show("请输入投保人");
            return;
        } else if (etInsured.getText().toString().equals("")) {
            MyToast.show("请输入被保人");
            return;
        }

        if (!"RESPONS".equals(insureType)) {
            if (etGoods.getText().toString().equals("")) {
                MyToast.show("请输入货物名称");
                return;
            } else if (etPackNum.getText().toString().equals("")) {
                MyToast.show("请输入包装数量");
                return;
            }
        } else {
            if (etpaperno.getText().toString().equals("")) {
                MyToast.show("请输入投保人证件号");
                return;
            } else if (etinsurePaper.getText().toString().equals("")) {
                MyToast.show("请输入被保人证件号");
                return;
            }
        }
        if (etbeginAddr.getText().toString().equals("")) {
            MyToast.show("请输入起运地");
            return;
        } else if (etDestination.getText().toString().equals("")) {
            MyToast.show("请输入目的地");
            return;
        } else if (etDate.getText().toString().equals("")) {
            MyToast.show("请输入起运日期");
            return;
        } else if (etCarNumber.getText().toString().equals("") && etTranNo.getText().toString().equals("")) {
            MyToast.show("车牌号、航班号、运单号、发货单号4个号码必须输入一个号码");
            return;
        } else if (etInsureMoney.getText().toString().equals("")) {
            MyToast.show("请输入保险金额");
            return;
        } else if (etInsurePercent.getText().toString().equals("")) {
            MyToast.show("保险费率为空，请检查网络或产品已下架");
            return;
        }


        // The agreement box is checked last, so field errors are reported before it.
        if (!cb_ys_tk.isChecked()) {     //条款协议
            MyToast.show("请先阅读并同意保险协议");
            return;
        } else {
            submitData();
        }
    }

    /**
     * Builds a fresh bean from the current fields and state rather than editing the passed one;
     * the rate and minimum go as the strings strRate and strMinAmount, not the parsed doubles.
     */
    private void submitData() {
        InsuranceBuyBean buyBean = new InsuranceBuyBean();
        buyBean.setUserId("" + userId);
        buyBean.setProcType(insureType);
        buyBean.setProcId(procId);
        buyBean.setInsurerId(insurerId);
        buyBean.setPolicyHolder(etApplicant.getText().toString());
        buyBean.setInsured(etInsured.getText().toString());
        buyBean.setGoodsName(etGoods.getText().toString());

        buyBean.setTransportFrom(etbeginAddr.getText().toString());
        buyBean.setTransportTo(etDestination.getText().toString());
        buyBean.setTransit(etInterim.getText().toString());
        buyBean.setTransportDate(etDate.getText().toString());
        buyBean.setTransport_num(etTranNo.getText().toString());
        buyBean.setTransportCarno(etCarNumber.getText().toString());
        buyBean.setPolicyAmount(etInsureMoney.getText().toString());
        buyBean.setPolicyPay(etInsureCosts.getText().toString());
        buyBean.setPolicy_rate(strRate);
        buyBean.setPolicy_min_amount(strMinAmount);
        buyBean.setProcTypeName(txtPolicyPorc.getText().toString());
        // Copied only when both are non-null, which holds once BindUpdateOrHurryData has run.
        if (act_policy_pay != null && card_amount != null) {
            buyBean.setAct_policy_pay(act_policy_pay);
            buyBean.setCard_amount(card_amount);
        }
        buyBean.setCode(code);

        // CAR, FRUIT and RESPONS send fixed goods, package, transport and load types; RESPONS
        // sends 整车 as the goods count and sets no insurer type, while every other product reads
        // transport and load types from the spinners.
        if (insureType.equals("CAR")) {
            buyBean.setGoods_type("机械设备类");
            buyBean.setPackage_type("裸装");
            buyBean.setTransport_type("汽运");
            buyBean.setLoad_type("非集装箱");
            buyBean.setInsurer_type("综合险");
            buyBean.setGoodsCount(etPackNum.getText().toString());
        } else if (insureType.equals("FRUIT")) {
            buyBean.setGoods_type("农产品 土畜产类");
            buyBean.setPackage_type("裸装");
            buyBean.setTransport_type("汽运");
            buyBean.setLoad_type("非集装箱");
            buyBean.setInsurer_type("基本险");
            buyBean.setGoodsCount(etPackNum.getText().toString());
        } else if (insureType.equals("RESPONS")) {
            buyBean.setGoodsCount("整车");
            buyBean.setGoods_type("轻工品类");
            buyBean.setPackage_type("裸装");
            buyBean.setTransport_type("汽运");
            buyBean.setLoad_type("非集装箱");
        } else {
            buyBean.setGoodsCount(etPackNum.getText().toString());
            buyBean.setGoods_type("轻工品类");
            buyBean.setPackage_type("托盘");
            // Spinner positions index the arrays loaded in initData, so the spinner entries must
            // be in the same order as those resource arrays.
            String tsString = arryTran[tranType.getSelectedItemPosition()];
            buyBean.setTransport_type(tsString);
            String loadingString = arryLoading[loadingType.getSelectedItemPosition()];
            buyBean.setLoad_type(loadingString);
            buyBean.setInsurer_type("综合险");
        }
        // Only a modify carries the existing policyId; buy_hurry and new entries are submitted
        // without one.
        if (actionType != null && actionType.equals("modify")) {
            buyBean.setPolicyId(policyId);
        }
        Intent confirmIntent = new Intent(InsuranceBuyNewActivity.this, InsuranceConfirmActivity.class);
        // Any youhui extra on the incoming intent, whatever its value, is passed on as "no".
        if (getIntent().getStringExtra("youhui") != null) {
            confirmIntent.putExtra("youhui", "no");
        }
        // The confirm screen receives the same actionType this screen was opened with.
        startActivity(confirmIntent.putExtra("actionType", actionType)
                .putExtra("insureBuyBean", buyBean));
    }

    /**
     * Each of the four section checkboxes shows its reminder panel when checked and hides it when
     * unchecked; other buttons fall to the empty default.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.image_view_goods:
                if (isChecked) {
                    llGoodsRemind.setVisibility(View.VISIBLE);
                } else {
                    llGoodsRemind.setVisibility(View.GONE);
                }
                break;
            case R.id.image_view_insure:
                if (isChecked) {
                    llInsureRemind.setVisibility(View.VISIBLE);
                } else {
                    llInsureRemind.setVisibility(View.GONE);
                }
                break;
            case R.id.image_view_policy:
                if (isChecked) {
                    llPolicyRemind.setVisibility(View.VISIBLE);
                } else {
                    llPolicyRemind.setVisibility(View.GONE);
                }
                break;
            case R.id.image_view_tran:
                if (isChecked) {
                    llTranRemind.setVisibility(View.VISIBLE);
                } else {
                    llTranRemind.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
