// Stand-in for OkGo 3.x (com.lzy.okgo): converter giving the answer body as text.
package com.lzy.okgo.convert;

import com.lzy.okgo.exception.HttpException;

import okhttp3.ResponseBody;

public class StringConvert implements Converter<String> {

    public StringConvert() {
    }

    /**
     * Returns the body text. An error answer that carries a body (for example a JSON error with a
     * status field) is handed on as text so the caller can read it; an error answer with an empty
     * body becomes an {@link HttpException}.
     */
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        if (!response.isSuccessful() && text.isEmpty()) {
            throw new HttpException(response.code(), response.message());
        }
        return text;
    }
}
