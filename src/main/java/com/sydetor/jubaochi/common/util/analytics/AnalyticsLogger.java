/*
 * Sends app usage data to the Umeng analytics SDK through static helpers that UI code calls
 * directly. The activity and fragment hooks pass lifecycle signals straight to MobclickAgent. The
 * profile sign-in and sign-off calls run only while the analyticsEnabled flag is set. Each click
 * helper first writes a local log line tagged with the Android ID, then builds a fresh map of
 * device and app-version parameters with buildCommonParams, sometimes adds position, id or name,
 * and reports one event whose id is a private constant. The helpers at the end report error text
 * and keep a marker file in the app's storage directory that records whether a first-install
 * record exists.
 */
package com.sydetor.jubaochi.common.util.analytics;

import android.content.Context;

import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.account.WeChatApiConfig;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.util.DeviceUtil;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 友盟统计分析工具
 */
public class AnalyticsLogger {
    /**
     * Forwards an activity resume to Umeng's session tracking. Each call should be paired with
     * analyticsActivityOnPause on the same activity, so the SDK can close the session opened here.
     */
    public static void analyticsActivityOnResume(Context mContext) {
        MobclickAgent.onResume(mContext);
    }

    /**
     * Counterpart of analyticsActivityOnResume; it should receive the same Context that the resume
     * call was given.
     */
    public static void analyticsActivityOnPause(Context mContext) {
        MobclickAgent.onPause(mContext);
    }

    /**
     * Starts timing a page identified by name, for screens that are fragments rather than
     * activities. analyticsFragmentOnPause must later be given the same name so the SDK can match
     * the start with its end.
     */
    public static void analyticsFragmentOnResume(String name) {
        MobclickAgent.onPageStart(name);
    }

    /**
     * Ends the page opened by analyticsFragmentOnResume. A name that differs from the one passed
     * at start leaves that page unmatched.
     */
    public static void analyticsFragmentOnPause(String name) {
        MobclickAgent.onPageEnd(name);
    }

    /**
     * Switch read only by the profile sign-in and sign-off helpers. The click events, lifecycle
     * hooks and error reports in this class never check it. It starts true and changes only
     * through setIsOpenProfileAnalystics.
     */
    private static boolean analyticsEnabled = true;

    /**
     * Ties later events to an account under the given provider name. When analyticsEnabled is
     * false the call is skipped entirely, so no account is attached in that state.
     */
    public static void analyticsProfilesSignIn(String userName, String provider) {
        if (analyticsEnabled) MobclickAgent.onProfileSignIn(userName, provider);
    }

    /**
     * Same as the two-argument form but with no provider argument, which leaves the provider
     * choice to the SDK.
     */
    public static void analyticsProfilesSignIn(String userName) {
        if (analyticsEnabled) MobclickAgent.onProfileSignIn(userName);
    }

    /**
     * Picks one of the private provider constants from urlType and passes it to onProfileSignIn
     * together with the user name. When urlType matches neither comparison, nothing is reported.
     */
    public static void analyticsProfilesSignInByUrlType(String userName, String urlType) {
        if (analyticsEnabled) {
            if ("".equals(urlType)) {
                MobclickAgent.onProfileSignIn(PLATFORM_QQ, userName);
            } else if ("".equals(urlType)) {
                MobclickAgent.onProfileSignIn(ZERO_CODE, userName);
            }
        }
    }

    /**
     * Detaches the account from further events. It is gated by the same flag, so turning the flag
     * off after a sign-in means this call is skipped and the SDK keeps the signed-in profile.
     */
    public static void analyticsProfilesSignOff() {
        if (analyticsEnabled) MobclickAgent.onProfileSignOff();
    }

    /**
     * Sets the flag read by the profile helpers above. Calls that have already been made are not
     * affected.
     */
    public static void setIsOpenProfileAnalystics(boolean isOpenProfileAnalystics) {
        analyticsEnabled = isOpenProfileAnalystics;
    }

    /**
     * Event ids passed as the second argument of MobclickAgent.onEvent. Umeng counts events by
     * this string, so changing a value starts a separate series instead of renaming the old one.
     * Two constants holding the same string would merge their counts. The trailing comment on each
     * constant names the UI action it counts.
     */
    private static final String AD_SPLASH_SLOT_1 = "kp_w1_c1";//开屏广告位1点击次数
    private static final String AD_SPLASH_SLOT_2 = "kp_w1_c2";//开屏广告位2点击次数
    private static final String AD_SPLASH_SLOT_3 = "kp_w1_c3";//开屏广告位3点击次数
    private static final String AD_SPLASH_SLOT_4 = "kp_w1_c4";//开屏广告位4点击次数
    private static final String SPLASH_SKIP = "kp_w2";//启动页：跳过点击次数
    private static final String LOGIN_SMS_SELECT = "lgp_yzmdl_w3";//登录注册_验证码登录选项点击次数
    private static final String LOGIN_SMS_CODE = "lgp_hqyzm_w4";//登录注册_获取验证码点击次数
    private static final String LOGIN_SMS_BUTTON = "lgp_yzmdl_b_w5";//登录注册_一键登录_注册按钮_验证码登录点击次数
    private static final String LOGIN_USER_STATEMENT = "lgp_sysm_w6";//登录注册_使用申明点击次数
    private static final String LOGIN_PWD_SELECT = "lgp_zhmmdl_w7";//登录注册_账号密码登录选项点击次数
    private static final String LOGIN_PWD_BUTTON = "lgp_mmdl_b_w8";//登录注册_登录按钮_密码登录点击次数
    private static final String LOGIN_USER_AGREEMENT = "lgp_ybfwxy_w9";//登录注册_用户服务协议点击次数
    private static final String LOGIN_FORGET_PWD = "lgp_wjmm_w10";//登录注册_忘记密码点击次数
    private static final String LOGIN_WECHAT = "lgp_wxdl_w11";//登录注册_微信登录点击次数
    private static final String LOCATION_IOS_TIP = "p_ios_dw_ts_w12";//iOS定位被拒:提示点击次数
    private static final String LOCATION_IOS = "p_ios_dw_w13";//iOS定位被拒弹窗：定位按钮点击次数
    private static final String LOCATION_IOS_CONFIRM = "p_ios_dw_w14";//iOS定位被拒弹窗：确定点击次数
    private static final String LOCATION_ANDROID = "p_android_dw_w15";//安卓定位被拒弹窗：去设置点击次数
    private static final String LOCATION_ANDROID_CONFIRM = "p_android_dw_w16";//安卓定位被拒弹窗：确定点击次数
    private static final String LOCATION_ANDROID_CANCEL = "p_android_dw_w17";//安卓定位被拒弹窗：关闭点击次数
    private static final String NAV_HOME = "dock_sy_w18";//首页点击次数
    private static final String HOME_BANNER_1 = "sy_banner_w19_p1";//首页：Banner_图1点击次数
    private static final String HOME_BANNER_2 = "sy_banner_w19_p2";//首页：Banner_图2点击次数
    private static final String HOME_BANNER_3 = "sy_banner_w19_p3";//首页：Banner_图3点击次数
    private static final String HOME_BANNER_4 = "sy_banner_w19_p4";//首页：Banner_图4点击次数
    private static final String HOME_BANNER_5 = "sy_banner_w19_p5";//首页：Banner_图5点击次数
    private static final String HOME_FEEDBACK = "sy_yjx_w20";//首页_意见箱按钮点击次数
    private static final String HOME_SHARE = "sy_fx_w21";//首页_分享按钮点击次数
    private static final String HOME_QUICK_POLICY = "sy_kstb_w22";//首页_快速投保按钮点击次数
    private static final String HOME_MY_POLICY = "sy_wdbd_w23";//首页_我的保单按钮点击次数
    private static final String HOME_CLAIM_MANAGE = "sy_lpgl_w24";//首页_理赔管理按钮点击次数
    private static final String HOME_INSURE_MANAGE = "sy_tbgl_w25";//首页_投保管理按钮点击次数
    private static final String HOME_CONTACT_SERVICE = "sy_lxkf_w26";//首页_联系客服按钮点击次数
    private static final String HOME_BOTH_INSURE = "sy_djdzt_w27";//首页_大家都在投列表点击次数
    private static final String HOME_BOTH_INSURE_MORE = "sy_djdztgd_w28";//首页_大家都在投更多点击次数
    private static final String HOME_BRAND_ADVANTAGE = "sy_ppys_w29";//首页_品牌优势区域点击次数
    private static final String HOME_FEEDBACK_MY = "sy_yjx_wdfk_w30";//意见箱_我的反馈点击次数
    private static final String HOME_FEEDBACK_SUBMIT = "sy_yjx_tj_w31";//意见箱_提交按钮_反馈点击次数
    private static final String HOME_FEEDBACK_ONE_MORE = "sy_yjx_tjtk_w32";//意见箱_提交弹框_再写一条点击次数
    private static final String FEEDBACK_BACK_MAIN = "sy_yjx_tjtk_w33";//意见箱_提交弹框_返回首页点击次数
    private static final String HOME_SHARE_WECHAT = "sy_fxtk_wxhy_w34";//分享_微信好友分享点击次数
    private static final String HOME_SHARE_MOMENTS = "sy_fxtk_wxpyq_w35";//分享_微信朋友圈分享点击次数
    private static final String HOME_SHARE_QQ = "sy_fxtk_qq_w36";//分享_QQ好友分享点击次数
    private static final String HOME_CONTACT_CALL = "sy_lxkf_bd_w37";//首页_联系客服_拨打按钮点击次数
    private static final String HOME_CONTACT_CANCEL = "sy_lxkf_qx_w38";//首页_联系客服_取消按钮点击次数
    private static final String NAV_PRODUCT = "dock_cp_w39";//产品点击次数
    private static final String PRODUCT_TAB_SINGLE = "cp_tab_dp_w40";//产品_产品列表Tab_单票选项点击次数
    private static final String PRODUCT_TAB_ANNUAL = "cp_tab_nd_w41";//产品_产品列表Tab_年单选项点击次数
    private static final String PRODUCT_TAB_GROUP = "cp_tab_gz_w42";//产品_产品列表Tab_雇主选项点击次数
    private static final String PRODUCT_LIST = "cp_w43";//产品_产品列表_产品点击次数
    private static final String PRODUCT_FILTER = "cp_sx_w43";//产品_产品列表筛选按钮点击次数
    private static final String PRODUCT_DETAIL_TAB_DETAIL = "cp_xq_w44";//产品_产品详情选项点击次数
    private static final String PRODUCT_DETAIL_INSURE_CLAIM = "cp_xq_w45";//产品_投保与理赔选项点击次数
    private static final String PRODUCT_DETAIL_PROBLEM = "cp_xq_w46";//产品_常见问题选项点击次数
    private static final String PRODUCT_INSURE = "cp_xq_w47";//产品_立即投保按钮点击次数
    private static final String PRODUCT_CONTACT = "cp_xq_w48";//产品_联系客服按钮_产品点击次数
    private static final String INSURE_CONTACT = "cp_tbxx_w49";//投保_联系客服按钮_投保点击次数
    private static final String INSURE_POLICY_HOLDER = "cp_tbxx_w50";//投保_常用投保人按钮点击次数
    private static final String INSURE_BY_POLICY_HOLDER = "cp_tbxx_w51";//投保_常用被保人按钮点击次数
    private static final String INSURE_SMS_REMIND = "cp_tbxx_w52";//投保_开启短信提醒选择框点击次数
    private static final String INSURE_BACK = "cp_tbxx_w53";//投保_返回按钮点击次数
    private static final String INSURE_SUBMIT = "cp_tbxx_w54";//投保_提交按钮_投保点击次数
    private static final String INSURE_CONFIRM_BACK = "cp_tbqr_w55";//投保_返回按钮_投保点击次数
    private static final String INSURE_CONFIRM_PAY = "cp_tbxx_w56";//投保_确认支付按钮_投保点击次数
    private static final String PAY_CONFIRM_CLOSE = "cp_ddzftk_w57";//支付_关闭按钮点击次数
    private static final String PAY_CONFIRM_BALANCE = "cp_ddzftk_w58";//支付_余额选项点击次数
    private static final String PAY_CONFIRM_WECHAT = "cp_ddzftk_w59";//支付_微信支付选项点击次数
    private static final String PAY_CONFIRM_SUBMIT = "cp_ddzftk_w60";//支付_确认支付按钮_支付点击次数
    private static final String NAV_QUICK_POLICY = "dock_kstb_w61";//快速投保点击次数
    private static final String QUICK_POLICY_FILTER = "kstb_sx_w62";//快速投保_列表页_筛选按钮点击次数
    private static final String QUICK_POLICY_FILTER_START = "kstb_sx_w63";//快速投保_筛选弹框_开始时间选项点击次数
    private static final String QUICK_POLICY_FILTER_END = "kstb_sx_w64";//快速投保_筛选弹框_结束时间选项点击次数
    private static final String QUICK_POLICY_FILTER_KEY = "kstb_sx_w65";//快速投保_筛选弹框_关键字选项保点击次数
    private static final String QUICK_POLICY_FILTER_CONFIRM = "kstb_sx_w66";//快速投保_筛选弹框_提交按钮点击次数
    private static final String QUICK_POLICY_LIST = "kstb_bd_w67";//快速投保_保单列表_快速投保点击次数
    private static final String NAV_FIND = "dock_fx_w68";//发现点击次数
    private static final String FIND_SEARCH = "fx_ss_w69";//发现_搜索按钮点击次数
    private static final String FIND_YELLOW_LIST = "fx_jyhylb_w70";//发现_轿运专线黄页列表点击次数
    private static final String FIND_YELLOW_MORE = "fx_jyhygd_w71";//发现_轿运专线黄页栏_更多按钮点击次数
    private static final String NAV_MY = "dock_wd_w72";//我的点击次数
    private static final String MY_USER_INFO = "wd_grxx_w73";//我的_个人信息栏点击次数
    private static final String MY_POLICY = "wd_wdbd_w74";//我的_我的保单点击次数
    private static final String MY_WALLET = "wd_wdqb_w75";//我的_我的钱包点击次数
    private static final String MY_CLAIM_STRATEGY = "wd_lpgl_w76";//我的_理赔攻略点击次数
    private static final String MY_INSURE_STRATEGY = "wd_tbgl_w77";//我的_投保攻略点击次数
    private static final String MY_FEEDBACK = "wd_yjfk_w78";//我的_意见反馈点击次数
    private static final String MY_MESSAGE = "wd_wdxx_w79";//我的_我的消息点击次数
    private static final String MY_ABOUT_US = "wd_gyjbc_w80";//我的_关于聚保池点击次数
    private static final String MY_CONTACT = "wd_lxkf_w81";//我的_联系客服_我的点击次数
    private static final String MY_LOGOUT = "wd_tcdl_w82";//我的_退出登录点击次数
    private static final String USER_INFO_HEAD = "wd_grxx_tx_w83";//个人信息_头像框点击次数
    private static final String USER_INFO_CAMERA = "wd_grxx_txtk_w84";//个人信息_头像选择弹框_拍照点击次数
    private static final String USER_INFO_ALBUM = "wd_grxx_txtk_w85";//个人信息_头像选择弹框_从相册选择点击次数
    private static final String USER_INFO_HEAD_CLOSE = "wd_grxx_txtk_w86";//个人信息_头像选择弹框_取消点击次数
    private static final String USER_INFO_USERNAME = "wd_grxx_yhm_w87";//个人信息_用户名框点击次数
    private static final String USER_INFO_BIND_PHONE = "wd_grxx_bdsj_w88";//个人信息_绑定手机点击次数
    private static final String USER_INFO_UNBIND_PHONE = "wd_grxx_qxbdsj_w89";//个人信息_取消绑定手机点击次数
    private static final String USER_INFO_BIND_WECHAT = "wd_grxx_bdwx_w90";//个人信息_绑定微信点击次数
    private static final String USER_INFO_UNBIND_WECHAT = "wd_grxx_qxbdwx_w91";//个人信息_取消绑定微信点击次数
    private static final String USER_INFO_LOGIN_PWD_SET = "wd_grxx_dlmmsz_w92";//个人信息_登录密码_设置点击次数
    private static final String USER_INFO_LOGIN_PWD_UPDATE = "wd_grxx_dlmmxg_w93";//个人信息_登录密码_修改点击次数
    private static final String USER_INFO_PAY_PWD_SET = "wd_grxx_zfmmsz_w94";//个人信息_支付密码_设置点击次数
    private static final String USER_INFO_PAY_PWD_UPDATE = "wd_grxx_zfmmxg_w95";//个人信息_支付密码_修改点击次数
    private static final String USER_INFO_INSURED = "wd_grxx_cytbbr_w96";//个人信息_常用投_被保人点击次数
    private static final String MY_POLICY_FILTER = "wd_bd_sx_w97";//我的保单_筛选按钮点击次数
    private static final String MY_POLICY_SINGLE = "wd_bd_tab_dp_w98";//我的保单_单票选项点击次数
    private static final String MY_POLICY_GROUP = "wd_bd_tab_gz_w99";//我的保单_雇主选项点击次数
    private static final String MY_POLICY_ANNUAL = "wd_bd_tab_nd_w100";//我的保单_年单选项点击次数
    private static final String MY_POLICY_LIST = "wd_bd_lb_w101";//我的保单_保单列表点击次数
    private static final String MY_WALLET_RECHARGE = "wd_qb_cz_w102";//我的钱包_充值按钮点击次数
    private static final String MY_WALLET_BILL = "wd_qb_znmx_w103";//我的钱包_账单明细点击次数
    private static final String MY_WALLET_CONTACT = "wd_qb_lxkf_w104";//我的钱包_联系客服_钱包点击次数
    private static final String BILL_TAB_ALL = "wd_zdmx_tab_w105";//账单明细tab_全部账单点击次数
    private static final String BILL_TAB_EXPEND = "wd_zdmx_tab_w106";//账单明细tab_支出账单点击次数
    private static final String BILL_TAB_RECHARGE = "wd_zdmx_tab_w107";//账单明细tab_充值账单点击次数
    private static final String BILL_LIST = "wd_zdmx_w108";//账单明细_账单列表点击次数
    private static final String ABOUT_US_UPDATE = "wd_gyjbc_gx_w109";//关于聚保池_版本更新_关于点击次数
    private static final String ABOUT_US_UPDATE_NOW = "wd_gyjbc_gxtk_w110";//关于聚保池_发现新版本_立即更新_关于点击次数
    private static final String ABOUT_US_UPDATE_CANCEL = "wd_gyjbc_gxtk_w111";//关于聚保池_发现新版本_取消_关于点击次数
    private static final String ABOUT_US_UPDATE_FORCE = "wd_gyjbc_gxtk_w112";//关于聚保池_强制更新_立即更新_关于点击次数
    private static final String ABOUT_US_UPDATE_SIGN_OUT = "wd_gyjbc_gxtk_w113";//关于聚保池_强制更新_退出_关于点击次数
    private static final String MY_CONTACT_CALL = "wd_lxkftk_w114";//我的_拨打按钮_我的点击次数
    private static final String MY_CONTACT_CANCEL = "wd_lxkftk_w115";//我的_取消按钮_我的点击次数
    private static final String MY_LOGOUT_CONFIRM = "wd_tcdltk_w116";//我的_退出登录弹框_确认点击次数
    private static final String MY_LOGOUT_CANCEL = "wd_lxkftk_w117";//我的_退出登录弹框_取消点击次数
    private static final String UPDATE_NOW = "gxts_tk_w118";//更新_发现新版本_立即更新点击次数
    private static final String UPDATE_CANCEL = "gxts_tk_w119";//更新_发现新版本_取消点击次数
    private static final String UPDATE_FORCE = "gxts_tk_w120";//更新_强制更新_立即更新点击次数
    private static final String UPDATE_SIGN_OUT = "gxts_tk_w121";//更新_强制更新_退出点击次数
    private static final String ACCOMMODATION = "wd_tred_w131";//通融额度点击次数
    /**
     * The only public constant here, so other classes can pass it as the provider argument to
     * analyticsProfilesSignIn.
     */
    public static final String PLATFORM_WEIXIN = "weixin";//微信标
    /**
     * Private provider names that are read only by analyticsProfilesSignInByUrlType within this
     * class.
     */
    private static final String PLATFORM_QQ = "qq";//QQ标
    private static final String ZERO_CODE = "0";


    /**
     * 广告位次数
     */
    public static void postAdvertisementLog(int slot, int advertise_id) {
        // Starts with an initial value and is replaced by the slot's event id. A slot outside 0 to
        // 3 hits the default branch, keeps this initial value, and is still sent below.
        String event = "";
        // Slots are zero-based. For example, slot 2 selects AD_SPLASH_SLOT_3, the id of the third
        // splash ad position.
        switch (slot) {
            case 0:
                event = AD_SPLASH_SLOT_1;
                break;
            case 1:
                event = AD_SPLASH_SLOT_2;
                break;
            case 2:
                event = AD_SPLASH_SLOT_3;
                break;
            case 3:
                event = AD_SPLASH_SLOT_4;
                break;
            default:
                break;
        }
        // The local log line is written before the event is handed to the SDK and does not depend
        // on what the SDK does with it. Every click helper below uses this same order: log first,
        // then report.
        LogUtil.error("广告位" + slot + "点击次数", DeviceUtil.getAndroidID() + "成功");
        // A fresh map is built on each call, so the extra key added here cannot leak into any
        // other event.
        HashMap<String, String> value = buildCommonParams();
        // Adds the ad id as a string. For slot 2 and ad id 57, the map holds devideId,
        // devideLabel, versionName and id "57", sent under AD_SPLASH_SLOT_3.
        value.put("id", advertise_id + "");
        // Uses the application-wide Context rather than one from the caller, so any helper of this
        // kind works from any screen once MainApplication has an instance.
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), event, value);
    }

    /**
     * 开屏广告页跳过点击次数
     * 启动页：跳过点击次数
     */
    public static void postJumpLog() {
        // Carries only the three common parameters. Like every helper without arguments, it has
        // nothing to choose, so each call reports exactly one event under a fixed id.
        LogUtil.error("开屏广告_跳过点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), SPLASH_SKIP, buildCommonParams());
    }

    /**
     * 登录注册_验证码登录选项点击次数
     */
    public static void postSmsLoginSelectLog() {
        // Counts choosing the SMS-code login mode. postSmsCodeLog and postSmsLoginLog count the
        // later steps of the same path under their own ids.
        LogUtil.error("登录注册_验证码登录选项点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), LOGIN_SMS_SELECT, buildCommonParams());
    }

    /**
     * 登录注册_获取验证码点击次数
     */
    public static void postSmsCodeLog() {
        // Counts taps on the get-code button, so repeated taps each add one event no matter
        // whether a code is actually sent.
        LogUtil.error("登录注册_获取验证码点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), LOGIN_SMS_CODE, buildCommonParams());
    }

    /**
     * 登录注册_一键登录_注册按钮_验证码登录点击次数
     */
    public static void postSmsLoginLog() {
        // Counts the submit button of the SMS path separately from the password submit, which
        // postPwdLoginLog counts.
        LogUtil.error("登录注册_一键登录_注册按钮_验证码登录点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), LOGIN_SMS_BUTTON, buildCommonParams());
    }

    /**
     * 登录注册_使用申明点击次数
     */
    public static void postUserStatementLog() {
        // The log text repeats the event's label, so a line in the local log can be matched to the
        // event it precedes.
        LogUtil.error("登录注册_使用申明点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), LOGIN_USER_STATEMENT, buildCommonParams());
    }

    /**
     * 登录注册_账号密码登录选项点击次数
     */
    public static void postPwdLoginSelectLog() {
        // Mode switch to account-and-password login, mirroring postSmsLoginSelectLog on the code
        // path.
        LogUtil.error("登录注册_账号密码登录选项点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), LOGIN_PWD_SELECT, buildCommonParams());
    }

    /**
     * 登录注册_登录按钮_密码登录点击次数
     */
    public static void postPwdLoginLog() {
        // Fires on the tap itself; this class never learns whether the login that follows
        // succeeds.
        LogUtil.error("登录注册_登录按钮_密码登录点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), LOGIN_PWD_BUTTON, buildCommonParams());
    }

    /**
     * 登录注册_用户服务协议点击次数
     */
    public static void postUserAgreementLog() {
        // Counts opening the user service agreement from the login screen; the login screen's
        // statement link is counted by postUserStatementLog.
        LogUtil.error("登录注册_用户服务协议点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), LOGIN_USER_AGREEMENT, buildCommonParams());
    }

    /**
     * 登录注册_忘记密码点击次数
     */
    public static void postForgetPwdLog() {
        // Counts the forgotten-password entry on the login screen. The password set and update
        // counts on the profile screen are separate helpers further down.
        LogUtil.error("登录注册_忘记密码点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), LOGIN_FORGET_PWD, buildCommonParams());
    }

    /**
     * 登录注册_微信登录点击次数
     */
    public static void postWechatLoginLog() {
        // Counts only the WeChat login tap. Attaching the account is a separate call to
        // analyticsProfilesSignIn, for example with PLATFORM_WEIXIN as the provider.
        LogUtil.error("登录注册_微信登录点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), LOGIN_WECHAT, buildCommonParams());
    }

    /**
     * 安卓定位被拒弹窗：去设置点击次数
     */
    public static void postLocationDialogLog() {
        // Sends LOCATION_ANDROID, the go-to-settings button of the dialog shown after location
        // access is refused.
        LogUtil.error("定位被拒弹窗_去设置点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), LOCATION_ANDROID, buildCommonParams());
    }

    /**
     * 安卓定位被拒弹窗：确定点击次数
     */
    public static void postLocationDialogConfirmLog() {
        // Sends LOCATION_ANDROID_CONFIRM for the confirm button of the same refused-location
        // dialog.
        LogUtil.error("定位被拒弹窗_确定点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), LOCATION_ANDROID_CONFIRM, buildCommonParams());
    }

    /**
     * 安卓定位被拒弹窗：关闭点击次数
     */
    public static void postLocationDialogCancleLog() {
        // Sends LOCATION_ANDROID_CANCEL for the close button of that dialog, so the three dialog
        // helpers together split its taps by button.
        LogUtil.error("定位被拒弹窗_关闭点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), LOCATION_ANDROID_CANCEL, buildCommonParams());
    }

    /**
     * 首页点击次数
     */
    public static void postNavigationMainLog() {
        // One of five bottom-bar helpers: home, product, quick policy, find and my. Their event
        // ids share the dock_ prefix.
        LogUtil.error("dock_首页点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), NAV_HOME, buildCommonParams());
    }

    /**
     * 首页：Banner_图点击次数
     */
    public static void postBannerLog(int position) {
        // Replaced by the banner's event id below. A position the switch does not list keeps this
        // initial value, and that value is still sent.
        String event = "";
        // Positions 0 to 4 map to banner events 1 to 5. A sixth banner at position 5 falls to the
        // default branch.
        switch (position) {
            case 0:
                event = HOME_BANNER_1;
                break;
            case 1:
                event = HOME_BANNER_2;
                break;
            case 2:
                event = HOME_BANNER_3;
                break;
            case 3:
                event = HOME_BANNER_4;
                break;
            case 4:
                event = HOME_BANNER_5;
                break;
            default:
                break;
        }
        // The number in this log text is the zero-based position, one less than the number in the
        // matching event name.
        LogUtil.error("首页Banner_图" + position + "点击次数", DeviceUtil.getAndroidID() + "成功");
        HashMap<String, String> value = buildCommonParams();
        // Position travels both in the choice of event id and as a parameter. For example,
        // position 0 sends HOME_BANNER_1 with position "0".
        value.put("position", position + "");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), event, value);

    }

    /**
     * 首页_意见箱按钮点击次数
     */
    public static void postFeedBackBtnLog() {
        // Counts the home feedback-box button. The pages behind it are counted by
        // postFeedBackMyLog and postFeedBackSubmitLog.
        LogUtil.error("首页_意见箱按钮点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), HOME_FEEDBACK, buildCommonParams());
    }

    /**
     * 首页_分享按钮点击次数
     */
    public static void postShareBtnLog() {
        // Counts the home share button. The share targets chosen afterwards are counted by the
        // three postShare helpers further down.
        LogUtil.error("首页_分享按钮点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), HOME_SHARE, buildCommonParams());
    }

    /**
     * 首页_功能区域点击次数
     */
    public static void postFunctionMainLog(int position, String name) {
        // Replaced by the entry's event id below. A position outside 0 to 3 keeps this initial
        // value, and that value is still sent.
        String event = "";
        // Zero-based index into the home function area. Position 1, for example, selects
        // HOME_MY_POLICY.
        switch (position) {
            case 0:
                event = HOME_QUICK_POLICY; //首页_快速投保按钮点击次数
                break;
            case 1:
                event = HOME_MY_POLICY; //首页_我的保单按钮点击次数
                break;
            case 2:
                event = HOME_CLAIM_MANAGE; //首页_理赔管理按钮点击次数
                break;
            case 3:
                event = HOME_INSURE_MANAGE; //首页_投保管理按钮点击次数
                break;
            default:
                break;
        }
        // name is the caller's label for the entry. A null name becomes the text "null" in this
        // string concatenation.
        LogUtil.error(name + "_首页点击次数", DeviceUtil.getAndroidID() + "成功");
        HashMap<String, String> mapValue = buildCommonParams();
        mapValue.put("position", position + "");
        // The label is also stored as a parameter, next to the position. A HashMap accepts a null
        // value here without throwing.
        mapValue.put("name", name);
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), event, mapValue);
    }

    /**
     * 首页_联系客服按钮点击次数
     */
    public static void postContactKefuMainLog() {
        // Counts the contact-service button on the home page. The same action on the product,
        // insure, wallet and my screens is counted by separate helpers with their own ids.
        LogUtil.error("联系客服_首页点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), HOME_CONTACT_SERVICE, buildCommonParams());
    }

    /**
     * 首页_大家都在投列表点击次数
     */
    public static void postBothInsureLog(int position, int id) {
        // Counts taps on the popular-products list. It takes no event choice, because the list
        // item is identified only through the parameters.
        LogUtil.error("首页_大家都在投列表点击次数", DeviceUtil.getAndroidID() + "成功");
        HashMap<String, String> mapValue = buildCommonParams();
        // Both numbers are turned into strings by concatenation. For example, position 3 and id
        // 120 add "3" and "120" to the three common keys.
        mapValue.put("position", position + "");
        mapValue.put("id", id + "");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), HOME_BOTH_INSURE, mapValue);
    }

    /**
     * 首页_大家都在投更多点击次数
     */
    public static void postMoreProductMainnLog() {
        // Counts the more link next to that list. Taps on the list items themselves go through
        // postBothInsureLog.
        LogUtil.error("首页_大家都在投更多点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), HOME_BOTH_INSURE_MORE, buildCommonParams());
    }

    /**
     * 首页_品牌优势区域点击次数
     */
    public static void postBrandAdvantageLog() {
        // Counts taps on the home page's brand-advantage area.
        LogUtil.error("首页_品牌优势区域点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), HOME_BRAND_ADVANTAGE, buildCommonParams());
    }

    /**
     * 意见箱_我的反馈点击次数
     */
    public static void postFeedBackMyLog() {
        // Counts opening the user's own feedback list from the feedback box.
        LogUtil.error("意见箱_我的反馈点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), HOME_FEEDBACK_MY, buildCommonParams());
    }

    /**
     * 意见箱_提交按钮_反馈点击次数
     */
    public static void postFeedBackSubmitLog() {
        // Counts the submit tap, before anything about the submission's result is known here.
        LogUtil.error("意见箱_提交按钮_反馈点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), HOME_FEEDBACK_SUBMIT, buildCommonParams());
    }

    /**
     * 意见箱_提交弹框_再写一条点击次数
     */
    public static void postFeedBackOneMoreLog() {
        // Counts the write-another choice in the dialog shown after submitting feedback.
        LogUtil.error("意见箱_提交弹框_再写一条点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), HOME_FEEDBACK_ONE_MORE, buildCommonParams());
    }

    /**
     * 意见箱_提交弹框_返回首页点击次数
     */
    public static void postFeedBackBackMainLog() {
        // Counts the back-to-home choice in that dialog. Together with postFeedBackOneMoreLog, it
        // splits the dialog's outcomes by button.
        LogUtil.error("意见箱_提交弹框_返回首页点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), FEEDBACK_BACK_MAIN, buildCommonParams());
    }

    /**
     * 分享_微信好友分享点击次数
     */
    public static void postShareWechatLog() {
        // Counts sharing to a WeChat friend. Only the choice of target is counted here, not
        // whether the share completes.
        LogUtil.error("分享_微信好友分享点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), HOME_SHARE_WECHAT, buildCommonParams());
    }

    /**
     * 分享_微信朋友圈分享点击次数
     */
    public static void postShareWechatFriendLog() {
        // Counts sharing to WeChat Moments, the second target in the share dialog.
        LogUtil.error("分享_微信朋友圈分享点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), HOME_SHARE_MOMENTS, buildCommonParams());
    }

    /**
     * 分享_QQ好友分享点击次数
     */
    public static void postShareQQLog() {
        // Counts sharing to a QQ friend, the third share target.
        LogUtil.error("分享_QQ好友分享点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), HOME_SHARE_QQ, buildCommonParams());
    }

    /**
     * 联系客服_拨打按钮点击次数
     */
    public static void postContactCallLog() {
        // Reports HOME_CONTACT_CALL, the dial button of the home contact dialog. The dial button
        // on the my page is counted by postMyContactCallPhoneLog.
        LogUtil.error("首页_联系客服_拨打按钮点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), HOME_CONTACT_CALL, buildCommonParams());
    }

    /**
     * 联系客服_取消按钮点击次数
     */
    public static void postContactCancleLog() {
        // Reports HOME_CONTACT_CANCEL for the cancel button of the same home contact dialog.
        LogUtil.error("首页_联系客服_取消按钮点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), HOME_CONTACT_CANCEL, buildCommonParams());
    }

    /**
     * 产品点击次数
     */
    public static void postNavigationProductLog() {
        // Bottom-bar product tab; the tabs inside the product list are counted by the three
        // helpers that follow.
        LogUtil.error("dock_产品点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), NAV_PRODUCT, buildCommonParams());
    }

    /**
     * 产品_产品列表Tab_单票选项点击次数
     */
    public static void postProductTabSingleLog() {
        // Counts the single-ticket tab of the product list. Its counterparts on the my-policy
        // screen are separate ids.
        LogUtil.error("产品_产品列表Tab_单票选项点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), PRODUCT_TAB_SINGLE, buildCommonParams());
    }

    /**
     * 产品_产品列表Tab_年单选项点击次数
     */
    public static void postProductTabAnnualLog() {
        // Counts the annual tab of the product list.
        LogUtil.error("产品_产品列表Tab_年单选项点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), PRODUCT_TAB_ANNUAL, buildCommonParams());
    }

    /**
     * 产品_产品列表Tab_雇主选项点击次数
     */
    public static void postProductTabGroupLog() {
        // Counts the employer tab of the product list.
        LogUtil.error("产品_产品列表Tab_雇主选项点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), PRODUCT_TAB_GROUP, buildCommonParams());
    }

    /**
     * 产品_产品列表_产品点击次数
     */
    public static void postProductListLog(int position, int id) {
        // Counts taps on a product row. The row's place and product id go in the parameters rather
        // than in the event id.
        LogUtil.error("产品_产品列表_产品点击次数", DeviceUtil.getAndroidID() + "成功");
        HashMap<String, String> mapValue = buildCommonParams();
        // Position and id become strings by concatenation, in the same way as in
        // postBothInsureLog.
        mapValue.put("position", position + "");
        mapValue.put("id", id + "");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), PRODUCT_LIST, mapValue);
    }

    /**
     * 产品_产品列表筛选按钮点击次数
     */
    public static void postProductFilterLog() {
        // Counts the filter button above the product list.
        LogUtil.error("产品_产品列表筛选按钮点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), PRODUCT_FILTER, buildCommonParams());
    }

    /**
     * 产品_产品详情选项点击次数
     */
    public static void postProductDetailTabDetailLog() {
        // Counts the detail tab on a product page. The helper for the next tab follows.
        LogUtil.error("产品_产品详情选项点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), PRODUCT_DETAIL_TAB_DETAIL, buildCommonParams());
    }

    /**
     * 产品_投保与理赔选项点击次数
     */
    public static void postProductDetailTabInsureClaimLog() {
        // Counts the insure-and-claim tab on the product page.
        LogUtil.error("产品_投保与理赔选项点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), PRODUCT_DETAIL_INSURE_CLAIM, buildCommonParams());
    }

    /**
     * 产品_常见问题选项点击次数
     */
    public static void postProductDetailProblemLog() {
        // Counts the common-questions tab on the product page.
        LogUtil.error("产品_常见问题选项点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), PRODUCT_DETAIL_PROBLEM, buildCommonParams());
    }

    /**
     * 产品_立即投保按钮点击次数
     */
    public static void postProductInsureLog() {
        // Counts the insure-now button, which starts the insure form counted by the INSURE
        // helpers.
        LogUtil.error("产品_立即投保按钮点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), PRODUCT_INSURE, buildCommonParams());
    }

    /**
     * 产品_联系客服按钮_产品点击次数
     */
    public static void postProductContactLog() {
        // Counts the contact-service button on the product page.
        LogUtil.error("产品_联系客服按钮_产品点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), PRODUCT_CONTACT, buildCommonParams());
    }

    /**
     * 投保_联系客服按钮_投保点击次数
     */
    public static void postInsureContactLog() {
        // Counts the contact-service button on the insure form.
        LogUtil.error("投保_联系客服按钮_投保点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), INSURE_CONTACT, buildCommonParams());
    }

    /**
     * 投保_常用投保人按钮点击次数
     */
    public static void postInsurePolicyHolderLog() {
        // Counts the frequent policy-holder button on the insure form.
        LogUtil.error("投保_常用投保人按钮点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), INSURE_POLICY_HOLDER, buildCommonParams());
    }

    /**
     * 投保_常用被保人按钮点击次数
     */
    public static void postInsureByPolicyHolderLog() {
        // Counts the frequent insured-person button on the insure form.
        LogUtil.error("投保_常用被保人按钮点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), INSURE_BY_POLICY_HOLDER, buildCommonParams());
    }

    /**
     * 投保_开启短信提醒选择框点击次数
     */
    public static void postInsureSmsRemindLog() {
        // Counts taps on the SMS reminder checkbox. Checking and unchecking both add one event,
        // because the state is not passed in.
        LogUtil.error("投保_开启短信提醒选择框点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), INSURE_SMS_REMIND, buildCommonParams());
    }

    /**
     * 投保_返回按钮点击次数
     */
    public static void postInsureBackLog() {
        // Counts the back button on the insure form.
        LogUtil.error("投保_返回按钮点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), INSURE_BACK, buildCommonParams());
    }

    /**
     * 投保_提交按钮_投保点击次数
     */
    public static void postInsureSubmitLog() {
        // Counts the submit button on the insure form.
        LogUtil.error("投保_提交按钮_投保点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), INSURE_SUBMIT, buildCommonParams());
    }

    /**
     * 投保_返回按钮_投保点击次数
     */
    public static void postInsureConfirmBackLog() {
        // Counts the back button on the confirmation step that follows the insure form.
        LogUtil.error("投保_返回按钮_投保点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), INSURE_CONFIRM_BACK, buildCommonParams());
    }

    /**
     * 投保_确认支付按钮_投保点击次数
     */
    public static void postInsureConfirmPayLog() {
        // Counts the confirm-and-pay button on that confirmation step.
        LogUtil.error("投保_确认支付按钮_投保点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), INSURE_CONFIRM_PAY, buildCommonParams());
    }

    /**
     * 支付_关闭按钮点击次数
     */
    public static void postInsureConfirmCloseLog() {
        // Despite the Insure in its name, this sends PAY_CONFIRM_CLOSE, the close button of the
        // payment sheet.
        LogUtil.error("支付_关闭按钮点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), PAY_CONFIRM_CLOSE, buildCommonParams());
    }

    /**
     * 支付_余额选项点击次数
     */
    public static void postInsureConfirmBalanceLog() {
        // Counts choosing balance as the payment method in the payment sheet.
        LogUtil.error("支付_余额选项点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), PAY_CONFIRM_BALANCE, buildCommonParams());
    }

    /**
     * 支付_微信支付选项点击次数
     */
    public static void postInsureConfirmWechatLog() {
        // Counts choosing WeChat Pay in the payment sheet.
        LogUtil.error("支付_微信支付选项点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), PAY_CONFIRM_WECHAT, buildCommonParams());
    }

    /**
     * 支付_确认支付按钮_支付点击次数
     */
    public static void postInsureConfirmSubmitPayLog() {
        // Counts the final confirm-payment button of the payment sheet.
        LogUtil.error("支付_确认支付按钮_支付击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), PAY_CONFIRM_SUBMIT, buildCommonParams());
    }

    /**
     * 快速投保点击次数
     */
    public static void postNavigationQuickPolicyLog() {
        // Bottom-bar quick-policy tab.
        LogUtil.error("dock_快速投保点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), NAV_QUICK_POLICY, buildCommonParams());
    }

    /**
     * 快速投保_列表页_筛选按钮点击次数
     */
    public static void postQuickPolicyFilterLog() {
        // Counts the filter button that opens the quick-policy filter dialog. The dialog's fields
        // are counted by the next four helpers.
        LogUtil.error("快速投保_列表页_筛选按钮点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), QUICK_POLICY_FILTER, buildCommonParams());
    }

    /**
     * 快速投保_筛选弹框_开始时间选项点击次数
     */
    public static void postQuickPolicyFilterStartLog() {
        // Counts the start-time field of the quick-policy filter dialog.
        LogUtil.error("快速投保_筛选弹框_开始时间选项点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), QUICK_POLICY_FILTER_START, buildCommonParams());
    }

    /**
     * 快速投保_筛选弹框_结束时间选项点击次数
     */
    public static void postQuickPolicyFilterEndLog() {
        // Counts the end-time field of the quick-policy filter dialog.
        LogUtil.error("快速投保_筛选弹框_结束时间选项点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), QUICK_POLICY_FILTER_END, buildCommonParams());
    }

    /**
     * 快速投保_筛选弹框_关键字选项保点击次数
     */
    public static void postQuickPolicyFilterKeyLog() {
        // Counts the keyword field of the quick-policy filter dialog.
        LogUtil.error("快速投保_筛选弹框_关键字选项保点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), QUICK_POLICY_FILTER_KEY, buildCommonParams());
    }

    /**
     * 快速投保_筛选弹框_提交按钮点击次数
     */
    public static void postQuickPolicyFilterConfirmLog() {
        // Counts the submit button of the quick-policy filter dialog.
        LogUtil.error("快速投保_筛选弹框_提交按钮点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), QUICK_POLICY_FILTER_CONFIRM, buildCommonParams());
    }

    /**
     * 快速投保_保单列表_快速投保点击次数
     */
    public static void postQuickPolicyListLog(int position, int id) {
        // Counts taps on a quick-policy list row. Like the other list helpers, it adds position
        // and id as strings.
        LogUtil.error("快速投保_保单列表_快速投保点击次数", DeviceUtil.getAndroidID() + "成功");
        HashMap<String, String> mapValue = buildCommonParams();
        mapValue.put("position", position + "");
        mapValue.put("id", id + "");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), QUICK_POLICY_LIST, mapValue);
    }

    /**
     * 发现点击次数
     */
    public static void postNavigationFindLog() {
        // Bottom-bar find tab.
        LogUtil.error("dock_发现点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), NAV_FIND, buildCommonParams());
    }

    /**
     * 发现_搜索按钮点击次数
     */
    public static void postFindSearchLog() {
        // Counts the search button on the find page.
        LogUtil.error("发现_搜索按钮点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), FIND_SEARCH, buildCommonParams());
    }

    /**
     * 发现_轿运专线黄页列表点击次数
     */
    public static void postFindYellowPagesListLog() {
        // Counts taps on the yellow-pages list on the find page. Unlike the other list helpers, it
        // sends no position or id.
        LogUtil.error("发现_轿运专线黄页列表点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), FIND_YELLOW_LIST, buildCommonParams());
    }

    /**
     * 发现_轿运专线黄页栏_更多按钮点击次数
     */
    public static void postFindYellowPagesMoreLog() {
        // Counts the more button of that yellow-pages section.
        LogUtil.error("发现_轿运专线黄页栏_更多按钮点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), FIND_YELLOW_MORE, buildCommonParams());
    }

    /**
     * 我的点击次数
     */
    public static void postNavigationMyLog() {
        // Bottom-bar my tab. The helpers that follow count the entries on that page.
        LogUtil.error("dock_我的点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), NAV_MY, buildCommonParams());
    }

    /**
     * 我的_个人信息栏点击次数
     */
    public static void postMyUserInfoLog() {
        // Counts the personal-info bar. The controls on the profile screen it opens are counted by
        // the USER_INFO helpers.
        LogUtil.error("我的_个人信息栏点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_USER_INFO, buildCommonParams());
    }

    /**
     * 我的_我的保单点击次数
     */
    public static void postMyPolicyLog() {
        // Counts the my-policy entry on the my page. The same destination reached from the home
        // page is counted under HOME_MY_POLICY by postFunctionMainLog.
        LogUtil.error("我的_我的保单点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_POLICY, buildCommonParams());
    }

    /**
     * 我的_我的钱包点击次数
     */
    public static void postMyWalletLog() {
        // Counts the my-wallet entry on the my page.
        LogUtil.error("我的_我的钱包点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_WALLET, buildCommonParams());
    }

    /**
     * 我的_理赔攻略点击次数
     */
    public static void postMyClaimStrategyLog() {
        // Counts the claim-guide entry on the my page.
        LogUtil.error("我的_理赔攻略点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_CLAIM_STRATEGY, buildCommonParams());
    }

    /**
     * 我的_投保攻略点击次数
     */
    public static void postMyInsureStrategyLog() {
        // Counts the insure-guide entry on the my page.
        LogUtil.error("我的_投保攻略点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_INSURE_STRATEGY, buildCommonParams());
    }

    /**
     * 我的_意见反馈点击次数
     */
    public static void postMyFeedBackLog() {
        // Counts the feedback entry on the my page.
        LogUtil.error("我的_意见反馈点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_FEEDBACK, buildCommonParams());
    }

    /**
     * 我的_我的消息点击次数
     */
    public static void postMYMessageLog() {
        // Counts the my-messages entry on the my page.
        LogUtil.error("我的_我的消息点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_MESSAGE, buildCommonParams());
    }

    /**
     * 我的_关于聚保池点击次数
     */
    public static void postMyAboutUsLog() {
        // Counts the about entry on the my page. The update buttons on the about screen have their
        // own helpers.
        LogUtil.error("我的_关于聚保池点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_ABOUT_US, buildCommonParams());
    }

    /**
     * 我的_联系客服_我的点击次数
     */
    public static void postMyContactkefuLog() {
        // Counts the contact-service entry on the my page. The buttons of the dialog it opens are
        // counted by postMyContactCallPhoneLog and postMyContactCancleLog.
        LogUtil.error("我的_联系客服_我的点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_CONTACT, buildCommonParams());
    }

    /**
     * 我的_退出登录点击次数
     */
    public static void postMyLogotLog() {
        // Counts the logout entry. The confirm and cancel buttons of the dialog it opens are
        // counted separately.
        LogUtil.error("我的_退出登录点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_LOGOUT, buildCommonParams());
    }

    /**
     * 个人信息_头像框点击次数
     */
    public static void postUserInfoHeadLog() {
        // Counts the avatar frame, which opens the avatar picker counted by the next three
        // helpers.
        LogUtil.error("个人信息_头像框点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), USER_INFO_HEAD, buildCommonParams());
    }

    /**
     * 个人信息_头像选择弹框_拍照点击次数
     */
    public static void postUserInfoCameraLog() {
        // Counts the camera option in the avatar picker.
        LogUtil.error("个人信息_头像选择弹框_拍照点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), USER_INFO_CAMERA, buildCommonParams());
    }

    /**
     * 个人信息_头像选择弹框_从相册选择点击次数
     */
    public static void postUserInfoAlbumLog() {
        // Counts the album option in the avatar picker.
        LogUtil.error("个人信息_头像选择弹框_从相册选择点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), USER_INFO_ALBUM, buildCommonParams());
    }

    /**
     * 个人信息_头像选择弹框_取消点击次数
     */
    public static void postUserInfoCloseLog() {
        // Counts the cancel option in the avatar picker.
        LogUtil.error("个人信息_头像选择弹框_取消点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), USER_INFO_HEAD_CLOSE, buildCommonParams());
    }

    /**
     * 个人信息_用户名框点击次数
     */
    public static void postUserInfoUserNameLog() {
        // Counts the user-name field on the profile screen.
        LogUtil.error("个人信息_用户名框点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), USER_INFO_USERNAME, buildCommonParams());
    }

    /**
     * 个人信息_绑定手机点击次数
     */
    public static void postUserInfoBindPhoneLog() {
        // Counts the bind-phone control on the profile screen.
        LogUtil.error("个人信息_绑定手机点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), USER_INFO_BIND_PHONE, buildCommonParams());
    }

    /**
     * 个人信息_取消绑定手机点击次数
     */
    public static void postUserInfoUnBindPhoneLog() {
        // Counts the unbind-phone control, separately from the bind count.
        LogUtil.error("个人信息_取消绑定手机点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), USER_INFO_UNBIND_PHONE, buildCommonParams());
    }

    /**
     * 个人信息_绑定微信点击次数
     */
    public static void postUserInfoBindWechatLog() {
        // Counts the bind-WeChat control on the profile screen.
        LogUtil.error("个人信息_绑定微信点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), USER_INFO_BIND_WECHAT, buildCommonParams());
    }

    /**
     * 个人信息_取消绑定微信点击次数
     */
    public static void postUserInfoUnBindWechatLog() {
        // Counts the unbind-WeChat control on the profile screen.
        LogUtil.error("个人信息_取消绑定微信点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), USER_INFO_UNBIND_WECHAT, buildCommonParams());
    }

    /**
     * 个人信息_登录密码_设置点击次数
     */
    public static void postUserInfoLoginPwdSetLog() {
        // Counts the set action for the login password. Changing an existing login password is
        // counted by the next helper.
        LogUtil.error("个人信息_登录密码_设置点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), USER_INFO_LOGIN_PWD_SET, buildCommonParams());
    }

    /**
     * 个人信息_登录密码_修改点击次数
     */
    public static void postUserInfoLoginPwdUpdateLog() {
        // Counts the change action for the login password.
        LogUtil.error("个人信息_登录密码_修改点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), USER_INFO_LOGIN_PWD_UPDATE, buildCommonParams());
    }

    /**
     * 个人信息_支付密码_设置点击次数
     */
    public static void postUserInfoPayPwdSetLog() {
        // Counts the set action for the payment password.
        LogUtil.error("个人信息_支付密码_设置点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), USER_INFO_PAY_PWD_SET, buildCommonParams());
    }

    /**
     * 个人信息_支付密码_修改点击次数
     */
    public static void postUserInfoPayPwdUpdateLog() {
        // Counts the change action for the payment password.
        LogUtil.error("个人信息_支付密码_修改点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), USER_INFO_PAY_PWD_UPDATE, buildCommonParams());
    }

    /**
     * 个人信息_常用投_被保人点击次数
     */
    public static void postUserInfoByPolicyHolderLog() {
        // Counts the frequent policy-holder and insured-person entry on the profile screen.
        LogUtil.error("个人信息_常用投_被保人点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), USER_INFO_INSURED, buildCommonParams());
    }

    /**
     * 我的保单_筛选按钮点击次数
     */
    public static void postMyPolicyFilterLog() {
        // Counts the filter button on the my-policy screen.
        LogUtil.error("我的保单_筛选按钮点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_POLICY_FILTER, buildCommonParams());
    }

    /**
     * 我的保单_单票选项点击次数
     */
    public static void postMyPolicySingleLog() {
        // Counts the single-ticket tab on the my-policy screen.
        LogUtil.error("我的保单_单票选项点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_POLICY_SINGLE, buildCommonParams());
    }

    /**
     * 我的保单_雇主选项点击次数
     */
    public static void postMyPolicyGroupLog() {
        // Counts the employer tab on the my-policy screen.
        LogUtil.error("我的保单_雇主选项点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_POLICY_GROUP, buildCommonParams());
    }

    /**
     * 我的保单_年单选项点击次数
     */
    public static void postMyPolicyAnnualLog() {
        // Counts the annual tab on the my-policy screen.
        LogUtil.error("我的保单_年单选项点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_POLICY_ANNUAL, buildCommonParams());
    }

    /**
     * 我的保单_保单列表点击次数
     */
    public static void postMyPolicyListLog(int position, int id) {
        // Counts taps on a policy row, with its position and id added as strings.
        LogUtil.error("我的保单_保单列表点击次数", DeviceUtil.getAndroidID() + "成功");
        HashMap<String, String> mapValue = buildCommonParams();
        mapValue.put("position", position + "");
        mapValue.put("id", id + "");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_POLICY_LIST, mapValue);
    }

    /**
     * 我的钱包_充值按钮点击次数
     */
    public static void postMyWalletRechargeLog() {
        // Counts the recharge button in the wallet.
        LogUtil.error("我的钱包_充值按钮点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_WALLET_RECHARGE, buildCommonParams());
    }

    /**
     * 我的钱包_账单明细点击次数
     */
    public static void postMyWalletBillLog() {
        // Counts the bill-detail entry in the wallet. The tabs on the screen it opens are counted
        // by the BILL helpers.
        LogUtil.error("我的钱包_账单明细点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_WALLET_BILL, buildCommonParams());
    }

    /**
     * 我的钱包_联系客服_钱包点击次数
     */
    public static void postMyWalletContactLog() {
        // Counts the contact-service button in the wallet.
        LogUtil.error("我的钱包_联系客服_钱包点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_WALLET_CONTACT, buildCommonParams());
    }

    /**
     * 账单明细tab_全部账单点击次数
     */
    public static void postBillTabAllLog() {
        // Counts the all-bills tab.
        LogUtil.error("账单明细tab_全部账单点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), BILL_TAB_ALL, buildCommonParams());
    }

    /**
     * 账单明细tab_支出账单点击次数
     */
    public static void postBillTabExpendLog() {
        // Counts the expense-bills tab.
        LogUtil.error("账单明细tab_支出账单点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), BILL_TAB_EXPEND, buildCommonParams());
    }

    /**
     * 账单明细tab_充值账单点击次数
     */
    public static void postBillTabRechargeLog() {
        // Counts the recharge-bills tab.
        LogUtil.error("账单明细tab_充值账单点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), BILL_TAB_RECHARGE, buildCommonParams());
    }

    /**
     * 账单明细_账单列表点击次数
     */
    public static void postBillListLog() {
        // Counts taps on a bill row. Unlike the policy and product lists, it sends no position or
        // id.
        LogUtil.error("账单明细_账单列表点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), BILL_LIST, buildCommonParams());
    }

    /**
     * 关于聚保池_版本更新_关于点击次数
     */
    public static void postAboutUsUpdateLog() {
        // Counts the version-update entry on the about screen. The dialog buttons that may follow
        // are counted by the next four helpers.
        LogUtil.error("关于聚保池_版本更新_关于点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), ABOUT_US_UPDATE, buildCommonParams());
    }

    /**
     * 关于聚保池_发现新版本_立即更新_关于点击次数
     */
    public static void postAboutUsUpdateImmediatelyLog() {
        // Counts update-now in the optional-update dialog opened from the about screen.
        LogUtil.error("关于聚保池_发现新版本_立即更新_关于点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), ABOUT_US_UPDATE_NOW, buildCommonParams());
    }

    /**
     * 关于聚保池_发现新版本_取消_关于点击次数
     */
    public static void postAboutUsUpdateCancleLog() {
        // Counts cancel in the optional-update dialog opened from the about screen.
        LogUtil.error("关于聚保池_发现新版本_取消_关于点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), ABOUT_US_UPDATE_CANCEL, buildCommonParams());
    }

    /**
     * 关于聚保池_强制更新_立即更新_关于点击次数
     */
    public static void postAboutUsUpdateForceLog() {
        // Counts update-now in the forced-update dialog opened from the about screen.
        LogUtil.error("关于聚保池_强制更新_立即更新_关于点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), ABOUT_US_UPDATE_FORCE, buildCommonParams());
    }

    /**
     * 关于聚保池_强制更新_退出_关于点击次数
     */
    public static void postAboutUsUpdateSignOutLog() {
        // Counts exit in the forced-update dialog opened from the about screen.
        LogUtil.error("关于聚保池_强制更新_退出_关于点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), ABOUT_US_UPDATE_SIGN_OUT, buildCommonParams());
    }

    /**
     * 我的_拨打按钮_我的点击次数
     */
    public static void postMyContactCallPhoneLog() {
        // Counts the dial button of the my-page contact dialog.
        LogUtil.error("我的_拨打按钮_我的点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_CONTACT_CALL, buildCommonParams());
    }

    /**
     * 我的_取消按钮_我的点击次数
     */
    public static void postMyContactCancleLog() {
        // Counts the cancel button of the my-page contact dialog.
        LogUtil.error("我的_取消按钮_我的点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_CONTACT_CANCEL, buildCommonParams());
    }

    /**
     * 我的_退出登录弹框_确认点击次数
     */
    public static void postMyLogotConfirmLog() {
        // Counts confirming in the logout dialog. It only counts the tap; signing the profile off
        // is analyticsProfilesSignOff's job.
        LogUtil.error("我的_退出登录弹框_确认点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_LOGOUT_CONFIRM, buildCommonParams());
    }

    /**
     * 我的_退出登录弹框_取消点击次数
     */
    public static void postMyLogotCancleLog() {
        // Counts cancelling in the logout dialog.
        LogUtil.error("我的_退出登录弹框_取消点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), MY_LOGOUT_CANCEL, buildCommonParams());
    }

    /**
     * 更新_发现新版本_立即更新点击次数
     */
    public static void postUpdateImmediatelyLog() {
        // Update dialogs reached outside the about screen use the gxts_tk ids, so the same button
        // is counted apart depending on where the dialog opened.
        LogUtil.error("更新_发现新版本_立即更新点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), UPDATE_NOW, buildCommonParams());
    }

    /**
     * 更新_发现新版本_取消点击次数
     */
    public static void postUpdateCancleLog() {
        // Counts cancel in the optional-update dialog reached outside the about screen.
        LogUtil.error("更新_发现新版本_取消点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), UPDATE_CANCEL, buildCommonParams());
    }

    /**
     * 更新_强制更新_立即更新点击次数
     */
    public static void postUpdateForceLog() {
        // Counts update-now in the forced-update dialog reached outside the about screen.
        LogUtil.error("更新_强制更新_立即更新点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), UPDATE_FORCE, buildCommonParams());
    }

    /**
     * 更新_强制更新_退出点击次数
     */
    public static void postUpdateSignOutLog() {
        // Counts exit in the forced-update dialog reached outside the about screen.
        LogUtil.error("更新_强制更新_退出点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), UPDATE_SIGN_OUT, buildCommonParams());
    }

    /**
     * 通融额度点击次数
     */
    public static void postAccommodationLog() {
        // Counts taps on the accommodation-limit entry, with only the common parameters.
        LogUtil.error("通融额度点击次数", DeviceUtil.getAndroidID() + "成功");
        MobclickAgent.onEvent(MainApplication.getInstance().getContext(), ACCOMMODATION, buildCommonParams());
    }


    /**
     * 构建友盟统计的公共参数
     */
    private static HashMap<String, String> buildCommonParams() {
        // A new map on every call is what lets callers add position, id or name without touching
        // other events.
        HashMap<String, String> value = new HashMap<>();
        // These key strings are the parameter names Umeng records, so renaming a key starts a new
        // parameter rather than continuing the old one.
        value.put("devideId", DeviceUtil.getAndroidID());
        value.put("devideLabel", DeviceUtil.getModel());
        // Attaches the app version, so counts can be split by release.
        value.put("versionName", AppData.getAppVersionName());
        return value;
    }

    /**
     * 友盟错误统计
     *
     * @param tag 错误信息
     */
    public static void postError(String tag) {
        // Sends the text as an error report through the application Context. Unlike the profile
        // calls, it does not check analyticsEnabled.
        MobclickAgent.reportError(MainApplication.getInstance().getContext(), tag);
    }

    /**
     * 判断首次安装统计文件是否存在
     *
     * @return boolean true存在 false不存在
     */
    public static boolean isInstallOnDevice() {
        // The file name is appended to the directory string with no separator added, so the
        // directory value needs its trailing separator for the file to land inside it.
        File installFile = new File(WeChatApiConfig.treasurePoolDir + "install_log");
        // Only the file's existence matters; its content is never read, so an empty file counts as
        // installed.
        if (installFile.exists()) return true;
        return false;
    }

    /**
     * 创建首次安装统计文件
     *
     * @return boolean true 统计成功 false 统计异常
     */
    public static boolean createFirstInstallLog() {
        // Builds the same path as isInstallOnDevice. Both must stay in step, or one method will
        // check a different file from the one the other creates.
        File installFile = new File(WeChatApiConfig.treasurePoolDir + "install_log");
        // An existing file is treated as success, so repeated calls return true without touching
        // the disk again.
        if (installFile.exists()) return true;
        try {
            //父目录不存在时先创建
            File path = installFile.getParentFile();
            // getParentFile gives null when the path has no directory part, and the null check
            // skips directory creation in that case.
            if (!(path == null) && !path.exists()) {
                // The mkdirs result is not checked. If the directories still do not exist,
                // createNewFile fails below and the catch returns false.
                path.mkdirs();
            }
            // createNewFile returns false if the file appeared between the existence check and
            // this line, for example through another call, so false here does not always mean
            // nothing was written.
            return installFile.createNewFile();
        } catch (IOException e) {
            // The failure is only printed. Nothing is created on this path, so a later call starts
            // over from the existence check.
            e.printStackTrace();
            return false;
        }
    }
}
