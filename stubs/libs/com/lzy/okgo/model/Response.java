// Stand-in for OkGo 3.x (com.lzy.okgo): the converted result of one request.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /** The value the request's converter produced. */
    public T body() {
        return body;
    }
}
