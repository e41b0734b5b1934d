/*
 * Shows the insurers that offer one product, lets the user compare them in tabs and starts a
 * purchase with the chosen one. The product arrives as a serialized MainProcBean extra; initView
 * wires up the title bar, three tab rows, three description WebViews, the pager and the buy
 * button, and stores the product type that initData sends in a GET request for the insurer list.
 * setHandlerData turns the reply into InsuranceCompanyBean entries, fills up to three tabs and
 * pages, and sizes the sliding cursor. Tab taps and pager swipes both update the shared position,
 * the highlighted label and the rate panel, and the buy button reads position to build the
 * purchase bean.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.entity.InsuranceBuyBean;
import com.fenvofen.hiyees.entity.InsuranceCompanyBean;
import com.fenvofen.hiyees.entity.MainProcBean;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.adapter.ViewPagerAdapter;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 保险公司选择
 */
public class InsuranceCompanySelectActivity extends BaseActivity implements
        HttpDataHandlerListener {
    /**
     * The rate gets a "%" suffix and the minimum amount a "元" suffix; proc_time holds either the
     * policy time description or the maintenance message.
     */
    private TextView proc_rate, proc_mini_amount, proc_time;// 利率，起购数，投保期限，
    private TextView tv_proc1, tv_proc2, tv_proc3;// 保险公司；
    private ImageView proc_icon, imageCursor;
    private ViewPager viewPager;
    private WebView wb_procDesc1, wb_procDesc2, wb_procDesc3;// 产品详情；
    private LinearLayout ll_proc1, ll_proc2, ll_proc3, ll_policyRate,
            ll_policyTime;// 保险公司
    private View view1, view2, view3;// 产品描述
    /**
     * Gap in pixels between the cursor image and the edge of its tab slot, set by initeCursor for
     * two or three tabs and otherwise left at its default of 0.
     */
    private int offSet;
    private int bmWidth;//游标图片的宽度
    /**
     * Page the cursor currently sits under; onPageSelected reads it to pick the animation start
     * before overwriting it.
     */
    private int currentItem;
    /**
     * Insurers in reply order; entry i drives tab i+1 and pager page i for the first three
     * entries.
     */
    private List<InsuranceCompanyBean> list;
    private String businessPwd, imgName, insureType;
    private CommonDataAction action;
    /**
     * Pages shown by the adapter; empty until the reply arrives, then holds view1 to view3 in
     * order, one per entry up to three.
     */
    private ArrayList<View> listView = new ArrayList<View>();
    private ViewPagerAdapter myAdapter;
    /**
     * Holds only the initial translation that places the cursor under the first tab.
     */
    private Matrix matrix = new Matrix();
    private Bitmap cursor;
    private Animation animation;
    private Button btnBuy;
    /**
     * Index into list of the selected insurer, written by tab taps and page changes and read by
     * the buy button.
     */
    private int position;
    /**
     * A value of -1 means no user is stored; reloaded in onStart.
     */
    private Long userId;
    private MainProcBean mainProcBean;
    private boolean insureCompany = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_select);
        IconBack.bcak(InsuranceCompanySelectActivity.this);
    }

    /**
     * 初始化页面
     */
    @Override
    public void initView() {
        // Dismissed at the end of setHandlerData, after the insurer list has been handled.
        showProgress();
        // The product bean supplies the type used in the help link, the title text and the list
        // request, so the screen needs this extra.
        mainProcBean = (MainProcBean) getIntent().getSerializableExtra(
                "procBean");
        View layout_title = findViewById(R.id.layout_title);
        AppUI.getInstance().bindTopView(layout_title);
        AppUI.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
        AppUI.getInstance().setTopTitle("", getResources().getColor(R.color.toolbar_title_color));
        // The right title button opens the help page with the product type appended as a query
        // parameter.
        AppUI.getInstance().setRightView(0, "如何投保", getResources().getColor(R.color.toolbar_title_color), "").setOnClickListener
                (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(InsuranceCompanySelectActivity.this, "id_title_right_tong", "如何投保");
                startActivity(new Intent(InsuranceCompanySelectActivity.this,
                        HowPolicyActivity.class).putExtra("loadUrl", "http://www.insurance-app.example/TreasurePool/api/common/policyHelpJBC3_0?procType=" + mainProcBean
                        .getProcType()));

            }
        });
        tv_proc1 = (TextView) findViewById(R.id.tv_proc1);
        tv_proc2 = (TextView) findViewById(R.id.tv_proc2);
        tv_proc3 = (TextView) findViewById(R.id.tv_proc3);
        ll_proc1 = (LinearLayout) findViewById(R.id.ll_proc1);
        ll_proc2 = (LinearLayout) findViewById(R.id.ll_proc2);
        ll_proc3 = (LinearLayout) findViewById(R.id.ll_proc3);
        proc_rate = (TextView) findViewById(R.id.proc_rate);
        imageCursor = (ImageView) findViewById(R.id.cursor);
        proc_time = (TextView) findViewById(R.id.proc_time);
        ll_policyTime = (LinearLayout) findViewById(R.id.ll_policyTime);
        ll_policyRate = (LinearLayout) findViewById(R.id.ll_policyRate);
        proc_mini_amount = (TextView) findViewById(R.id.proc_mini_amount);
        // First tab; the other two tap handlers follow the same steps for indexes 1 and 2.
        ll_proc1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                position = 0;
                Statistics.onEvent(InsuranceCompanySelectActivity.this, "ll_proc1", "众安");
                // Taps before the reply arrives, or with too few entries, only record position and
                // change nothing else.
                if (null != list && list.size() > 0) {
                    // An entry counts as buyable only when its flag is exactly "Y"; setHandlerData
                    // stores an empty string when the key is missing, so such entries show the
                    // maintenance text instead of the rate row.
                    if (list.get(0).getIsCanPolicy().equals("Y")) {
                        proc_rate.setText(list.get(0).getRate() + "%");
                        proc_mini_amount.setText(list.get(0).getMini_amount()
                                + "元");
                        if (insureType.equals("RESPONS")) {
                            ll_policyRate.setVisibility(View.VISIBLE);
                            ll_policyTime.setVisibility(View.GONE);
                        } else {
                            ll_policyRate.setVisibility(View.VISIBLE);
                            ll_policyTime.setVisibility(View.GONE);
                        }
                    } else {
                        proc_time.setText("产品维护中，不可投保");
                        ll_policyRate.setVisibility(View.GONE);
                        ll_policyTime.setVisibility(View.VISIBLE);
                    }
                    // Rate and minimum amount are written again whatever the entry's state, so
                    // these fields always hold the first insurer's figures after this tap.
                    proc_rate.setText(list.get(0).getRate() + "%");
                    proc_mini_amount.setText(list.get(0).getMini_amount() + "元");
                    // When the page actually changes this also fires onPageSelected, which moves
                    // the cursor and sets the buy button state.
                    viewPager.setCurrentItem(0);
                    tv_proc1.setTextColor(getResources().getColor(
                            com.hyphenate.helpdesk.R.color.theme_color));
                    tv_proc2.setTextColor(getResources().getColor(
                            R.color.c_dark_black));
                    tv_proc3.setTextColor(getResources().getColor(
                            R.color.c_dark_black));
                }
            }

        });
        // Needs at least two entries, matching the check that shows this tab in setHandlerData.
        ll_proc2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                position = 1;
                Statistics.onEvent(InsuranceCompanySelectActivity.this, "ll_proc2", "太平洋");
                if (null != list && list.size() > 1 ) {
                    if (list.get(1).getIsCanPolicy().equals("Y")) {
                        proc_rate.setText(list.get(1).getRate() + "%");
                        proc_mini_amount.setText(list.get(1).getMini_amount()
                                + "元");
                        if (insureType.equals("RESPONS")) {
                            ll_policyRate.setVisibility(View.VISIBLE);
                            ll_policyTime.setVisibility(View.GONE);
                        } else {
                            ll_policyRate.setVisibility(View.VISIBLE);
                            ll_policyTime.setVisibility(View.GONE);
                        }
                    } else {
                        proc_time.setText("产品维护中，不可投保");
                        ll_policyRate.setVisibility(View.GONE);
                        ll_policyTime.setVisibility(View.VISIBLE);
                    }
                    viewPager.setCurrentItem(1);
                    tv_proc1.setTextColor(getResources().getColor(
                            R.color.c_dark_black));
                    tv_proc2.setTextColor(getResources().getColor(
                            com.hyphenate.helpdesk.R.color.theme_color));
                    tv_proc3.setTextColor(getResources().getColor(
                            R.color.c_dark_black));
                }
            }
        });
        // Needs at least three entries; with fewer, setHandlerData has hidden this row.
        ll_proc3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                position = 2;
                Statistics.onEvent(InsuranceCompanySelectActivity.this, "ll_proc3", "人保");
                if (null != list && list.size() > 2 ) {
                    if (list.get(2).getIsCanPolicy().equals("Y")) {
                        proc_rate.setText(list.get(2).getRate() + "%");
                        proc_mini_amount.setText(list.get(2).getMini_amount()
                                + "元");
                        if (insureType.equals("RESPONS")) {
                            ll_policyRate.setVisibility(View.VISIBLE);
                            ll_policyTime.setVisibility(View.GONE);
                        } else {
                            ll_policyRate.setVisibility(View.VISIBLE);
                            ll_policyTime.setVisibility(View.GONE);
                        }
                    } else {
                        ll_policyRate.setVisibility(View.GONE);
                        ll_policyTime.setVisibility(View.VISIBLE);
                    }
                    viewPager.setCurrentItem(2);
                    tv_proc1.setTextColor(getResources().getColor(
                            R.color.c_dark_black));
                    tv_proc2.setTextColor(getResources().getColor(
                            R.color.c_dark_black));
                    tv_proc3.setTextColor(getResources().getColor(
                            com.hyphenate.helpdesk.R.color.theme_color));
                }
            }
        });
        // All three pages are inflated from the same layout, so each WebView is found by the same
        // id inside its own page view.
        view1 = LayoutInflater.from(this).inflate(R.layout.layout_tab1, null);
        view2 = LayoutInflater.from(this).inflate(R.layout.layout_tab1, null);
        view3 = LayoutInflater.from(this).inflate(R.layout.layout_tab1, null);

        wb_procDesc1 = (WebView) view1.findViewById(R.id.wb_procDesc);
        wb_procDesc2 = (WebView) view2.findViewById(R.id.wb_procDesc);
        wb_procDesc3 = (WebView) view3.findViewById(R.id.wb_procDesc);

        // Returning true means the WebView never navigates by itself. A link without the
        // "&osType=android" marker that setHandlerData appends to description URLs opens in
        // WebViewNewActivity; a marked URL, or any URL before list exists, only clears the page
        // history.
        wb_procDesc1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                if (null != list && !url.contains("&osType=android")) {
                    startActivity(new Intent(InsuranceCompanySelectActivity.this, WebViewNewActivity.class).putExtra("loadUrl", url));
                } else {
                    view.clearHistory();
                }
                return true;
            }
        });
        // Same link rule as the first page, for the second description.
        wb_procDesc2.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                if (null != list && !url.contains("&osType=android")) {
                    startActivity(new Intent(InsuranceCompanySelectActivity.this, WebViewNewActivity.class).putExtra("loadUrl", url));
                } else {
                    view.clearHistory();
                }
                return true;
            }
        });
        // Same link rule as the first page, for the third description.
        wb_procDesc3.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                if (null != list && !url.contains("&osType=android")) {
                    startActivity(new Intent(InsuranceCompanySelectActivity.this, WebViewNewActivity.class).putExtra("loadUrl", url));
                } else {
                    view.clearHistory();
                }
                return true;
            }
        });
        // The adapter wraps listView while it is still empty; setHandlerData adds the pages and
        // calls notifyDataSetChanged.
        myAdapter = new ViewPagerAdapter(listView);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(myAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Each case highlights one label and builds a TranslateAnimation from the cursor's
                // old slot (currentItem) to the new one, slot k lying k*(2*offSet+bmWidth) pixels
                // from slot 0. With a 1080-pixel screen, a 120-pixel cursor and three tabs, offSet
                // is 120 and the step 360, so going from page 0 to page 2 animates from 0 to 720.
                switch (arg0) {
                    case 0:
                        position = 0;
                        Statistics.onEvent(InsuranceCompanySelectActivity.this, "ll_proc1", "众安");
                        tv_proc1.setTextColor(getResources().getColor(
                                com.hyphenate.helpdesk.R.color.theme_color));
                        tv_proc2.setTextColor(getResources().getColor(
                                R.color.c_dark_black));
                        tv_proc3.setTextColor(getResources().getColor(
                                R.color.c_dark_black));
                        // Returning to page 0 always ends at 0, the slot set by the initial
                        // matrix.
                        if (currentItem == 1) {
                            animation = new TranslateAnimation(
                                    offSet * 2 + bmWidth, 0, 0, 0);
                        } else if (currentItem == 2) {
                            animation = new TranslateAnimation(offSet * 4
                                    + bmWidth * 2, 0, 0, 0);
                        }
                        break;
                    case 1:
                        position = 1;
                        Statistics.onEvent(InsuranceCompanySelectActivity.this, "ll_proc2", "太平洋");
                        tv_proc1.setTextColor(getResources().getColor(
                                R.color.c_dark_black));
                        tv_proc2.setTextColor(getResources().getColor(
                                com.hyphenate.helpdesk.R.color.theme_color));
                        tv_proc3.setTextColor(getResources().getColor(
                                R.color.c_dark_black));
                        if (currentItem == 0) {
                            animation = new TranslateAnimation(0, offSet * 2
                                    + bmWidth, 0, 0);
                        } else if (currentItem == 2) {
                            animation = new TranslateAnimation(offSet * 2
                                    + bmWidth * 2, offSet * 2 + bmWidth, 0, 0);
                        }
                        break;
                    case 2:
                        position = 2;
                        Statistics.onEvent(InsuranceCompanySelectActivity.this, "ll_proc3", "人保");
                        tv_proc1.setTextColor(getResources().getColor(
                                R.color.c_dark_black));
                        tv_proc2.setTextColor(getResources().getColor(
                                R.color.c_dark_black));
                        tv_proc3.setTextColor(getResources().getColor(
                                com.hyphenate.helpdesk.R.color.theme_color));
                        if (currentItem == 0) {
                            animation = new TranslateAnimation(0, offSet * 4
                                    + bmWidth * 2, 0, 0);
                        } else if (currentItem == 1) {
                            animation = new TranslateAnimation(offSet * 2
                                    + bmWidth, offSet * 4 + bmWidth * 2, 0, 0);
                        }
                        break;
                }
                // Updated only after the animation endpoints have been chosen from the old value.
                currentItem = arg0;
                // A page exists only for an entry that was added to list, so list holds an item at
                // the selected index.
                if (list.get(currentItem).getIsCanPolicy().equals("Y")) {
                    proc_rate.setText(list.get(currentItem).getRate() + "%");
                    proc_mini_amount.setText(list.get(currentItem)
                            .getMini_amount() + "元");
                    if (insureType.equals("RESPONS")) {
                        ll_policyRate.setVisibility(View.VISIBLE);
                        ll_policyTime.setVisibility(View.GONE);
                    } else {
                        ll_policyRate.setVisibility(View.VISIBLE);
                        ll_policyTime.setVisibility(View.GONE);
                    }
                    // Unlike the tab handlers, a page change also switches the buy button on or
                    // off to match the entry.
                    btnBuy.setEnabled(true);
                    btnBuy.setBackgroundResource(com.hyphenate.helpdesk.R.color.theme_color);
                } else {
                    proc_time.setText("产品维护中，不可投保");
                    ll_policyRate.setVisibility(View.GONE);
                    ll_policyTime.setVisibility(View.VISIBLE);
                    btnBuy.setEnabled(false);
                    btnBuy.setBackgroundResource(R.color.c_light_black);
                }
                // setFillAfter keeps the cursor at the end point; since every endpoint is measured
                // from slot 0, the next animation starts where this one stopped.
                animation.setDuration(500);
                animation.setFillAfter(true);
                imageCursor.startAnimation(animation);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Looked up after the pager listener is attached; the listener only reads it on a page
        // change, which happens after this point.
        btnBuy = (Button) findViewById(R.id.btn_buy);
        // Stays disabled until setHandlerData finds the first entry buyable.
        btnBuy.setEnabled(false);
        btnBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Statistics.onEvent(InsuranceCompanySelectActivity.this, "btn_buy", "我已阅读和理解上述保险协议同意投保");
                // userId is unboxed here; a user counts as logged in only when the stored id is
                // not -1 and the stored business password is non-empty.
                if (userId != -1 && businessPwd.length() > 0) {
                    // Buyability is checked again because a tab tap changes position without
                    // touching the button state.
                    if (list.get(position).getIsCanPolicy().equals("Y")) {
                        // Numeric id, rate and minimum amount are converted to strings for the
                        // purchase bean.
                        InsuranceBuyBean buyBean = new InsuranceBuyBean();
                        buyBean.setProcType(insureType);
                        buyBean.setInsurerId(list.get(position).getId() + "");
                        buyBean.setPolicy_rate(list.get(position).getRate() + "");
                        buyBean.setPolicy_min_amount(list.get(position).getMini_amount() + "");
                        buyBean.setInsurerName(list.get(position).getCompanyName());
                        buyBean.setProcTypeName(list.get(position).getProc_name());
                        buyBean.setProcId(list.get(position).getProcId());
                        buyBean.setMaxAmount(list.get(position).getMaxAmount());
                        buyBean.setCode(list.get(position).getCode());
                        // The purchase screen is chosen by comparing the entry's code with a fixed
                        // string; every other code goes to InsuranceBuyNewActivity.
                        Intent intent = "ZhongAn".equals(list.get(position).getCode()) ? new Intent(InsuranceCompanySelectActivity.this, InsuranceBuyZhongAnActivity.class) : new Intent
                                (InsuranceCompanySelectActivity.this, InsuranceBuyNewActivity.class);
                        startActivity(intent.putExtra("actionType", "buy").putExtra("insureBuyBean", buyBean).putExtra("insureProduct", insureType));
                    } else {
                        MyToast.show("该产品当前时间无法投保，请选择其他产品");
                    }
                } else {
                    // After login, onStart runs again when this screen returns and reloads the
                    // credentials.
                    startActivity(new Intent(v.getContext(), LoginActivity.class));
                }
            }
        });
        // Set at the end of initView; initData builds its request URL from this value, so it must
        // run after initView.
        insureType = mainProcBean.getProcType();
        imgName = mainProcBean.getProcImg();
        AppUI.getInstance().setTopTitle(mainProcBean.getProcName(), getResources().getColor(R.color.toolbar_title_color));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so the values reflect the latest
        // login state.
        userId = PreferencesUtil.getPrefLong(this, "userId", -1L);
        businessPwd = PreferencesUtil.getPrefString(this,
                "businessPwd", "");
    }

    /**
     * 初始化滚动条
     */
    private void initeCursor(int size) {
        // The cursor image width decides the spacing; only the width of this bitmap is used.
        cursor = BitmapFactory.decodeResource(getResources(),
                R.drawable.curr_flag);
        bmWidth = cursor.getWidth();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Each tab slot is 2*offSet+bmWidth wide with the cursor centred in it. With a 1080-pixel
        // screen and a 120-pixel cursor, three tabs give (1080-360)/6 = 120, and two tabs give
        // (1080-240)/4 = 210, a 540-pixel slot or half the screen.
        if (size == 3) {
            offSet = (dm.widthPixels - bmWidth * 3) / 6;
        } else if (size == 2) {
            offSet = (dm.widthPixels - bmWidth * 2) / 4;
        } else {
            // For one entry or more than three, offSet is not computed and the image is scaled to
            // fill its view.
            imageCursor.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Places the cursor offSet pixels into the first slot; the page animations translate
        // relative to this position.
        matrix.setTranslate(offSet, 0);
        imageCursor.setImageMatrix(matrix);
        // Matches the matrix, which puts the cursor under page 0.
        currentItem = 0;
    }

    /**
     * 获取数据
     */
    @Override
    public void initData() {
        // Reply, HTTP error and unknown error callbacks all go to this activity; the request uses
        // connection id 1.
        action = new CommonDataAction(this);
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);
        String url = "http://www.insurance-app.example/TreasurePool/common/findProRate?proType=" + insureType;
        action.sendGetRequest(url, 1);
        list = new ArrayList<InsuranceCompanyBean>();
    }

    @Override
    public void setHandlerData(String data, int connectionId) {
        // When the reply's code node is not reported as true, nothing is parsed and only the
        // progress indicator is dismissed.
        if (DataControlUtil.getBoolDataByNode(data, "code")) {
            JSONArray jarry = DataControlUtil.getJsonArryDataNode(data, "data");
            PreferencesUtil.getPrefString(this, "isPayMothly", "0");

            // A null array ends the loop at once; optString and optInt turn missing keys into an
            // empty string or 0.
            for (int i = 0; jarry != null && i < jarry.length(); i++) {
                InsuranceCompanyBean entity = new InsuranceCompanyBean();
                entity.setId(jarry.optJSONObject(i).optInt("id"));
                entity.setCompanyName(jarry.optJSONObject(i).optString(
                        "insurer"));
                entity.setRate(jarry.optJSONObject(i).optString("rate"));
                entity.setMini_amount(jarry.optJSONObject(i).optString(
                        "minAmount"));
                entity.setIntroduction(jarry.optJSONObject(i).optString(
                        "insurerRemark"));
                entity.setNick_name(jarry.optJSONObject(i).optString(
                        "nick_name"));
                entity.setProc_name(jarry.optJSONObject(i).optString("procName"));
                entity.setDesc_url(jarry.optJSONObject(i).optString("desc_url"));
                entity.setIsInPolicyTime(jarry.optJSONObject(i).optString(
                        "isInPolicyTime"));
                entity.setPolicyTimeDesc(jarry.optJSONObject(i).optString(
                        "policyTimeDesc"));
                entity.setIsCanPolicy(jarry.optJSONObject(i).optString(
                        "isCanPolicy"));
                entity.setProcId(jarry.optJSONObject(i).optString("procId"));
                entity.setMaxAmount(jarry.optJSONObject(i).optString("maxPolicyAmount"));
                entity.setCode(jarry.optJSONObject(i).optString("code"));
                list.add(entity);
            }
            // The first entry fills tab 1 and page 1, and decides the initial buy button state and
            // rate panel.
            if (list.size() >= 1) {
                tv_proc1.setText(list.get(0).getNick_name());
                tv_proc1.setTextColor(getResources()
                        .getColor(com.hyphenate.helpdesk.R.color.theme_color));
                listView.add(view1);
                // The appended marker lets the WebViewClient tell description pages apart from
                // links inside them.
                wb_procDesc1.loadUrl(list.get(0).getDesc_url() + "&osType=android");
                if (list.get(0).getIsCanPolicy().equals("Y")) {
                    proc_rate.setText(list.get(0).getRate() + "%");
                    proc_mini_amount.setText(list.get(0).getMini_amount()
                            + "元");
                    proc_time.setText(list.get(0).getPolicyTimeDesc());
                    if (insureType.equals("RESPONS")) {
                        ll_policyRate.setVisibility(View.VISIBLE);
                        ll_policyTime.setVisibility(View.GONE);
                    } else {
                        ll_policyRate.setVisibility(View.VISIBLE);
                        ll_policyTime.setVisibility(View.GONE);
                    }
                    btnBuy.setEnabled(true);
                } else {
                    proc_time.setText("产品维护中，不可投保");
                    ll_policyRate.setVisibility(View.GONE);
                    ll_policyTime.setVisibility(View.VISIBLE);
                    btnBuy.setEnabled(false);
                    btnBuy.setBackgroundResource(R.color.c_light_black);
                }
            } else {
                // With no entries, tab 1 stays visible with blank text and the pager stays empty.
                tv_proc1.setText("");
            }
            // Tabs 2 and 3 are hidden when their entry is missing, so tap handlers for them cannot
            // fire.
            if (list.size() >= 2) {
                tv_proc2.setText(list.get(1).getNick_name());
                listView.add(view2);
                wb_procDesc2.loadUrl(list.get(1).getDesc_url() + "&osType=android");
            } else {
                tv_proc2.setText("");
                ll_proc2.setVisibility(View.GONE);
            }
            if (list.size() >= 3) {
                tv_proc3.setText(list.get(2).getNick_name());
                listView.add(view3);
                wb_procDesc3.loadUrl(list.get(2).getDesc_url() + "&osType=android");
            } else {
                tv_proc3.setText("");
                ll_proc3.setVisibility(View.GONE);
            }
            // The pages are in place before the cursor is sized from the same entry count.
            myAdapter.notifyDataSetChanged();
            initeCursor(list.size());
        }
        // Runs whether or not the reply reported success.
        dismissProgress();
    }
}
