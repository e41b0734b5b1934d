/*
 * Static helpers for two jobs: reading one top-level value out of a JSON string, and storing or
 * loading the current user. Each node getter parses the whole string again and catches
 * JSONException by printing it, so bad input gives that getter's fallback. saveUserEntity builds a
 * UserInfoBean from a response's data object, writes it through saveUserInfo to the SYSTEMPARAMS
 * preferences under USERINFO, and then sets MainApplication.userInfo. readUserInfo reads that same
 * key back, and both preference methods need MainApplication.mContext to be set before they run.
 */
package com.fenvofen.hiyees.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.treasurepool.MainApplication;
import com.fenvofen.hiyees.entity.UserInfoBean;
import com.fenvofen.hiyees.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * (数据控制)
 */
public class DataControlUtil {

	/**
	 * 根据数据节点名称获取Boolean类型数据
	 */
	public static boolean getBoolDataByNode(String data, String node) {
		// Starts false, so a parse failure, a missing node or a value optBoolean cannot read as a
		// boolean all return false; only a JSON true or the string "true" in any case gives true.
		boolean IsSuccess = false;
		try {
			JSONObject obj = new JSONObject(data.toString());
			IsSuccess = obj.optBoolean(node);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return IsSuccess;
	}

	public static void saveUserEntity(JSONObject object) {
		JSONObject dataObject = object.optJSONObject("data");
		// optInt and optString do not throw here, so a missing id gives 0 and a missing text field
		// gives an empty string.
		int id = dataObject.optInt("id");
		String loginName = dataObject.optString("loginName");
		String name = dataObject.optString("name");
		String companyName = dataObject.optString("companyName");
		// Only the text "1" counts: "1" gives true, while "0", "" or an absent key give false, and
		// a JSON number 1 also becomes "1" through optString.
		boolean isPayMothly = dataObject.optString("isPayMothly").equals("1")? true:false ;

		UserInfoBean userEntity = new UserInfoBean();
		userEntity.setId(id);
		userEntity.setIsPayMothly(isPayMothly);
		userEntity.setCompanyName(companyName);
		userEntity.setLoginName(loginName);
		userEntity.setName(name);

		// The bean is written to preferences before it replaces the in-memory user, so both hold
		// the same bean once this returns.
		saveUserInfo(userEntity);
		MainApplication.userInfo = userEntity;

	}
	//保存用户信息
	public static void saveUserInfo(UserInfoBean userInfo) {
		SharedPreferences shareUserInfo = MainApplication.mContext
				.getSharedPreferences("SYSTEMPARAMS", Context.MODE_PRIVATE);
		SharedPreferences.Editor userInfoEditer = shareUserInfo.edit();
		String userJson = "";
		// A null user writes an empty string, which readUserInfo turns back into null, so passing
		// null clears the stored user.
		if (userInfo != null) {
			userJson = JsonUtils.toJson(userInfo);
		}
		userInfoEditer.putString("USERINFO", userJson);
		// commit blocks until the write is done, unlike apply.
		userInfoEditer.commit();
	}
	//读取用户信息
	public static UserInfoBean readUserInfo() {
		SharedPreferences shareUserInfo = MainApplication.mContext
				.getSharedPreferences("SYSTEMPARAMS", Context.MODE_PRIVATE);
		String userJson = shareUserInfo.getString("USERINFO",
				"");
		// An absent key yields the "" default, so a user never saved and a cleared user both reach
		// the null return below.
		if (userJson != null) {
			if (!userJson.equals("")) {
				UserInfoBean userInfo = JsonUtils.toObject(
						userJson, UserInfoBean.class);
				return userInfo;
			}
		}
		return null;
	}

	/**
	 * 根据数据节点名称获取String类型数据
	 */
	public static String getStrDataByNode(String data, String node) {
		// Null is returned only when data is not valid JSON; a missing node gives an empty string,
		// so callers can tell the two apart.
		String targetStr = null;
		try {
			JSONObject jsonobj = new JSONObject(data);
			targetStr = jsonobj.optString(node, "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return targetStr;
	}

	/**
	 * 根据数据节点名称获取int类型数据
	 */
	public static int getIntDataNode(String data, String node) {
		// -1 is the result both for a missing node and for bad JSON, e.g. {"count":7} asked for
		// "total" gives -1, so a stored -1 looks the same as a failure.
		int targetValue = -1;
		try {
			JSONObject jsonobj = new JSONObject(data);
			targetValue = jsonobj.optInt(node, -1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return targetValue;
	}

	/**
	 * 根据数据节点名称获取JsonObject数据
	 */
	public static JSONObject getJsonObjDataNode(String data, String node) {
		// Null covers bad JSON, a missing node, and a node that is not an object, such as
		// {"a":[1]} asked for "a".
		JSONObject targetObj = null;
		try {
			JSONObject jsonobj = new JSONObject(data);
			targetObj = jsonobj.optJSONObject(node);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return targetObj;
	}

	/**
	 * 根据数据节点名称获取JsonArray数据
	 */
	public static JSONArray getJsonArryDataNode(String data, String node) {
		// As in getJsonObjDataNode, null covers bad JSON, a missing node and a node that is not an
		// array.
		JSONArray targetArray = null;
		try {
			JSONObject jsonobj = new JSONObject(data);
			targetArray = jsonobj.optJSONArray(node);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return targetArray;
	}
}
