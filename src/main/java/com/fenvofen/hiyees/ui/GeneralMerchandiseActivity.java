/*
 * Confirms a policy purchase: it shows the InsuranceBuyBean passed in the intent, lets the user
 * apply one coupon to the premium, posts the order and then routes to a payment or list screen
 * based on the reply. initView reads the bean and must run before initData, which dereferences it
 * to decide whether to fetch coupons through CardPresenter, whose answer arrives in getListCard
 * and fills the spinner's list. The spinner and checkbox keep tvInsureMoney_affirm and
 * coupon_money_text in step, and submitData sends the shown amount as policyPay. Replies arrive in
 * setHandlerData keyed by connection id 2 for a new policy or 4 for a modification.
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
import android.widget.Spinner;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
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
import com.fenvofen.hiyees.util.CommonUtils;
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

public class GeneralMerchandiseActivity extends BaseActivity implements HttpDataHandlerListener, CardView {
    private TextView tvPolicyPorc, tvInsureMoney, tvInsureCosts, tvPolicyHolder, tvInsured, tvGoods, tvbeginAddr, tvDate;
    private ImageView btnSubmit;
    /**
     * Coupon picked in the spinner, taken from cards at the same position; it stays null until a
     * selection, and submitData then sends an empty card_id.
     */
    private Card card;
    private TextView you_hui_juan;
    private CommonDataAction action;
    private InsuranceBuyBean buyBean;
    /**
     * Intent extra: "modify" routes submitData to the update endpoint, and "buy_hurry" forces a
     * coupon fetch even when the bean already carries a paid amount.
     */
    private String actionType;
    /**
     * Premium minus the selected coupon amount; it stays null until the spinner first reports a
     * selection, which the checkbox listener checks before reusing it.
     */
    private Float xian;
    private Spinner select_coupon;

    private Boolean isDoPayAction = false;
    /**
     * Display strings backing arrayAdapter, one per Card in the same order as cards, so a spinner
     * position indexes both lists.
     */
    private List<String> cardList = new ArrayList<>();

    private ArrayAdapter<String> arrayAdapter;
    private List<Card> cards;

    private TextView tvInsureMoney_affirm;
    private TextView coupon_money_text;

    /**
     * Coupon amount text cut from the selected spinner entry, or "0" for an empty entry.
     */
    private String youhui;

    private CheckBox coupon_check;
    private ImageView hide_image;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_merchandise);
        actionType = getIntent().getStringExtra("actionType");
        IconBack.bcak(this);
    }

    @Override
    protected void onStart() {
        if (isDoPayAction) {
            startActivity(new Intent(GeneralMerchandiseActivity.this, MainActivity.class).putExtra("fragmentTag", "list"));
            finish();
        }
        super.onStart();
    }

    @Override
    public void initView() {
        View view = findViewById(R.id.layout_title);
        AppUI.getInstance().bindTopView(view);
        AppUI.getInstance().setTopTitle("投保确认", getResources().getColor(R.color.toolbar_title_color));
        AppUI.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
        tvPolicyPorc = (TextView) findViewById(R.id.tv_policyProc);
        tvInsureMoney = (TextView) findViewById(R.id.tvInsureMoney);
        tvInsureCosts = (TextView) findViewById(R.id.tvInsureCosts);
        tvPolicyHolder = (TextView) findViewById(R.id.tvPolicyHolder);
        tvInsured = (TextView) findViewById(R.id.tvInsured);
        tvGoods = (TextView) findViewById(R.id.tvGoods);
        tvbeginAddr = (TextView) findViewById(R.id.tvbeginAddr);
        tvDate = (TextView) findViewById(R.id.tvDate);

        select_coupon = (Spinner) findViewById(R.id.select_coupon);
        you_hui_juan = (TextView) findViewById(R.id.you_hui_juan);

        tvInsureMoney_affirm = (TextView) findViewById(R.id.tvInsureMoney_affirm);
        coupon_money_text = (TextView) findViewById(R.id.coupon_money_text);
        coupon_check = (CheckBox) findViewById(R.id.coupon_check);
        hide_image = (ImageView) findViewById(R.id.hide_image);

        // Every control set up below, including the submit button, depends on this bean; when the
        // extra is absent nothing is filled in and no submit listener is attached.
        buyBean = (InsuranceBuyBean) getIntent().getSerializableExtra("insureBuyBean");
        if (buyBean != null) {
            tvPolicyPorc.setText(buyBean.getProcTypeName());
            tvInsureMoney.setText(buyBean.getPolicyAmount() + "元");
            tvInsureCosts.setText(buyBean.getPolicyPay() + "元");
            tvPolicyHolder.setText(buyBean.getPolicyHolder());
            tvInsured.setText(buyBean.getInsured());
            tvGoods.setText(buyBean.getTransportCarno() + "\t\t\t" + buyBean.getTransport_num());
            tvbeginAddr.setText("从:" + buyBean.getTransportFrom() + "至" + buyBean.getTransportTo());
            tvDate.setText(buyBean.getTransportDate());
            btnSubmit = (ImageView) findViewById(R.id.btnSubmit);
            btnSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Statistics.onEvent(GeneralMerchandiseActivity.this,"btnSubmit","提交");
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

        // -1L when no user id is stored, and it is then sent as the text "-1" in the coupon query.
        long userId = PreferencesUtil.getPrefLong(this, "userId", -1L);

        CardPresenter cardPresenter = new CardPresenter(this);
        String actPolicyPay = "";
        String xianjin = "";
        // Both fields must be non-null for either to be used; if one is missing, both stay empty
        // and the coupon branch below is taken.
        if (buyBean.getAct_policy_pay() != null && buyBean.getCard_amount() != null) {
            actPolicyPay = buyBean.getAct_policy_pay();
            xianjin = buyBean.getCard_amount();
        }
        // Coupons are fetched when no paid amount came with the bean or the action is buy_hurry;
        // otherwise the bean's paid amount and coupon amount are shown as already settled.
        if (actPolicyPay.equals("") || "buy_hurry".equals(actionType)) {
            // The presenter's reply comes back through getListCard, which appends to cardList; the
            // adapter below wraps that same list object, so notifyDataSetChanged there shows the
            // new entries.
            cardPresenter.getLoading("getMyCouponPayCard", userId + "", buyBean.getPolicyPay(), "1", buyBean.getProcType());
            arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cardList);
            select_coupon.setAdapter(arrayAdapter);
            select_coupon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Entries look like "<amount>元..." as built in getListCard, so the text before
                    // the first 元 is the coupon amount; for example "10元\t剩余5天\t..." gives "10",
                    // and a policyPay of "100" then yields xian 90.0, shown as "90.00".
                    String tok = (String) arrayAdapter.getItem(position);
                    youhui = "";
                    if (tok.equals("")) {
                        youhui = "0";
                    } else {
                        youhui = tok.substring(0, tok.indexOf("元"));
                    }
                    xian = (Float.valueOf(buyBean.getPolicyPay())) - (Float.valueOf(youhui));
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    tvInsureMoney_affirm.setText(fnum.format(xian));
                    coupon_money_text.setText(youhui);
                    // Same index as the text entry, because getListCard adds exactly one string
                    // per card, in order.
                    card = cards.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            tvInsureMoney_affirm.setText(actPolicyPay);
            // An empty card amount means no coupon was used; a non-empty one hides the spinner and
            // reports the coupon amount already applied.
            if (xianjin.equals("")) {
                coupon_money_text.setText("0");
            } else {
                coupon_money_text.setText(xianjin);
                select_coupon.setVisibility(View.GONE);
                you_hui_juan.setText("已用" + xianjin + "元优惠券");
            }
        }
        // Checking reveals the spinner and restores the last computed coupon price if one exists;
        // unchecking hides it and resets the shown price to the full policyPay with a zero coupon.
        // submitData reads this state both for policyPay and for whether card_id is sent.
        coupon_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    select_coupon.setVisibility(View.VISIBLE);
                    if (xian != null) {
                        DecimalFormat fnum = new DecimalFormat("##0.00");
                        tvInsureMoney_affirm.setText(fnum.format(xian));
                        coupon_money_text.setText(youhui);
                    }
                } else {
                    select_coupon.setVisibility(View.GONE);
                    tvInsureMoney_affirm.setText(buyBean.getPolicyPay());
                    coupon_money_text.setText("0");
                }
            }
        });

        // Any non-null youhui extra locks the checkbox and swaps it for hide_image, leaving the
        // coupon state as set above.
        String acc = getIntent().getStringExtra("youhui");
        if (acc != null) {
            coupon_check.setClickable(false);
            coupon_check.setVisibility(View.INVISIBLE);
            hide_image.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Callback from CardPresenter for the coupon query. On success each card becomes one display
     * line of amount, days left and use scope; on failure the coupon controls are hidden and the
     * full premium is shown with no coupon.
     */
    @Override
    public void getListCard(ResultModelAction<Card> cardList) {
        if (cardList.isCode()) {
            cards = cardList.getData();
            long day = 0;
            for (Card value : cards) {
                String dayText = "";
                // A new formatter is made for each card; an invalid_time that does not parse in
                // this pattern is logged, and its line simply omits the days-left part.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date d1 = sdf.parse(value.getInvalid_time());
                    Date d2 = new Date(System.currentTimeMillis());

                    // Integer division truncates toward zero: a card expiring in 3 days 12 hours
                    // shows 3, and one that expired half a day ago shows 0 rather than a negative
                    // count.
                    day = ((d1.getTime() - d2.getTime()) / (24 * 60 * 60 * 1000));
                    dayText = "\t剩余" + day + "天";
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                this.cardList.add(value.getReceive_amount() + "元" + dayText + "\t" + value.getUse_scope());
            }

            arrayAdapter.notifyDataSetChanged();
        } else {
            tvInsureMoney_affirm.setText(buyBean.getPolicyPay());
            coupon_money_text.setText("0");
            select_coupon.setVisibility(View.GONE);
            you_hui_juan.setText("无可用优惠券");

            coupon_check.setClickable(false);
            coupon_check.setVisibility(View.INVISIBLE);
            hide_image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the order from the bean plus the coupon state and posts it; the progress shown here
     * is dismissed in setHandlerData when the reply arrives.
     */
    private void submitData() {
        showProgress();
        RequestParams params = new RequestParams();
        long userId = PreferencesUtil.getPrefLong(GeneralMerchandiseActivity.this, "userId", -1L);
        params.put("userId", userId + "");
        // Stored under the key isPayMothly with default "0", and sent under that same spelling.
        String isPayMonthly = PreferencesUtil.getPrefString(GeneralMerchandiseActivity.this, "isPayMothly", "0");
        params.put("isPayMothly", isPayMonthly);
        params.put("policyFrom", "5");
        params.put("procType", buyBean.getProcType());
        params.put("insurerId", buyBean.getInsurerId());
        params.put("transportDate", CommonUtils.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        params.put("insured", buyBean.getInsured());
        params.put("transportFrom", buyBean.getTransportFrom());
        params.put("transportTo", buyBean.getTransportTo());
        params.put("transportCarno", buyBean.getTransportCarno());
        params.put("policyAmount", buyBean.getPolicyAmount());
        // The amount currently displayed, which is the full premium, the coupon-reduced price or
        // the bean's paid amount, depending on the path taken in initData and on the checkbox.
        params.put("policyPay", tvInsureMoney_affirm.getText());
        params.put("policyHolder", buyBean.getPolicyHolder());
        // RequestParams keeps one value per key, so this replaces the current time put earlier and
        // the bean's transport date is what is sent.
        params.put("transportDate", buyBean.getTransportDate());
        params.put("transport_num", buyBean.getTransport_num());
        String id = "";
        if (card != null) {
            id = String.valueOf(card.getId());
        }

        // card_id is sent only while the checkbox is checked, and is an empty string if no coupon
        // was selected.
        if (coupon_check.isChecked()) {
            params.put("card_id", id);
        }
        params.put("product_id", buyBean.getProcId());

        PackageManager packageManager = getPackageManager();
        String versioncode = "";
        try {
            // versionCode of this installed package; if the lookup fails, current_version is sent
            // as an empty string.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            versioncode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("current_version", versioncode);

        // The modify action also sends the existing policy id and uses connection id 4; every
        // other action posts a new policy under id 2.
        if (null != actionType && actionType.equals("modify")) {
            params.put("id", buyBean.getPolicyId());
            action.sendPostRequest("http://www.insurance-app.example/api/policy/zrbUpdate", params, 4);
        } else {
            action.sendPostRequest("http://www.insurance-app.example/api/policy/policyPay", params, 2);
        }
    }

    /**
     * Handles replies to submitData. On success the data node is searched for PAY_LINK and
     * PAY_PARAM: a link opens WebViewActivity, otherwise a parameter string goes to
     * WXPayEntryActivity, and otherwise the user is sent to MainActivity's list fragment, with
     * this screen finishing in each case. A failed reply only shows the info text, and progress is
     * dismissed on every path.
     */
    @Override
    public void setHandlerData(String data, int connectionId) {
        if (DataControlUtil.getBoolDataByNode(data, "code")) {
            if (connectionId == 2) {
                String psyUrl = "";
                String psyParam = "";

                // The raw data text is checked for the key before it is parsed as an object, so a
                // reply without the key leaves the value empty.
                if (DataControlUtil.getStrDataByNode(data, "data").contains("PAY_LINK"))
                    psyUrl = (DataControlUtil.getJsonObjDataNode(data, "data").optString("PAY_LINK"));
                if (DataControlUtil.getStrDataByNode(data, "data").contains("PAY_PARAM"))
                    psyParam = (DataControlUtil.getJsonObjDataNode(data, "data").optString("PAY_PARAM"));
                // The payment link takes priority over the payment parameters when both are
                // present.
                if (psyUrl.length() == 0) {
                    if (psyParam.length() > 0) {
                        Intent intent = new Intent(GeneralMerchandiseActivity.this, WXPayEntryActivity.class);
                        intent.putExtra("data", psyParam);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(GeneralMerchandiseActivity.this, MainActivity.class).putExtra("fragmentTag", "list");
                        startActivity(intent);
                        finish();
                    }
                } else {
                    startActivity(new Intent(GeneralMerchandiseActivity.this, WebViewActivity.class).
                            putExtra("loadUrl", psyUrl).putExtra("fromType", "policyList"));
                    finish();
                }
            } else if (connectionId == 3) {
            } else if (connectionId == 4) {
                String psyUrl = "";
                String psyParam = "";
                if (DataControlUtil.getStrDataByNode(data, "data").contains("PAY_LINK"))
                    psyUrl = (DataControlUtil.getJsonObjDataNode(data, "data").optString("PAY_LINK"));
                if (DataControlUtil.getStrDataByNode(data, "data").contains("PAY_PARAM"))
                    psyParam = (DataControlUtil.getJsonObjDataNode(data, "data").optString("PAY_PARAM"));
                if (psyUrl.length() == 0) {
                    if (psyParam.length() > 0) {
                        Intent intent = new Intent(GeneralMerchandiseActivity.this, WXPayEntryActivity.class);
                        intent.putExtra("data", psyParam);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(GeneralMerchandiseActivity.this, MainActivity.class).putExtra("fragmentTag", "list");
                        startActivity(intent);
                        // Unlike the id 2 branch, the modify reply's info text is shown when no
                        // payment step follows.
                        MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
                        finish();
                    }
                } else {
                    startActivity(new Intent(GeneralMerchandiseActivity.this, WebViewActivity.class).
                            putExtra("loadUrl", psyUrl).putExtra("fromType", "policyList"));
                    finish();
                }
            }

        } else {
            MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
        }
        dismissProgress();
    }
}
