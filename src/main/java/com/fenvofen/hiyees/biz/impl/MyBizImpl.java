/*
 * Fetches a ResultModel of MyPrintNews for a userId through Retrofit: getPoint enqueues
 * APIService.getpoint and reports the parsed body or an error text to the MyBiz.OnMyListener. The
 * instance owns a Retrofit client built in its constructor, and getPoint returns before the
 * listener is called.
 */
package com.fenvofen.hiyees.biz.impl;

import com.fenvofen.hiyees.biz.MyBiz;
import com.fenvofen.hiyees.entity.MyPrintNews;
import com.fenvofen.hiyees.entity.ResultModel;
import com.fenvofen.hiyees.service.APIService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyBizImpl implements MyBiz {
    // 訪問API的接口
    private final APIService apiService;

    // 構造方法：完成Retrofit初始化工作，創建APIService接口的實現對象
    public MyBizImpl() {
        // 1、初始化Retrofit對象，並配置屬性
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.treasurepool.example/TreasurePool/") // 基礎url
                .addConverterFactory(GsonConverterFactory.create()) // 數據解析器
                .build(); // 創建Retrofit對象

        // 2、通過Retrofit對象創建APIService接口實現類對象
        apiService = retrofit.create(APIService.class);
    }

    @Override
    public void getPoint(String userId, final MyBiz.OnMyListener onMyListener) {
        Call<ResultModel<MyPrintNews>> call = apiService.getpoint(userId);
        // 異步方法
        call.enqueue(new Callback<ResultModel<MyPrintNews>>() {
            @Override
            public void onResponse(Call<ResultModel<MyPrintNews>> call, Response<ResultModel<MyPrintNews>> response) {
                // A 2xx status hands over the Gson-parsed body; any other status reports only
                // response.message(), so the error body is never read.
                if (response.isSuccessful()) {
                    onMyListener.onSuccess(response.body());
                } else {
                    onMyListener.onFailed(response.message());
                }

            }

            @Override
            public void onFailure(Call<ResultModel<MyPrintNews>> call, Throwable t) {
                // Reached on network errors or JSON that Gson cannot convert; the message can be
                // null.
                onMyListener.onFailed(t.getMessage());
            }
        });
    }
}
