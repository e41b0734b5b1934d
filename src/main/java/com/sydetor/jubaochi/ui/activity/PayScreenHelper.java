package com.sydetor.jubaochi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

/**
 * What the pay-password and SMS-code screens share: their title bar, the masked phone number, the
 * code check and the answer to a failed request.
 */
final class PayScreenHelper {

    private PayScreenHelper() {
    }

    static void bindTitle(Activity activity, View topView, int bgColor, String title, int topColor) {
        StatusBarUtil2.bcak(activity);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(activity, bgColor);
        TitleBarManager.getInstance().setTopTitle(title, topColor);
        TitleBarManager.getInstance().setRightView(0, "", topColor, "");
    }

    /**
     * 手机号中间四位以 * 遮挡; empty when there is no full number.
     */
    static String maskedPhone(String mobile) {
        return ObjectUtils.isNotEmpty(mobile) && mobile.length() >= 7
                ? mobile.substring(0, 3) + "****" + mobile.substring(7) : "";
    }

    /**
     * The code typed, or null once the user is asked for it.
     */
    static String smsCode(EditText field) {
        String smsCode = field.getText().toString().trim();
        if (ObjectUtils.isEmpty(smsCode)) {
            ToastUtils.show("请输入验证码");
            return null;
        }
        return smsCode;
    }

    /**
     * A 401 answer logs out and opens login; a failure without a message says so.
     */
    static void onError(Activity activity, Throwable e) {
        if (e instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(e.getMessage())) {
                if (AppUtils.isJson(e.getMessage())) {
                    JSONObject jsonObject = JSON.parseObject(e.getMessage());
                    if (jsonObject != null && "401".equals(jsonObject.getString("status"))) {
                        AppData.getInstance().logout();
                        activity.startActivity(new Intent(activity, LoginNewActivity.class));
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
    }
}
