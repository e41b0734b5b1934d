package com.sydetor.jubaochi.common.net.okgo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.exception.HttpException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses the reply body with fastjson into T. T is read from the anonymous subclass, so it is
 * created as {@code new JsonConvert<LzyResponse<Bean>>() {}}.
 * <p>
 * For an {@link LzyResponse} envelope the same rules hold as in the models that read the body
 * themselves: a body that is empty or has no "code" fails with an IllegalStateException carrying
 * the raw body (so an expired-token reply such as {"status":401,...} reaches the 401 handling as
 * JSON), and code false fails with an IllegalStateException carrying "info". For T = String the
 * body text is returned as it is, also for an error answer. An error answer whose body is not JSON
 * becomes an {@link HttpException}.
 */
public class JsonConvert<T> implements Converter<T> {

    private Type type;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(Response response) throws Throwable {
        Type target = type != null ? type : typeArgument();
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        boolean success = response.isSuccessful();

        if (target == String.class) {
            if (!success && text.isEmpty()) {
                throw new HttpException(response.code(), response.message());
            }
            return (T) text;
        }

        JSONObject json;
        try {
            json = JSON.parseObject(text);
        } catch (JSONException e) {
            if (!success) {
                throw new HttpException(response.code(), response.message());
            }
            throw e;
        }
        if (json == null) {
            if (!success) {
                throw new HttpException(response.code(), response.message());
            }
            throw new IllegalStateException(text);
        }
        if (isEnvelope(target)) {
            Boolean code = json.getBoolean("code");
            if (code == null) {
                throw new IllegalStateException(text);
            }
            if (!code) {
                throw new IllegalStateException(json.getString("info"));
            }
        }
        if (!success) {
            throw new HttpException(response.code(), response.message());
        }
        return JSON.parseObject(text, target);
    }

    /** The type argument given where this converter was subclassed, e.g. LzyResponse<List<Bean>>. */
    private Type typeArgument() {
        Class<?> c = getClass();
        while (c != null && c != JsonConvert.class) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }

    private static boolean isEnvelope(Type target) {
        Type raw = target instanceof ParameterizedType ? ((ParameterizedType) target).getRawType() : target;
        return raw instanceof Class && LzyResponse.class.isAssignableFrom((Class<?>) raw);
    }
}
