package com.fenvofen.hiyees.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * JSON helpers: objects to and from JSON text, and a JSON file of the app's assets as text.
 */
public class JsonUtils {

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T toObject(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }

    /** The text of assets/{fileName}, or "" when it can't be read. */
    public static String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.e("JsonUtils", "cannot read " + fileName + ": " + e.getMessage());
            return "";
        }
    }
}
