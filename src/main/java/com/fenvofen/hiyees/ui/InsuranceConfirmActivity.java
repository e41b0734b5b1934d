/*
 * Shows a confirmation screen for buying or modifying an insurance policy described by an
 * InsuranceBuyBean from the intent, lets the user apply a coupon, then posts the policy to the
 * server. initView fills the labels from the bean and picks the title and button image from
 * actionType. initData relies on the bean and views that initView sets, requests coupons through
 * CardPresenter, and wires the spinner and checkbox that change the amount due. getListCard fills
 * the spinner labels in the same order as the cards list, so one spinner position indexes both.
 * submitData posts with connection id 2 or 4, and setHandlerData uses that id to open a payment
 * page, the payment activity or a list screen.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.MainApplication;
import com.android.treasurepool.R;
import com.android.treasurepool.wxapi.WXPayEntryActivity;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.entity.Card;
import com.fenvofen.hiyees.entity.InsuranceBuyBean;
import com.fenvofen.hiyees.entity.ResultModelAction;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.presenter.CardPresenter;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.DeviceInfoUtil;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;
import com.fenvofen.hiyees.view.CardView;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InsuranceConfirmActivity extends BaseActivity implements HttpDataHandlerListener, CardView {

    /**
     * actionType comes from the intent; only the values "modify" and "buy_hurry" change behavior
     * below. code is the bean's product code and adds extra submit parameters for one provider.
     */
    private String actionType, insureType,code;
    private CommonDataAction action;
    private InsuranceBuyBean buyBean;
    private LinearLayout llGoodName, llPackNum, llPolicyHolderNo, llInsureNo;
    private TextView tvInsureMoney_affirm, tvPolicyPorc, tvPolicyHolder, tvInsured, tvGoods, tvPackNum, tvbeginAddr, tvCarNo, tvDate, tvInsureMoney, tvInsureCosts, tvPaperNo, tvInsurePaper, coupon_money_text;
    /**
     * Premium minus the selected coupon. It stays null until the spinner first reports a
     * selection.
     */
    private Float xian;
    /**
     * Coupon amount text taken from the selected spinner label, or "0" for an empty label.
     */
    private String youhui;
    private Spinner select_coupon;
    /**
     * Spinner labels, filled in getListCard in the same order as cards, so a spinner position
     * picks the matching Card.
     */
    private List<String> cardList = new ArrayList<>();
    private ArrayAdapter<String> arrayAdapter;
    private TextView you_hui_juan;
    private CheckBox coupon_check;
    private ImageView hide_image;
    private List<Card> cards;
    /**
     * Card chosen in the spinner; its id is sent as card_id when the coupon box is checked.
     */
    private Card card;
    private ImageView btnSubmit;

    /**
     * When this is true, coming back to the screen sends the user to the main list instead.
     */
    private Boolean isDoPayAction = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_confirm);
        actionType = getIntent().getStringExtra("actionType");
        getIntent().getStringExtra("youhui");
        IconBack.bcak(InsuranceConfirmActivity.this);
    }

    @Override
    protected void onStart() {
        // Runs before super.onStart(), so the redirect and finish() happen before the base class's
        // start handling.
        if (isDoPayAction) {
            startActivity(new Intent(InsuranceConfirmActivity.this, MainActivity.class).putExtra("fragmentTag", "list"));
            finish();
        }
        super.onStart();
    }

    @Override
    public void initView() {
        btnSubmit = (ImageView) findViewById(R.id.btnSubmit);
        // If the bean is missing, no view is bound and no click listener is set, so the screen
        // shows no policy data.
        buyBean = (InsuranceBuyBean) getIntent().getSerializableExtra("insureBuyBean");
        if (buyBean != null) {
            code = buyBean.getCode();
            insureType = buyBean.getProcType();
            View view = findViewById(R.id.layout_title);
            AppUI.getInstance().bindTopView(view);
            // The modify title and button appear only when actionType is "modify" and the policy
            // status is not "暂存"; a policy in that status keeps the purchase title even when
            // modified.
            if (actionType!=null && actionType.equals("modify") && !"暂存".equals(buyBean.getPolicyStatus())) {
                AppUI.getInstance().setTopTitle("修改确认", getResources().getColor(R.color.toolbar_title_color));
                btnSubmit.setBackgroundResource(R.drawable.confirm_modify);
            } else {
                AppUI.getInstance().setTopTitle("投保确认", getResources().getColor(R.color.toolbar_title_color));
                btnSubmit.setBackgroundResource(R.drawable.confirm_payment);
            }
            AppUI.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));

            tvPolicyPorc = (TextView) findViewById(R.id.tv_policyProc);
            tvInsureMoney = (TextView) findViewById(R.id.tvInsureMoney);
            tvInsureCosts = (TextView) findViewById(R.id.tvInsureCosts);
            tvPolicyHolder = (TextView) findViewById(R.id.tvPolicyHolder);
            tvPaperNo = (TextView) findViewById(R.id.tvpaperno);
            tvInsured = (TextView) findViewById(R.id.tvInsured);
            tvInsurePaper = (TextView) findViewById(R.id.tvinsure_paper);
            tvbeginAddr = (TextView) findViewById(R.id.tvbeginAddr);
            tvGoods = (TextView) findViewById(R.id.tvGoods);
            tvPackNum = (TextView) findViewById(R.id.tvPackNum);

            llGoodName = (LinearLayout) findViewById(R.id.ll_GoodName);
            llPackNum = (LinearLayout) findViewById(R.id.ll_packNum);
            llPolicyHolderNo = (LinearLayout) findViewById(R.id.ll_policyHolderNo);
            llInsureNo = (LinearLayout) findViewById(R.id.ll_insureNo);

            tvCarNo = (TextView) findViewById(R.id.tvCarNo);
            tvDate = (TextView) findViewById(R.id.tvDate);
            select_coupon = (Spinner) findViewById(R.id.select_coupon);
            tvInsureMoney_affirm = (TextView) findViewById(R.id.tvInsureMoney_affirm);
            coupon_money_text = (TextView) findViewById(R.id.coupon_money_text);
            you_hui_juan = (TextView) findViewById(R.id.you_hui_juan);
            coupon_check = (CheckBox) findViewById(R.id.coupon_check);
            hide_image = (ImageView) findViewById(R.id.hide_image);

            tvPolicyPorc.setText(buyBean.getProcTypeName());
            tvInsureMoney.setText(buyBean.getPolicyAmount() + "元");
            tvInsureCosts.setText(buyBean.getPolicyPay() + "元");
            tvPolicyHolder.setText(buyBean.getPolicyHolder());
            tvInsured.setText(buyBean.getInsured());
            tvGoods.setText(buyBean.getGoodsName());
            tvPackNum.setText(buyBean.getGoodsCount());
            // Builds a route line from the origin, transit point and destination; a null part
            // prints as "null".
            tvbeginAddr.setText("从:"+buyBean.getTransportFrom() + " 经："+buyBean.getTransit()+"至" + buyBean.getTransportTo());
            tvDate.setText(buyBean.getTransportDate());

            // For the RESPONS product type, the goods rows are hidden, the holder and insured
            // certificate rows are shown, and the trailer number is added to the vehicle line.
            // Every other type shows goods and hides the certificates.
            if ("RESPONS".equals(insureType)) {
                llGoodName.setVisibility(View.GONE);
                llPackNum.setVisibility(View.GONE);
                llPolicyHolderNo.setVisibility(View.VISIBLE);
                tvPaperNo.setText(buyBean.getHolderCertNo());
                llInsureNo.setVisibility(View.VISIBLE);
                tvInsurePaper.setText(buyBean.getInsureCertNo());
                tvCarNo.setText(buyBean.getTransport_num() + " " + buyBean.getTransportCarno() + " " + buyBean.getTrailerNo());

            } else {
                llGoodName.setVisibility(View.VISIBLE);
                llPackNum.setVisibility(View.VISIBLE);
                llPolicyHolderNo.setVisibility(View.GONE);
                llInsureNo.setVisibility(View.GONE);
                tvCarNo.setText(buyBean.getTransport_num() + " " + buyBean.getTransportCarno());
            }

            // Every tap sends a statistics event and then a new request; the progress dialog from
            // submitData is the only guard against repeat taps.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Statistics.onEvent(InsuranceConfirmActivity.this, "btnSubmit", "提交");
                    submitData();
                }
            });

        }
    }

    @Override
    public void initData() {
        action = new CommonDataAction(this);
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);

        long userId = PreferencesUtil.getPrefLong(this, "userId", -1);

        CardPresenter presenter = new CardPresenter(this);

        // Both amounts are copied only when both are non-null. Otherwise both stay empty and the
        // coupon-selection branch below is taken.
        String act_policy_pay = "";
        String card_amount = "";
        if (buyBean.getAct_policy_pay() != null && buyBean.getCard_amount() != null) {
            act_policy_pay = buyBean.getAct_policy_pay();
            card_amount = buyBean.getCard_amount();
        }
        // The coupon branch runs when no actual paid amount is stored or the action is
        // "buy_hurry". The else branch shows amounts stored on the bean.
        if (act_policy_pay.equals("") || "buy_hurry".equals(actionType)) {
            // Asks for the user's usable coupons for this premium and product type. The answer
            // arrives in getListCard.
            presenter.getLoading("getMyCouponPayCard", userId + "", buyBean.getPolicyPay(), "1", buyBean.getProcType());
            // The adapter wraps cardList itself, so labels added later in getListCard appear once
            // notifyDataSetChanged is called.
            arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cardList);
            select_coupon.setAdapter(arrayAdapter);

            select_coupon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String item = arrayAdapter.getItem(position);
                    youhui = "";
                    if (item.equals("")) {
                        youhui = "0";
                    } else {
                        // the coupon amount is the text before the first "元"
                        youhui = item.substring(0, item.indexOf("元"));
                    }
                    // Example: premium "120" and label "20元\t剩余5天\t…" give youhui "20" and xian
                    // 100.0, shown as "100.00".
                    xian = Float.valueOf(buyBean.getPolicyPay()) - Float.valueOf(youhui);
                    // The pattern always prints two decimals and at least one integer digit, so
                    // 0.5 prints as "0.50".
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    tvInsureMoney_affirm.setText(fnum.format(xian));
                    coupon_money_text.setText(youhui);
                    // Relies on cards holding the same order as the adapter's labels.
                    card = cards.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            // Shows the stored paid amount. The spinner is hidden only when a stored coupon amount
            // exists, and the label then names the amount already used.
            tvInsureMoney_affirm.setText(act_policy_pay);
            if (card_amount.equals("")) {
                coupon_money_text.setText("0");
            } else {
                coupon_money_text.setText(card_amount);
                select_coupon.setVisibility(View.GONE);
                you_hui_juan.setText("已用" + card_amount + "元优惠券");
            }
        }


        // Checking shows the spinner and restores the coupon-adjusted amount. Unchecking hides it
        // and shows the full premium with a zero coupon.
        coupon_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    select_coupon.setVisibility(View.VISIBLE);
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    // Before any spinner selection xian is null, so the amount label keeps its
                    // current text.
                    if (xian != null) {
                        tvInsureMoney_affirm.setText(fnum.format(xian));
                    }
                    // youhui may still be null here if nothing has been selected yet.
                    coupon_money_text.setText(youhui);
                } else {
                    select_coupon.setVisibility(View.GONE);
                    tvInsureMoney_affirm.setText(buyBean.getPolicyPay());
                    coupon_money_text.setText("0");
                }

            }
        });
        // When the intent carries a "youhui" extra, the coupon checkbox is hidden and made
        // unclickable, and hide_image is shown in its place.
        if (getIntent().getStringExtra("youhui") != null) {
            coupon_check.setClickable(false);
            coupon_check.setVisibility(View.INVISIBLE);
            hide_image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getListCard(ResultModelAction<Card> cardList) {
        // A successful result replaces cards and appends one label per card. A failed result falls
        // back to the full premium and hides every coupon control.
        if (cardList.isCode()) {
            cards = cardList.getData();

            long distanceDays = 0;
            // For each card, the label gets the days left until its invalid_time, when that time
            // can be parsed.
            for (Card card : cards) {
                String dayText = "";
                // Expects times like "yyyy-MM-dd HH:mm". A new formatter is made for each card.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String invalid_time = card.getInvalid_time();
                try {
                    Date date = sdf.parse(invalid_time);
                    Date curDate = new Date(System.currentTimeMillis());
                    // Long division truncates toward zero. For example, 5.7 days left gives 5, and
                    // an expiry half a day ago gives 0.
                    distanceDays = (date.getTime() - curDate.getTime()) / (1000 * 60 * 60 * 24);
                    dayText = "\t" + "剩余" + distanceDays + "天";
                } catch (ParseException e) {
                    // When parsing fails, dayText stays empty, so the label is just the amount and
                    // the scope.
                    e.printStackTrace();
                }
                // The label begins with the amount followed by "元", which the spinner listener
                // cuts at to recover the coupon value.
                this.cardList.add(card.getReceive_amount() + "元" + dayText + "\t" + card.getUse_scope());

            }
            arrayAdapter.notifyDataSetChanged();
        } else {
            // No coupons: the amount due is the full premium and the coupon checkbox is hidden and
            // disabled.
            tvInsureMoney_affirm.setText(buyBean.getPolicyPay());
            select_coupon.setVisibility(View.GONE);
            coupon_money_text.setText("0");
            you_hui_juan.setText("无可用优惠券");
            coupon_check.setClickable(false);
            coupon_check.setVisibility(View.INVISIBLE);
            hide_image.setVisibility(View.VISIBLE);
        }
    }

    private void submitData() {
        // The progress indicator is dismissed at the end of setHandlerData.
        showProgress();

        RequestParams params = new RequestParams();
        long userId = PreferencesUtil.getPrefLong(this, "userId", -1);
        int localVersion = DeviceInfoUtil.getVersionCode(this);
        params.put("current_version", "" + localVersion);
        params.put("userId", "" + userId);
        params.put("isPayMothly", PreferencesUtil.getPrefString(this, "isPayMothly", "0"));
        params.put("policyFrom", "5");
        params.put("procType", buyBean.getProcType());
        params.put("insurerId", buyBean.getInsurerId());
        params.put("policyHolder", buyBean.getPolicyHolder());
        params.put("insured", buyBean.getInsured());
        params.put("transportFrom", buyBean.getTransportFrom());
        params.put("transportTo", buyBean.getTransportTo());
        params.put("transportDate", buyBean.getTransportDate());
        params.put("transport_num", buyBean.getTransport_num());
        params.put("transportCarno", buyBean.getTransportCarno());
        params.put("policyAmount", buyBean.getPolicyAmount());
        params.put("policy_rate", buyBean.getPolicy_rate());
        // Sends the displayed amount, so the coupon deduction shown on screen is what the server
        // receives as policyPay.
        params.put("policyPay", tvInsureMoney_affirm.getText());
        params.put("goodsName", buyBean.getGoodsName());
        params.put("goodsCount", buyBean.getGoodsCount());
        params.put("theft_flag", "1");

        params.put("insurer_type", buyBean.getInsurer_type());
        params.put("goods_type", buyBean.getGoods_type());
        params.put("package_type", buyBean.getPackage_type());
        params.put("transport_type", buyBean.getTransport_type());
        params.put("load_type", buyBean.getLoad_type());
        params.put("policy_min_amount", buyBean.getPolicy_min_amount());



        // The RESPONS type sends the certificate, trailer and taxpayer fields, while other types
        // send the transit point instead.
        if ("RESPONS".equals(buyBean.getProcType())) {
            params.put("holderCertType", buyBean.getHolderCertType());
            params.put("holderCertNo", buyBean.getHolderCertNo());
            params.put("insureCertType", buyBean.getInsureCertType());
            params.put("insureCertNo", buyBean.getInsureCertNo());
            params.put("trailerNo", buyBean.getTrailerNo());
            params.put("taxpayerRegNum", buyBean.getTaxpayerRegNum());
        } else {
            params.put("transit", buyBean.getTransit());
        }
        // For this provider code, the route codes and holder type are added, and taxpayerRegNum is
        // put again with the same value.
        if("ZhongAn".equals(code)){
            params.put("transportFromCode",buyBean.getTransportFromCode());
            params.put("transportToCode",buyBean.getTransportToCode());
            params.put("holderType",buyBean.getHolderType());
            params.put("taxpayerRegNum",buyBean.getTaxpayerRegNum());
        }


        String cardId = "";
        if (card != null) {
            cardId = String.valueOf(card.getId());
        }
        // card_id is sent only while the coupon box is checked. If it is checked but no card was
        // selected, an empty id is sent.
        if (coupon_check.isChecked()) {
            params.put("card_id", cardId);
        }
        params.put("product_id", buyBean.getProcId());


        // Reads the app's own package info. If the lookup fails, versioncode stays empty and
        // current_version is sent as an empty string.
        PackageManager pm = getPackageManager();
        PackageInfo pi = null;
        String versionName = "";
        String versioncode = "";
        try {
            pi = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = pi.versionName;
            versioncode = String.valueOf(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Puts current_version a second time, this time with the package version code, after the
        // earlier put.
        params.put("current_version", "" + versioncode);

        // Modify requests post to an update endpoint with the policy id and connection id 4, with
        // a separate endpoint for RESPONS. Every other action posts a new payment with id 2.
        if (actionType!=null&&actionType.equals("modify")) {
            if ("RESPONS".equals(buyBean.getProcType())) {
                params.put("id", buyBean.getPolicyId());
                action.sendPostRequest("http://www.policy-service.example/TreasurePool/api/policy/zrbUpdate", params, 4);
            } else {
                params.put("id", buyBean.getPolicyId());
                action.sendPostRequest("http://www.policy-service.example/TreasurePool/api/policy/update", params, 4);
            }
        } else {
            action.sendPostRequest("http://www.policy-service.example/TreasurePool/api/policy/policyPay", params, 2);
        }
    }

    @Override
    public void setHandlerData(String data, int connectionId) {
        // A false "code" node shows the server's "info" message and leaves the screen open for
        // another try.
        if (DataControlUtil.getBoolDataByNode(data, "code")) {
            // 2: new policy payment, 4: policy update
            if (connectionId == 2) {
                String payUrl = "";
                String payParam = "";
                // A cheap substring test on the raw data text, done before parsing the node as a
                // JSON object to read the field.
                if (DataControlUtil.getStrDataByNode(data, "data").contains("PAY_LINK")) {
                    payUrl = DataControlUtil.getJsonObjDataNode(data, "data").optString("PAY_LINK");
                }
                if (DataControlUtil.getStrDataByNode(data, "data").contains("PAY_PARAM")) {
                    payParam = DataControlUtil.getJsonObjDataNode(data, "data").optString("PAY_PARAM");
                }
                // Order of choice: a pay link opens in the web view; else a pay parameter goes to
                // the payment activity; else the user goes to the main list.
                if (payUrl.length() == 0) {
                    if (payParam.length() > 0) {
                        Intent intent = new Intent(InsuranceConfirmActivity.this, WXPayEntryActivity.class).putExtra("data", payParam);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(InsuranceConfirmActivity.this, MainActivity.class).putExtra("fragmentTag", "list");
                        startActivity(intent);
                        finish();
                    }
                } else {
                        startActivity(new Intent(InsuranceConfirmActivity.this, WebViewActivity.class).
                                        putExtra("loadUrl", payUrl).
                                        putExtra("fromType", "policyList")
                        );
                        finish();
                }
            } else if (connectionId == 4) {
                String payUrl = "";
                String payParam = "";
                if (DataControlUtil.getStrDataByNode(data, "data").contains("PAY_LINK")) {
                    payUrl = DataControlUtil.getJsonObjDataNode(data, "data").optString("PAY_LINK");
                }
                if (DataControlUtil.getStrDataByNode(data, "data").contains("PAY_PARAM")) {
                    payParam = DataControlUtil.getJsonObjDataNode(data, "data").optString("PAY_PARAM");
                }
                if (payUrl.length() == 0) {
                    if (payParam.length() > 0) {
                        Intent intent = new Intent(InsuranceConfirmActivity.this, WXPayEntryActivity.class).putExtra("data", payParam);
                        startActivity(intent);
                        finish();
                    } else {
                        // An update with neither a link nor a parameter opens the policy screen,
                        // shows the server message and asks the application to close its payment
                        // activity.
                        Intent intent = new Intent(InsuranceConfirmActivity.this, PolicyActivity.class).putExtra("fragmentTag", "list");
                        startActivity(intent);
                        MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
                        finishWXPay();
                        finish();
                    }
                } else {
                        startActivity(new Intent(InsuranceConfirmActivity.this, WebViewActivity.class).
                                        putExtra("loadUrl", payUrl).
                                        putExtra("fromType", "policyList")
                        );
                        finish();
                }
            }
        } else {
            MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
        }
        // Runs on every path, including after finish(), so the progress indicator is always
        // dismissed.
        dismissProgress();
    }

    /**
     * Calls the application's finishWXPayActivity on a new background thread instead of the
     * calling thread.
     */
    private void finishWXPay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MainApplication.getInstance().finishWXPayActivity();
            }
        }).start();
    }
}
