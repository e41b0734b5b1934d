// Stand-in for OkGo 3.x (com.lzy.okgo): an HTTP answer outside 2xx that could not be read as a result.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    public HttpException(int code, String message) {
        super("HTTP " + code + " " + (message == null ? "" : message));
    }
}
