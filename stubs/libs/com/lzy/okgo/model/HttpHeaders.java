// Stand-in for OkGo 3.x (com.lzy.okgo): an ordered set of request headers.
package com.lzy.okgo.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    /** Sets a header; a later put with the same name replaces the value. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    public Map<String, String> asMap() {
        return Collections.unmodifiableMap(headers);
    }
}
