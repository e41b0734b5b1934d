// Stand-in for OkGo 3.x (com.lzy.okgo): POST request with a JSON, file, form or multipart body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        return newBuilder(requestUrl()).post(generateBody()).build();
    }
}
