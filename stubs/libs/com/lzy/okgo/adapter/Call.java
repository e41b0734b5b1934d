// Stand-in for OkGo 3.x (com.lzy.okgo): one run of a request over okhttp3, with retries and cancel.
package com.lzy.okgo.adapter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

public class Call<T> {
    private final Request<T, ?> request;
    private volatile boolean canceled;
    private volatile okhttp3.Call rawCall;

    public Call(Request<T, ?> request) {
        this.request = request;
    }

    /**
     * Sends the request in the calling thread and converts the answer. An IOException is retried up
     * to OkGo's retry count (not after cancel); the last one is thrown.
     */
    public Response<T> execute() throws Throwable {
        Converter<T> converter = request.getConverter();
        if (converter == null) {
            throw new IllegalArgumentException("no converter set for " + request.getUrl());
        }
        int retries = Math.max(0, OkGo.getInstance().getRetryCount());
        for (int attempt = 0; ; attempt++) {
            okhttp3.Call call = OkGo.getInstance().getOkHttpClient().newCall(request.generateRequest());
            rawCall = call;
            if (canceled) {
                call.cancel();
            }
            okhttp3.Response raw;
            try {
                raw = call.execute();
            } catch (IOException e) {
                if (canceled || attempt >= retries) {
                    throw e;
                }
                continue;
            }
            try {
                return new Response<>(converter.convertResponse(raw));
            } finally {
                raw.close();
            }
        }
    }

    public void cancel() {
        canceled = true;
        okhttp3.Call call = rawCall;
        if (call != null) {
            call.cancel();
        }
    }

    /** A fresh, not yet run call for the same request. */
    @Override
    public Call<T> clone() {
        return new Call<>(request);
    }
}
