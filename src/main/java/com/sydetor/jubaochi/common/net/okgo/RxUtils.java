package com.sydetor.jubaochi.common.net.okgo;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableBody;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Builds an Observable for one OkGo request whose reply is parsed into the given type (for
 * example a TypeToken's type of LzyResponse<Bean>) with {@link JsonConvert}.
 */
public class RxUtils {

    /**
     * The request runs when the Observable is subscribed, in the subscribing thread; GET sends the
     * params in the query, POST as a form body.
     */
    public static <T> Observable<T> request(HttpMethod method, String url, Type type, HttpParams params, HttpHeaders headers) {
        Request<T, ?> request;
        if (method == HttpMethod.GET) {
            request = OkGo.<T>get(url);
        } else {
            request = OkGo.<T>post(url);
        }
        request.headers(headers);
        request.params(params);
        request.converter(new JsonConvert<T>(type));
        return request.adapt(new ObservableBody<T>());
    }
}
