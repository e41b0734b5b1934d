package com.sydetor.jubaochi.common.account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 节点读取
 */
public class JsonDataUtils {

    private JsonDataUtils() {
    }

    /**
     * 根据数据节点名称获取String类型数据
     */
    public static String getStrDataByNode(String data, String node) {
        // Null means the text was not valid JSON; a missing node gives "" instead.
        String targetStr = null;
        try {
            JSONObject jsonobj = new JSONObject(data);
            targetStr = jsonobj.optString(node, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return targetStr;
    }
}
