// Stand-in for OkGo 3.x (com.lzy.okgo): GET request; the parameters go into the url's query.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        return newBuilder(urlWithParams()).get().build();
    }
}
