// Stand-in for OkGo 3.x (com.lzy.okgo): turns a prepared call into what request.adapt(...) returns.
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {

    R adapt(Call<T> call);
}
