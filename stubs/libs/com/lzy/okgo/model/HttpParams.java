// Stand-in for OkGo 3.x (com.lzy.okgo): an ordered set of request parameters.
package com.lzy.okgo.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public HttpParams() {
    }

    /** Sets a parameter; a later put with the same name replaces the value. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public Map<String, String> asMap() {
        return Collections.unmodifiableMap(params);
    }
}
