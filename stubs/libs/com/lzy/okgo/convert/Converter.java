// Stand-in for OkGo 3.x (com.lzy.okgo): turns a raw okhttp3 answer into the value a request emits.
package com.lzy.okgo.convert;

public interface Converter<T> {

    /**
     * Called for every answer, whatever its status code; the converter decides what an error answer
     * becomes. The body is closed by the caller afterwards.
     */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
