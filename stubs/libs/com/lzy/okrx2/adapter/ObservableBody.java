// Stand-in for OkRx2 (com.lzy.okrx2): adapts a request to an rxjava2 Observable emitting the converted body.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/** Like ObservableResponse, but emits Response.body(); a null body ends in onError. */
public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {

    public ObservableBody() {
    }

    @Override
    public Observable<T> adapt(Call<T> call) {
        return new ObservableResponse<T>().adapt(call).map(new Function<Response<T>, T>() {
            @Override
            public T apply(Response<T> response) {
                return response.body();
            }
        });
    }
}
