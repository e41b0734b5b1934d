/*
 * Hosts the app's five bottom-tab screens in one content frame and swaps them when a tab is
 * tapped, logging each switch through two analytics calls. initData builds the five fragments once
 * and shows the home tab. Every tap goes through menuClick, which resets all tab styles,
 * highlights the chosen one and replaces the frame's fragment. A UserInfoPresenter created via
 * buildPresenter fetches user info on resume when a logged-in user has no cached name, and an
 * error carrying a 401 status logs the user out and opens the login screen. The back key needs two
 * presses within two seconds to exit the app.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.base.activity.BaseCommonActivity;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.common.util.AnalyticsUtil;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.UserNewInfoBean;
import com.sydetor.jubaochi.ui.userinfo.UserInfoContract;
import com.sydetor.jubaochi.ui.userinfo.UserInfoPresenter;
import com.sydetor.jubaochi.ui.fragment.FindWebViewFragment;
import com.sydetor.jubaochi.ui.fragment.InsuranceProductsNewFragment;
import com.sydetor.jubaochi.ui.fragment.MainHomeNewFragment;
import com.sydetor.jubaochi.ui.fragment.MainMyFragment;
import com.sydetor.jubaochi.ui.fragment.QuickPolicyNewFragment;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements UserInfoContract.View2 so the presenter can report loading, errors and user info back
 * here; onComplete, onUserInfoNext and showLoadingView do nothing.
 */
public class MainActivity extends BaseCommonActivity implements UserInfoContract.View2 {

    /**
     * Bound by ButterKnife from the activity_main layout; the fields are non-private so the
     * binding can assign them.
     */
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    @BindView(R.id.menu_home_img)
    ImageView menuHomeImg;
    @BindView(R.id.menu_home_txt)
    TextView menuHomeTxt;
    @BindView(R.id.menu_home)
    LinearLayout menuHome;
    @BindView(R.id.menu_proc_img)
    ImageView menuProcImg;
    @BindView(R.id.menu_proc_txt)
    TextView menuProcTxt;
    @BindView(R.id.menu_proc)
    LinearLayout menuProc;
    @BindView(R.id.menu_coupon_img)
    ImageView menuCouponImg;
    @BindView(R.id.menu_coupon_txt)
    TextView menuCouponTxt;
    @BindView(R.id.menu_coupon)
    LinearLayout menuCoupon;
    @BindView(R.id.menu_find_img)
    ImageView menuFindImg;
    @BindView(R.id.menu_find_txt)
    TextView menuFindTxt;
    @BindView(R.id.menu_quickPolicy_img)
    ImageView menuQuickPolicyImg;
    @BindView(R.id.menu_quickPolicy_txt)
    TextView menuQuickPolicyTxt;
    @BindView(R.id.layout_menu)
    View layoutMenu;
    @BindView(R.id.menu_find)
    LinearLayout menu_Find;
    @BindView(R.id.menu_quickPolicy)
    LinearLayout menu_QuickPolicy;

    /**
     * Each tab fragment is created once in initData and reused, so returning to a tab replaces the
     * frame with the same instance rather than a new one.
     */
    private MainHomeNewFragment homeFragment;
    private InsuranceProductsNewFragment productsFragment;
    private QuickPolicyNewFragment quickPolicyFragment;
    private FindWebViewFragment findFragment;
    private MainMyFragment myFragment;

    private UserInfoPresenter userInfoPresenter;

    /**
     * Index of the selected tab, 0 to 4 as in menuClick; it is set both inside menuClick and by
     * each tap handler.
     */
    private int currentIndex;

    @Override
    protected BasePresenter2 createPresenter() {
        // Going through buildPresenter keeps the same instance in userInfoPresenter for onResume and
        // onDestroy.
        return buildPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the layout here; view and fragment setup live in the initView and initData
        // overrides.
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        // User info is fetched only when logged in and the cached user name is empty. userInfoPresenter
        // must exist by now, and only buildPresenter assigns it.
        if (AppData.getInstance().isLogin() && ObjectUtils.isEmpty(AppData.getInstance().getUserBean().getUserName())) {
            userInfoPresenter.getUserInfo(false);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void initView() {
        applyPermission();
    }

    private void applyPermission() {
        // Permission requests are delegated to AppData with this activity as the host.
        AppData.getInstance().initApplyPermission(this);
    }

    @Override
    public void initData() {
        homeFragment = new MainHomeNewFragment();
        productsFragment = new InsuranceProductsNewFragment();
        quickPolicyFragment = new QuickPolicyNewFragment();
        findFragment = new FindWebViewFragment();
        // The find tab gets its title and page address as arguments here, before the first commit
        // adds it.
        Bundle findbundle = new Bundle();
        findbundle.putString("titleStr", "发现");
        findbundle.putString("loadUrl", "http://m.app.example/#/find");
        findFragment.setArguments(findbundle);
        myFragment = new MainMyFragment();

        // Starting at index 0 shows the home tab and logs a home navigation event every time
        // initData runs.
        currentIndex = 0;
        menuClick(currentIndex);

    }


    @OnClick(R.id.menu_home)
    public void menuHome() {
        menuClick(0);
        currentIndex = 0;
    }

    @OnClick(R.id.menu_proc)
    public void menuProc(View v) {
        menuClick(1);
        currentIndex = 1;
    }

    @OnClick(R.id.menu_quickPolicy)
    public void menuQuickPolicy(View view) {
        menuClick(2);
        currentIndex = 2;
    }


    @OnClick(R.id.menu_find)
    public void menuFind(View v) {
        menuClick(3);
        currentIndex = 3;
    }

    @OnClick(R.id.menu_coupon)
    public void menuMy() {
        menuClick(4);
        currentIndex = 4;
    }

    /**
     * 菜单点击事件
     *
     * @param tag 0-首页，1-产品，2-快速投保，3-发现，4-用户中心
     */
    public void menuClick(int tag) {
        // Tags outside 0 to 4 match no case, so nothing is logged, restyled or swapped. Example:
        // tag 3 logs the find event and paints all tab labels dark. It then colors the find label
        // with the theme color, swaps in its selected icon and replaces the frame with
        // findFragment.
        switch (tag) {
            case 0:
                AnalyticsLogger.postNavigationMainLog();
                AnalyticsUtil.onEvent(this, "menu_home", "首页");
                currentIndex = 0;
                resetMenuStyle();
                menuHomeTxt.setTextColor(getResources().getColor(R.color.theme_color));
                menuHomeImg.setImageResource(R.drawable.ic_nav_home_selected);
                changeFragment(homeFragment, true);
                break;

            case 1:
                AnalyticsLogger.postNavigationProductLog();
                AnalyticsUtil.onEvent(this, "menu_extend", "产品");
                currentIndex = 1;
                resetMenuStyle();
                menuProcTxt.setTextColor(getResources().getColor(R.color.theme_color));
                menuProcImg.setImageResource(R.drawable.ic_nva_proc_selected);
                changeFragment(productsFragment, true);
                break;
            case 2:

                AnalyticsLogger.postNavigationQuickPolicyLog();
                AnalyticsUtil.onEvent(this, "menu_quickPolicy", "快速投保");
                currentIndex = 2;
                resetMenuStyle();
                menuQuickPolicyTxt.setTextColor(getResources().getColor(R.color.theme_color));
                changeFragment(quickPolicyFragment, true);

                break;


            case 3:
                AnalyticsLogger.postNavigationFindLog();
                AnalyticsUtil.onEvent(this, "menu_extend", "发现");
                currentIndex = 3;
                resetMenuStyle();
                menuFindTxt.setTextColor(getResources().getColor(R.color.theme_color));
                menuFindImg.setImageResource(R.drawable.ic_nva_find_selected);
                changeFragment(findFragment, true);
                break;

            case 4:

                AnalyticsLogger.postNavigationMyLog();

                AnalyticsUtil.onEvent(this, "menu_coupon", "我的");
                currentIndex = 4;
                resetMenuStyle();
                menuCouponTxt.setTextColor(getResources().getColor(R.color.theme_color));
                menuCouponImg.setImageResource(R.drawable.ic_nav_my_selected);
                changeFragment(myFragment, true);
                break;
        }
    }

    /**
     * 重置，菜单样式
     */
    private void resetMenuStyle() {
        // Returns every tab label to the dark color and four tab icons to their normal images, so
        // the chosen tab can then be highlighted on its own.
        menuHomeTxt.setTextColor(getResources().getColor(R.color.c_dark_black));
        menuProcTxt.setTextColor(getResources().getColor(R.color.c_dark_black));
        menuQuickPolicyTxt.setTextColor(getResources().getColor(R.color.c_dark_black));
        menuFindTxt.setTextColor(getResources().getColor(R.color.c_dark_black));
        menuCouponTxt.setTextColor(getResources().getColor(R.color.c_dark_black));

        menuHomeImg.setImageResource(R.drawable.ic_nav_home_nomal);
        menuProcImg.setImageResource(R.drawable.ic_nva_proc_nomal);
        menuFindImg.setImageResource(R.drawable.ic_nva_find_nomal);
        menuCouponImg.setImageResource(R.drawable.ic_nav_my_nomal);
    }

    /**
     * 切换底部菜单，对应的Fragment。
     *
     * @param isRoot 是否是根fragment
     */
    public void changeFragment(Fragment fragment, boolean isRoot) {
        // replace removes whatever fragment is in content_frame before adding the new one, so only
        // one tab fragment is attached there at a time.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, fragment);
        if (!isRoot) {
            //不是根fragment时记入返回栈，可按返回键回到上一个fragment
            transaction.addToBackStack(null);
        }
        transaction.commit();//replace 操作的修改是在 commit 时执行的
    }

    /*点两次返回键退出*/
    private static Boolean backPressed = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press sets the static flag and starts a two-second timer that clears it;
        // a second press while the flag is set calls the application's exit. Example: presses at 0
        // s and 1.5 s exit the app, while presses at 0 s and 2.5 s only show the toast twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!backPressed) {
                backPressed = true;
                ToastUtils.show("再按一次返回键退出程序");
                // Timer runs its task on its own background thread, and the task cancels the timer
                // after clearing the flag, so each first press starts and then ends one timer
                // thread.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        backPressed = false;
                        timer.cancel();
                    }
                }, 2000); //2秒内再按一次back才可退出程序

            } else {
                MainApplication.getInstance().exit();
            }
        }
        return false;
    }

    /**
     * Also stores the instance in userInfoPresenter; onResume and onDestroy read that field, so
     * this must run before them.
     */
    protected UserInfoPresenter buildPresenter() {
        userInfoPresenter = new UserInfoPresenter(this);
        return userInfoPresenter;
    }

    @Override
    public void showLoading() {
        // Loading callbacks from the presenter map onto the base activity's progress display.
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showLoadingView() {
    }


    @Override
    public void onError(int requestCode, @NonNull Throwable throwable) {
        // Only IllegalStateException is handled, and its message is parsed as JSON when
        // AppUtils.isJson accepts it. Example: {"status":"401"} logs out and opens
        // LoginNewActivity, while {"status":"500"} or non-JSON text does nothing. An empty message
        // shows a failure toast. Other exception types are ignored.
        if (throwable instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(throwable.getMessage())) {
                if (AppUtils.isJson(throwable.getMessage())) {
                    JSONObject responseJson = JSON.parseObject(throwable.getMessage());
                    if (responseJson != null && responseJson.getString("status") != null) {
                        if ("401".equals(responseJson.getString("status"))) {
                            // Login state is cleared before the login screen is started, and the
                            // return then skips any further handling.
                            AppData.getInstance().logout();
                            Intent intent = new Intent(this, LoginNewActivity.class);
                            startActivity(intent);
                            return;
                        }
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls stopDispose on the presenter and then drops the reference; the field must be
        // non-null here, which holds only if buildPresenter ran.
        userInfoPresenter.stopDispose();
        userInfoPresenter = null;
    }

    @Override
    public void onComplete(int requestCode) {

    }

    @Override
    public void onUserInfoNext(int type, UserNewInfoBean userNewInfoBean) {

    }
}
