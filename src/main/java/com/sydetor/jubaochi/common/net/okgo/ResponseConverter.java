package com.sydetor.jubaochi.common.net.okgo;

/**
 * The converter used for replies read as an {@link LzyResponse}: the same parsing and error rules
 * as {@link JsonConvert}, created as {@code new ResponseConverter<LzyResponse<Bean>>() {}}.
 */
public class ResponseConverter<T> extends JsonConvert<T> {

    public ResponseConverter() {
    }
}
