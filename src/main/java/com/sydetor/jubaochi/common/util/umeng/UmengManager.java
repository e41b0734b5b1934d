/*
 * Forwards app usage to the Umeng analytics agent, MobclickAgent, through static helpers. Activity
 * hooks call onResume/onPause and fragment hooks call onPageStart/onPageEnd with a tag name.
 * Profile sign-in and sign-off calls all read one static switch, isOpenProfileAnalystics, which
 * setIsOpenProfileAnalystics changes for every later call. Each post...Log method writes a local
 * log line, starts from a fresh map from getBaseMapData (device ID, model, app version), adds its
 * own parameters and sends the map under a fixed string event id using the application context. A
 * marker file under ConstantsUtil.SDCARD_PATH tells whether the app has been installed on this
 * device before.
 */
package com.sydetor.jubaochi.common.util.umeng;

import android.content.Context;

import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.ConstantsUtil;
import com.sydetor.jubaochi.common.util.DeviceUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class UmengManager {
	private static final String HUIJUBAO_ID_001 = "1";
	private static final String HUIJUBAO_ID_002 = "2";
	private static final String HUIJUBAO_ID_003 = "3";
	private static final String HUIJUBAO_ID_004 = "4";
	private static final String HUIJUBAO_ID_005 = "5";
	private static final String HUIJUBAO_ID_006 = "6";
	private static final String HUIJUBAO_ID_007 = "7";
	private static final String HUIJUBAO_ID_008 = "8";
	private static final String HUIJUBAO_ID_009 = "9";
	private static final String HUIJUBAO_ID_010 = "10";
	private static final String HUIJUBAO_ID_011 = "11";
	private static final String HUIJUBAO_ID_012 = "12";
	private static final String HUIJUBAO_ID_013 = "13";
	private static final String HUIJUBAO_ID_014 = "14";
	private static final String HUIJUBAO_ID_015 = "15";
	private static final String HUIJUBAO_ID_016 = "16";
	private static final String HUIJUBAO_ID_017 = "17";
	private static final String HUIJUBAO_ID_018 = "18";
	private static final String HUIJUBAO_ID_019 = "19";
	private static final String HUIJUBAO_ID_020 = "20";
	private static final String HUIJUBAO_ID_021 = "21";
	private static final String HUIJUBAO_ID_022 = "22";
	private static final String HUIJUBAO_ID_023 = "23";
	private static final String HUIJUBAO_ID_024 = "24";
	private static final String HUIJUBAO_ID_025 = "25";
	private static final String HUIJUBAO_ID_026 = "26";
	private static final String HUIJUBAO_ID_027 = "27";
	private static final String HUIJUBAO_ID_029 = "29";
	private static final String HUIJUBAO_ID_030 = "30";
	private static final String HUIJUBAO_ID_031 = "31";

	/**
	 * Provider labels passed as the account source to onProfileSignIn; the public weixin value can
	 * be handed to the two-argument analyticsProfilesSignIn, while the QQ and market values are
	 * chosen inside analyticsProfilesSignInByUrlType.
	 */
	public static final String PROVIDER_WEIXIN_ID = "weixin";
	private static final String PROVIDER_QQ_ID = "qq";
	private static final String PROVIDER_MARKET_ID = "0";

	/**
	 * Process-wide switch read by all four profile methods; it starts true, so profile tracking
	 * stays on until setIsOpenProfileAnalystics(false) is called.
	 */
	private static boolean isOpenProfileAnalystics = true;

	/**
	 * 第一次安装日志是否存在
	 */
	public static boolean isInstallOnDevice() {
		// Only the existence of the marker file matters, not its content, so an empty file counts;
		// if the file is deleted or storage is cleared, the device reads as a first install again.
		File file = new File(ConstantsUtil.SDCARD_PATH + "install_log");
		if (file.exists()) {
			// 存在就不是第一次安装
			return true;
		}
		return false;
	}

	/**
	 * 创建第一次安装日志
	 */
	public static boolean createFirstInstallLog() {
		// Same path as isInstallOnDevice, so once this returns true that method returns true as
		// well.
		File file = new File(ConstantsUtil.SDCARD_PATH + "install_log");
		// An existing marker returns true without touching the file, so calling this on every
		// start is harmless.
		if (file.exists()) {
			// 存在
			return true;
		} else {
			try
			{
				// Parent folders are made first because createNewFile throws IOException when the
				// parent is missing; the mkdirs result is not checked, so a failure there surfaces
				// as that exception.
				File dir = file.getParentFile();
				if(null != dir && !dir.exists())
				{
					dir.mkdirs();
				}
				// createNewFile returns false if the file appeared between the exists check and
				// this call.
				return file.createNewFile();
			} catch (IOException e)
			{
				// After an IOException the trace is printed and control falls through to return
				// false.
				e.printStackTrace();
			}
		}

		return false;
	}

	/**
	 * Meant to be paired with analyticsActivityOnPause in the same activity so the agent can match
	 * the resume with its pause.
	 */
	public static void analyticsActivityOnResume(Context context) {
		MobclickAgent.onResume(context);
	}

	public static void analyticsActivityOnPause(Context context) {
		MobclickAgent.onPause(context);
	}

	/**
	 * The same tagName must be passed to analyticsFragmentOnPause so the start and end are matched
	 * as one page.
	 */
	public static void analyticsFragmentOnResume(String tagName) {
		MobclickAgent.onPageStart(tagName);
	}

	public static void analyticsFragmentOnPause(String tagName) {
		MobclickAgent.onPageEnd(tagName);
	}

	/**
	 * 分析用户个人数据记录
	 * 
	 * @param thirdPart，第三方账户
	 *            ，比如 weixin, 对应「第三方账户」字段
	 * @param uid，用户id，唯一ID
	 */
	public static void analyticsProfilesSignIn(String thirdPart, String uid) {
		// With the switch off the sign-in is dropped silently, not queued.
		if (isOpenProfileAnalystics)
		{
			MobclickAgent.onProfileSignIn(thirdPart, uid);
		}
	}

	public static void analyticsProfilesSignIn(String userId) {
		if (isOpenProfileAnalystics)
		{
			MobclickAgent.onProfileSignIn(userId);
		}
	}

	public static void analyticsProfilesSignInByUrlType(String userId, String urlType) {
		if (isOpenProfileAnalystics)
		{
			// Only an empty urlType leads to a sign-in, recorded under the QQ provider label; any
			// other urlType records nothing.
			if ("".equals(urlType))
			{
				MobclickAgent.onProfileSignIn(PROVIDER_QQ_ID, userId);
			} else if ("".equals(urlType))
			{
				MobclickAgent.onProfileSignIn(PROVIDER_MARKET_ID, userId);
			}
		}
	}

	/**
	 * Uses the same switch as sign-in, so turning the switch off between a sign-in and this call
	 * leaves that sign-in without a matching sign-off.
	 */
	public static void analyticsProfilesSignOff() {
		if (isOpenProfileAnalystics)
		{
			MobclickAgent.onProfileSignOff();
		}
	}

	/**
	 * 设置个人资料分析功能是否开启
	 */
	public static void setIsOpenProfileAnalystics(boolean isOpen) {
		// Affects only calls made after it; sign-ins already sent stay recorded.
		isOpenProfileAnalystics = isOpen;
	}

	/**
	 * 新增客户
	 */
	public static void postAddCustomerLog() {
		// The log line, tagged with the device Android ID, stays local and does not change what is
		// sent; this event carries only the base map under id "1".
		LogUtil.e("新增客户点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(), "1", getBaseMapData());
	}

	/**
	 * 快速投保-筛选
	 */
	public static void postQuickPolicyFilterLog(String startDate, String endDate, String searchParams) {
		LogUtil.e("快速投保-筛选点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		// Each parameterised event follows this order: build the base map, add the event's keys,
		// then send; the filter values are stored as given.
		HashMap<String, String> map = getBaseMapData();
		map.put("startDate", startDate);
		map.put("endDate", endDate);
		map.put("searchParams", searchParams);
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(), "2", map);
	}

	/**
	 * 再来一单
	 */
	public static void postAgainOneMoreLog(int id, String productType) {
		LogUtil.e("再来一单点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		HashMap<String, String> map = getBaseMapData();
		// The int is turned into its decimal string because the map holds only strings, e.g. 42
		// becomes "42".
		map.put("policyId", id + "");
		map.put("productType", productType);
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(), "3", map);
	}

	/**
	 * 理赔记录
	 */
	public static void postClaimListLog(long id) {
		LogUtil.e("理赔记录点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		HashMap<String, String> map = getBaseMapData();
		// Same string conversion as for the policy id, here for a long claim id.
		map.put("claimId", id + "");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(), "4", map);
	}

	/**
	 * 快速充值-使用明细
	 */
	public static void postQuickChargeLog() {
		LogUtil.e("快速充值-使用明细点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(), "5", getBaseMapData());
	}

	/**
	 * 快速充值-充值记录
	 */
	public static void postChargeListLog() {
		LogUtil.e("快速充值-充值记录点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(), "6", getBaseMapData());
	}

	/**
	 * 客户订单查询-搜索
	 */
	public static void postCustomerOrderSearchLog(String string) {
		LogUtil.e("客户订单查询-搜索点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		HashMap<String, String> map = getBaseMapData();
		map.put("search", string);
		// The search text goes under the key "search", the same key event "9" uses; the two are
		// kept apart only by their event ids.
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"8",map);
	}

	/**
	 * 客户搜索点击次数
	 */
	public static void postCustomerSearchLog(String str){
		LogUtil.e("客户搜索点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		HashMap<String, String> map = getBaseMapData();
		map.put("search",str);
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"9",map);
	}
	
	
	/**
	 * 客户条件排序-最近投保时间
	 */
	public static void postCustomerSortTimeLog(){
		LogUtil.e("客户条件排序-最近投保时间点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"10",getBaseMapData());
	}
	
	/**
	 * 客户条件排序-月保费由高到低点击次数
	 */
	public static void postCustomerSortPaymentDownLog(){
		LogUtil.e("客户条件排序-月保费由高到低点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"11",getBaseMapData());
	}
	
	/**
	 * 客户条件排序-月保费由低到高点击次数
	 */
	public static void postCustomerSortPaymentUpLog(){
		LogUtil.e("客户条件排序-月保费由低到高点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"12",getBaseMapData());
	}
	
	/**
	 * 客户条件排序-月单量由高到低点击次数
	 */
	public static void postCustomerSortBillDownLog(){
		LogUtil.e("客户条件排序-月单量由高到低点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"13",getBaseMapData());
	}
	
	/**
	 * 客户条件排序-月单量由低到高点击次数
	 */
	public static void postCustomerSortBillUpLog(){
		LogUtil.e("客户条件排序-月单量由低到高点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"14",getBaseMapData());
	}
	
	/**
	 * 添加产品点击次数
	 */
	public static void postAddProductLog(int i){
		LogUtil.e("添加产品点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		HashMap<String, String> map = getBaseMapData();
		// The int argument is stored under the key "toUserId" as its decimal string.
		map.put("toUserId",i+"");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"15",map);
	}
	
	/**
	 * 编辑名片
	 */
	public static void postUpdateCardLog(){
		LogUtil.e("编辑名片点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"16",getBaseMapData());
	}
	
	/**
	 * 分享名片
	 */
	public static void postShareCardLog(String url){
		LogUtil.e("分享名片点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		HashMap<String, String> map = getBaseMapData();
		// The shared URL is recorded under "sharePath".
		map.put("sharePath",url);
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"17",map);
	}
	
	/**
	 * 我的保单-筛选点击次数
	 */
	public static void postMyPolicyLog(String startDate,String endDate,String searchParams){
		LogUtil.e("我的保单-筛选点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		HashMap<String, String> map = getBaseMapData();
		map.put("startDate",startDate);
		map.put("endDate",endDate);
		map.put("searchParams",searchParams);
		// Same three keys as event "2", but a different id, so the two filter screens are counted
		// separately.
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"18",map);
	}
	
	/**
	 * 单票保单点击次数
	 */
	public static void postSinglePolicyLog(){
		LogUtil.e("单票保单点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"19",getBaseMapData());
	}
	
	/**
	 * 年单保单点击次数
	 */
	public static void postYearPolicyLog(){
		LogUtil.e("年单保单点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"20",getBaseMapData());
	}
	
	/**
	 * 如何理赔点击次数
	 */
	public static void postHowClaimLog(){
		LogUtil.e("如何理赔点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"21",getBaseMapData());
	}
	
	/**
	 * 我的收益-明细点击次数
	 */
	public static void postMyIncomeLog(){
		LogUtil.e("我的收益-明细点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"22",getBaseMapData());
	}
	/**
	 * 提现点击次数
	 */
	public static void postWithdrawalsLog(){
		LogUtil.e("提现点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"23",getBaseMapData());
	}
	
	/**
	 * 提现记录点击次数
	 */
	public static void postWithdrawalsListLog(){
		LogUtil.e("提现记录点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"24",getBaseMapData());
	}
	
	/**
	 * 全部账单点击次数
	 */
	public static void postAllBillLog(){
		LogUtil.e("全部账单点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"25",getBaseMapData());
	}
	
	/**
	 * 支出账单点击次数
	 */
	public static void postExpendBillLog(){
		LogUtil.e("支出账单点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"26",getBaseMapData());
	}
	
	/**
	 * 充值账单点击次数
	 */
	public static void postRechergeBillLog(){
		LogUtil.e("充值账单点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"27",getBaseMapData());
	}
	
	/**
	 * 点击次数（事件 29）
	 */
	public static void postClickLog(){
		LogUtil.e("点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		// This method and the two after it log the same local text and differ only in event id
		// ("29", "30", "31"), so the local log cannot tell them apart.
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"29",getBaseMapData());
	}
	
	/**
	 * 点击次数（事件 30）
	 */
	public static void post1Log(){
		LogUtil.e("点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"30",getBaseMapData());
	}
	
	/**
	 * 点击次数（事件 31）
	 */
	public static void postLog(){
		LogUtil.e("点击次数", "" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(MainApplication.getInstance().getContext(),"31",getBaseMapData());
	}
	
	
	
	
	/**
	 * A new map is built on each call, so keys added by one event never leak into another; a
	 * caller key named like one of these three would overwrite it.
	 */
	private static HashMap<String, String> getBaseMapData() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("devideId", DeviceUtils.getAndroidID());
		map.put("devideLabel", DeviceUtils.getModel());
		map.put("versionName", AppDataService.getInstance().getAppVersionName());

		return map;
	}

	public static void postError(String error) {
		// Sends the text to the agent's error reporting; unlike the profile calls it does not
		// check isOpenProfileAnalystics.
		MobclickAgent.reportError(MainApplication.getInstance().getContext(), error);
	}
}
