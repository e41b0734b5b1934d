/*
 * Collects the details of a transport insurance policy, computes the premium from a rate with a
 * minimum, checks the form and hands a newly built InsuranceBuyBean to GeneralMerchandiseActivity.
 * initData reads the bean and actionType from the launching intent and, through CommonDataAction,
 * requests type data (id 3) and, when modifying or re-filing, the original policy (id 1). Every
 * response comes back through setHandlerData, which dispatches on that id. The views found in
 * initView must exist before initData runs, because initData writes the rate and minimum into
 * them. The submit button runs uploadFileData, whose checks gate submitData.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.android.treasurepool.wxapi.WXPayEntryActivity;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.entity.InsuranceBuyBean;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.AllCapTransformationMethod;
import com.fenvofen.hiyees.util.CommonUtils;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * 投保信息填写
 */
public class InsuranceResponsBuyActivity extends BaseActivity implements HttpDataHandlerListener {

    /**
     * Form inputs; spInsureMoney is the insured amount that the premium is derived from, and it is
     * disabled when actionType is modify.
     */
    private EditText etInsured, etApplicant, etCarNumber, etTranNo, etDestination,spInsureMoney;
    /**
     * Display-only fields: etInsurePercent shows the rate with a percent sign, etInsureminiMoney
     * shows the minimum premium, and etInsureCosts shows the premium the amount watcher computes.
     */
    private TextView tvPolicyPorc, etDate, etInsureminiMoney, etInsureCosts,etInsurePercent;
    private Button btnSubmit;
    private InsuranceBuyBean insureBuyBean;
    /**
     * Filled either from the intent bean in initData or from the loaded policy in
     * BindUpdateOrHurryData; policyId is passed on only when actionType is modify.
     */
    private String insureType, procId, insurerId, actionType, policyId;
    private CheckBox cb_ys_tk;
    private TextView tv_xieyi_txt;
    private HashMap<String,String> moneyMap;
    private String[] arryAmount;
    private String kuai ;
    /**
     * Stay null until BindUpdateOrHurryData loads an existing policy.
     */
    private String card_amount,act_policy_pay;
    private EditText etbeginAddr;
    /**
     * Rate as a plain number string without the percent sign, for example 0.3 meaning 0.3 percent;
     * the amount watcher parses it.
     */
    private String insur_percent;
    /**
     * 操作对象
     **/
    private CommonDataAction action;
    //记录是否需要重新加载页面
    private boolean isDoPayAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_buy_respons);
      IconBack.bcak(InsuranceResponsBuyActivity.this);
    }

    @Override
    protected void onStart() {
        // When the flag is set, the form is not shown again: the main screen opens on its list tab
        // and this activity finishes.
        if (isDoPayAction) {
            startActivity(new Intent(InsuranceResponsBuyActivity.this, MainActivity.class).putExtra("fragmentTag", "list"));
            finish();
        }
        // Reached on both paths, because Android requires super.onStart even after finish was
        // requested.
        super.onStart();
    }

    @Override
    public void initView() {
        View view = findViewById(R.id.layout_title);
        AppUI.getInstance().bindTopView(view);
        AppUI.getInstance().setTopTitle("投保",getResources().getColor(R.color.toolbar_title_color));
        AppUI.getInstance().setBgView(InsuranceResponsBuyActivity.this,getResources().getColor(R.color.toolbar_color));
        AppUI.getInstance().setRightView(0,"如何投保",getResources().getColor(R.color.toolbar_title_color),"").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help page address carries insureType as its procType query value.
                startActivity(new Intent(InsuranceResponsBuyActivity.this,HowPolicyActivity.class).putExtra("loadUrl","http://www.insure-app.example/TreasurePool/api/common/policyHelpJBC3_0?procType="+insureType));
            }
        });

        cb_ys_tk = (CheckBox) findViewById(R.id.cb_ys_tk);
        tv_xieyi_txt = (TextView) findViewById(R.id.tv_xieyi_txt);
        // Tapping the agreement text opens the agreement page for the current procId in a WebView;
        // the checkbox must still be ticked separately before submitting.
        tv_xieyi_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到 WebView
                startActivity(new Intent(InsuranceResponsBuyActivity.this,WebViewActivity.class)
                        .putExtra("fromType","xieyi")
                        .putExtra("loadUrl","http://www.insure-app.example/TreasurePool/api/common/agreementDesc?htmlName="+procId)
                        .putExtra("title","保险协议"));
            }
        });
        // 项目
        tvPolicyPorc = (TextView) findViewById(R.id.tv_policyProc);

        // 填写输入框
        etInsured = (EditText) findViewById(R.id.etInsured);
        etbeginAddr = (EditText) findViewById(R.id.etbeginAddr);
        etDestination = (EditText) findViewById(R.id.etDestination);
        etCarNumber = (EditText) findViewById(R.id.etCarNumber);
        etInsureCosts = (TextView) findViewById(R.id.etInsureCosts);
        spInsureMoney = (EditText) findViewById(R.id.spInsureMoney);
        etInsurePercent = (TextView) findViewById(R.id.etInsurePercent);
        etInsureminiMoney = (TextView) findViewById(R.id.etInsureminiMoney);
        etDate = (TextView) findViewById(R.id.etDate);
        etTranNo = (EditText) findViewById(R.id.etTranNo);

        etCarNumber = (EditText) findViewById(R.id.etCarNumber);
        etCarNumber.setTransformationMethod(new AllCapTransformationMethod());
        etApplicant = (EditText) findViewById(R.id.etApplicant);
        // Prefills the applicant with the stored company name, or leaves it empty when none is
        // saved.
        etApplicant.setText(PreferencesUtil.getPrefString(InsuranceResponsBuyActivity.this, "companyName", ""));

        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new date dialog layout is inflated on every tap and bound to etDate.
                View resView = LayoutInflater.from(InsuranceResponsBuyActivity.this).inflate(R.layout.dlg_date_select_layout, null);
                // 显示时间选择的dlg
                showTimePopup(resView, etDate, true);
            }
        });

        // 按费率计算保费, 不低于最低保费
        spInsureMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Premium is amount times rate divided by 100, raised to the minimum. With rate
                // 0.3 and minimum 50, an amount of 10000 gives 30, so 50 is shown; 20000 gives 60,
                // shown as 60.0 because the double is printed directly. A result equal to the
                // minimum also shows the minimum text.
                if (spInsureMoney.getText().toString().length()!=0){
                    try {
                    Double fei_lv= Double.valueOf(insur_percent);
                Double zong=Double.valueOf(spInsureMoney.getText().toString());
                String hou=String.valueOf((fei_lv*zong/100)) ;
                if ( fei_lv*zong/100>Double.valueOf(etInsureminiMoney.getText().toString())){
                    etInsureCosts.setText(hou);
                }else{
                    etInsureCosts.setText(etInsureminiMoney.getText().toString());
                }
                    } catch (NumberFormatException e) {
                        etInsureCosts.setText("");
                    }
                }else{
                    // Clearing the amount clears the premium too.
                    etInsureCosts.setText("");
                }
            }
        });



        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an event tagged with the launching bean's type name before the form is
                // checked.
                Statistics.onEvent(InsuranceResponsBuyActivity.this, "gm_btnSubmit", insureBuyBean.getProcTypeName());
                uploadFileData();
            }
        });
    }

    @Override
    public void initData() {
        // Registers this activity for data, HTTP-error and unknown-error callbacks, so request
        // results arrive in setHandlerData or in the error handlers.
        action = new CommonDataAction(InsuranceResponsBuyActivity.this);
        action.setHttpDataHandlerListener(InsuranceResponsBuyActivity.this);
        action.setHttpErrorListener(InsuranceResponsBuyActivity.this);
        action.setUnknowErrorListener(InsuranceResponsBuyActivity.this);
        // 区分修改/补投
        actionType = getIntent().getStringExtra("actionType");
        kuai = getIntent().getStringExtra("kuai");
        moneyMap=new HashMap<>();
        // The rest of this method depends on this bean; without it no request is sent and the
        // rate, minimum and date stay empty.
        insureBuyBean = (InsuranceBuyBean) getIntent().getSerializableExtra("insureBuyBean");

        if (insureBuyBean != null) {
            insur_percent = insureBuyBean.getPolicy_rate();
            etInsurePercent.setText(insureBuyBean.getPolicy_rate()+"%");
            etInsureminiMoney.setText(insureBuyBean.getPolicy_min_amount());
            policyId = insureBuyBean.getPolicyId();// 1.1 记录ID
            procId = insureBuyBean.getProcId();// 1.2 项目Id ID
            // 获取运输险类型
            action.sendGetRequest("http://www.insure-app.example/TreasurePool/common/findResponsTypes", 3);
            // The type request (id 3) is sent in every case. modify and buy_hurry also load the
            // original policy as request 1, which BindUpdateOrHurryData fills in later. Any other
            // action fills the type, insurer and current time straight from the bean.
            if(actionType!=null && (actionType.equals("modify") || actionType.equals("buy_hurry"))){
                // 修改/补投时获取原保单信息
                action.sendGetRequest("http://www.insure-app.example/TreasurePool/api/policy/getPolicyInfo?policyId=" + policyId, 1);
            }else{
                tvPolicyPorc.setText(insureBuyBean.getProcTypeName());
                long timeStamp = System.currentTimeMillis();
                // Defaults the start date to the current time, formatted as year-month-day
                // hour:minute.
                etDate.setText(CommonUtils.timeStamp2Date(timeStamp, "yyyy-MM-dd HH:mm"));
                insurerId = insureBuyBean.getInsurerId();// 保险公司Id
                insureType = insureBuyBean.getProcType();//项目类型 ID
            }
            // 修改的时候不能修改 投保金额
           if(actionType!=null && actionType.equals("modify")){
               // Only modify locks the amount; buy_hurry leaves it editable.
               spInsureMoney.setEnabled(false);// 不可用, 不可选中
            }
        }
    }

    /**
     * 点击投保按钮, 校验输入
     **/
    private void uploadFileData() {
        // Checks run in order and only the first failure is shown; the car number and the
        // transport number are alternatives, so one of them is enough.
        if (etInsured.getText().toString().equals("")) {
            MyToast.show("请输入被保人");
        }else if (etbeginAddr.getText().toString().equals("")){
            MyToast.show("请输入起运地");
       }else if (etDestination.getText().toString().equals("")){
            MyToast.show("请输入目的地");
        } else if (etDate.getText().toString().equals("")){
            MyToast.show("请输入起运日期");
       } else if (etCarNumber.getText().toString().equals("") && etTranNo.getText().toString().equals("")) {
            MyToast.show("车牌号、航班号、运单号、发货单号4个号码必须输入一个号码");
        } else if (!cb_ys_tk.isChecked()) {
            MyToast.show("请先阅读并同意保险协议");
          }else {
            submitData();
        }
    }



    /**
     * 提交
     **/
    private void submitData() {
        // A missing stored user id yields -1, which is sent as the string "-1".
        long userId = PreferencesUtil.getPrefLong(InsuranceResponsBuyActivity.this, "userId", -1);
      // A new bean is built instead of reusing the launching one, so only the fields set here
      // reach the next screen.
      InsuranceBuyBean newBuyBean = new InsuranceBuyBean();
        newBuyBean.setUserId(userId + "");
        newBuyBean.setProcType(insureType);
        newBuyBean.setProcId(procId);
        newBuyBean.setInsurerId(insurerId);
        newBuyBean.setInsured(etInsured.getText().toString());
        newBuyBean.setTransportFrom(etbeginAddr.getText().toString());
        newBuyBean.setTransportTo(etDestination.getText().toString());
        newBuyBean.setTransportCarno(etCarNumber.getText().toString());
        newBuyBean.setPolicyAmount(spInsureMoney.getText().toString());
        newBuyBean.setProcTypeName(tvPolicyPorc.getText().toString());
        // The premium is taken as displayed, so it is blank when the watcher could not parse its
        // inputs.
        newBuyBean.setPolicyPay(etInsureCosts.getText().toString());
        newBuyBean.setInsurer_type("百货保");
        newBuyBean.setPolicyHolder(etApplicant.getText().toString());
        newBuyBean.setTransportDate(etDate.getText().toString());
        newBuyBean.setTransport_num(etTranNo.getText().toString());
        newBuyBean.setTransportCarno(etCarNumber.getText().toString());
        // Both come only from a loaded policy, so a fresh purchase never carries them.
        if (act_policy_pay!=null&&card_amount!=null){
            newBuyBean.setAct_policy_pay(act_policy_pay);
            newBuyBean.setCard_amount(card_amount);
        }


        // 修改时带上保单ID
        if (actionType!=null && actionType.equals("modify")) {
            // Only modify carries the original policy id; buy_hurry does not.
            newBuyBean.setPolicyId(policyId);
        }
        Intent intent = new Intent(InsuranceResponsBuyActivity.this, GeneralMerchandiseActivity.class);
        // A youhui extra of any value is passed on as "no".
        if (getIntent().getStringExtra("youhui")!=null){
            intent.putExtra("youhui","no");
        }
                // No request is sent here; the next activity receives the action type and the
                // built bean.
                startActivity(intent.putExtra("actionType", actionType)
                        .putExtra("insureBuyBean", newBuyBean));
    }

    @Override
    public void setHandlerData(String data, int connectionId) {

        // A false or missing code skips all handling and shows the server's info text; the
        // progress indicator is dismissed on both paths.
        boolean isCanLoad = DataControlUtil.getBoolDataByNode(data, "code");

        if (isCanLoad) {
            if (connectionId == 1) {
                // 更新(修改/补投)
                BindUpdateOrHurryData(data);
            } else if (connectionId == 2) {
                // 付款
                String payParam = "";
                // PAY_PARAM is read only when the raw data text contains it. A non-empty value
                // opens the payment screen; otherwise the main screen opens on its list tab. This
                // activity finishes either way.
                if (DataControlUtil.getStrDataByNode(data, "data").contains("PAY_PARAM")) {
                    payParam = DataControlUtil.getJsonObjDataNode(data, "data").optString("PAY_PARAM");
                }
                if (payParam.length() > 0) {//支付
                    Intent intent = new Intent(InsuranceResponsBuyActivity.this, WXPayEntryActivity.class)
                            .putExtra("data", payParam);
                    startActivity(intent);
                    finish();
                } else {
                    // 直接刷新 "订单"
                    Intent intent = new Intent(InsuranceResponsBuyActivity.this, MainActivity.class).putExtra("fragmentTag", "list");
                    startActivity(intent);
                    finish();
                }
            } else if (connectionId == 3) {
                // Only resets moneyMap when the array is present; its entries are not read here.
                JSONArray insureArray =DataControlUtil.getJsonArryDataNode(data, "data");

                    if (insureArray!=null){
                        if(!moneyMap.isEmpty()){moneyMap.clear();}

                    }

            }else if (connectionId == 4) {
                // 付款
                String payParam = "";
                // Same payment routing as request 2.
                if (DataControlUtil.getStrDataByNode(data, "data").contains("PAY_PARAM")) {
                    payParam = DataControlUtil.getJsonObjDataNode(data, "data").optString("PAY_PARAM");
                }
                if (payParam.length() > 0) {//支付
                    Intent intent = new Intent(InsuranceResponsBuyActivity.this, WXPayEntryActivity.class)
                            .putExtra("data", payParam);
                    startActivity(intent);
                    finish();
                } else {
                    // 直接刷新 "订单"
                    Intent intent = new Intent(InsuranceResponsBuyActivity.this, MainActivity.class).putExtra("fragmentTag", "list");
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
        }
        dismissProgress();
    }


    // 回填 修改/重新填报的 保险信息
    private void BindUpdateOrHurryData(String data) {

        // Each line reads the data node again; optString gives an empty string for a missing key,
        // so an absent field clears its view.
        tvPolicyPorc.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("procTypeName"));
        etInsured.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("insured"));
        etbeginAddr.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("transportFrom"));
        etDestination.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("transportTo"));
        etCarNumber.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("transportCarno"));
        // Rate and minimum come from the launching bean, not from the loaded policy.
        etInsurePercent.setText(insureBuyBean.getPolicy_rate()+"%");
        insur_percent = insureBuyBean.getPolicy_rate();
        etInsureminiMoney.setText(insureBuyBean.getPolicy_min_amount());
        insureType = DataControlUtil.getJsonObjDataNode(data, "data").optString("procType");
        insurerId = DataControlUtil.getJsonObjDataNode(data, "data").optString("insurerId");
        // Setting the amount fires the watcher, which recomputes the premium. The next line then
        // overwrites it with the stored policyPay, so this order keeps the saved premium.
        spInsureMoney.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("policyAmount"));
        etInsureCosts.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("policyPay"));
        // optString never returns null, so after this load both values are non-null and submitData
        // forwards them.
        act_policy_pay = DataControlUtil.getJsonObjDataNode(data, "data").optString("act_policy_pay");
        card_amount = DataControlUtil.getJsonObjDataNode(data, "data").optString("card_amount");
        etApplicant.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("policyHolder"));
        etTranNo.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("transport_num"));
        etDate.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("transportDate"));

        etCarNumber.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("transportCarno"));
    }

}
