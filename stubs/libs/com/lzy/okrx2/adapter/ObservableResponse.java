// Stand-in for OkRx2 (com.lzy.okrx2): adapts a request to an rxjava2 Observable emitting Response<T>.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Cancellable;

/**
 * Each subscription sends the request once, in the subscribing thread, then emits the converted
 * answer and completes; a failure (IOException, HttpException, converter error) goes to onError.
 * Disposing cancels the call in flight.
 */
public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    public ObservableResponse() {
    }

    @Override
    public Observable<Response<T>> adapt(final Call<T> call) {
        return Observable.create(new ObservableOnSubscribe<Response<T>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<T>> emitter) {
                final Call<T> run = call.clone();
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        run.cancel();
                    }
                });
                Response<T> response;
                try {
                    response = run.execute();
                } catch (Throwable t) {
                    Exceptions.throwIfFatal(t);
                    emitter.tryOnError(t);
                    return;
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(response);
                    emitter.onComplete();
                }
            }
        });
    }
}
