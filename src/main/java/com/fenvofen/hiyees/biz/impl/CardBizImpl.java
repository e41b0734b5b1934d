/*
 * Implements CardBiz over Retrofit: each getCard overload builds a Call from
 * APIService.getListCard with its own argument set, enqueues it and forwards the outcome to the
 * caller's OnCardListener. The calls are asynchronous, so getCard returns at once and the listener
 * fires later, on Android on the main thread. The overloads differ in how they treat an HTTP error
 * status, as noted on each.
 */
package com.fenvofen.hiyees.biz.impl;

import com.fenvofen.hiyees.biz.CardBiz;
import com.fenvofen.hiyees.entity.Card;
import com.fenvofen.hiyees.entity.ResultModelAction;
import com.fenvofen.hiyees.service.APIService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each instance builds its own Retrofit and APIService in the constructor; the base URL must keep
 * its trailing slash, because Retrofit rejects a base URL that does not end in one.
 */
public class CardBizImpl implements CardBiz {

    // 訪問API的接口
    private final APIService apiService;

    // 構造方法：完成Retrofit初始化工作，創建APIService接口的實現對象
    public CardBizImpl() {
        // 1、初始化Retrofit對象，並配置屬性
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.treasurepool.example/TreasurePool/") // 基礎url
                .addConverterFactory(GsonConverterFactory.create()) // 數據解析器
                .build(); // 創建Retrofit對象

        // 2、通過Retrofit對象創建APIService接口實現類對象
        apiService = retrofit.create(APIService.class);
    }

    @Override
    public void getCard(final OnCardListener cardListener, String type, String userId, String status, String pageNo) {
        // 3、調用接口方法,獲取Call實例
        Call<ResultModelAction<Card>> call = apiService.getListCard(type, userId, status, pageNo);

        // 異步方法
        call.enqueue(new Callback<ResultModelAction<Card>>() {
            @Override
            public void onResponse(Call<ResultModelAction<Card>> call, Response<ResultModelAction<Card>> response) {
                // No status check is made, so any HTTP response reaches onSuccess; for a non-2xx
                // status Retrofit leaves body() null, so the listener can receive null.
                cardListener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ResultModelAction<Card>> call, Throwable t) {
                // Runs for transport failures and for bodies Gson cannot convert; getMessage() can
                // be null.
                cardListener.onFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getCard(final OnCardListener cardListener, String type, String userId, String pageNo) {
        // 3、調用接口方法,獲取Call實例
        Call<ResultModelAction<Card>> call = apiService.getListCard(type, userId, pageNo);

        // 異步方法
        call.enqueue(new Callback<ResultModelAction<Card>>() {
            @Override
            public void onResponse(Call<ResultModelAction<Card>> call, Response<ResultModelAction<Card>> response) {
                // As in the five-argument overload, an error status also arrives here, with a null
                // body.
                cardListener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ResultModelAction<Card>> call, Throwable t) {
                cardListener.onFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getCard(final OnCardListener cardListener, String type, String userId, String money, String pageNo, String productType) {
        // 3、調用接口方法,獲取Call實例
        Call<ResultModelAction<Card>> call = apiService.getListCard(type, userId, money, pageNo, productType);

        // 異步方法
        call.enqueue(new Callback<ResultModelAction<Card>>() {
            @Override
            public void onResponse(Call<ResultModelAction<Card>> call, Response<ResultModelAction<Card>> response) {
                // Only a 2xx status passes the body on; otherwise the listener gets
                // response.message(), the HTTP status text, for example Not Found for a 404.
                if(response.isSuccessful()){
                    cardListener.onSuccess(response.body());
                } else {
                    cardListener.onFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultModelAction<Card>> call, Throwable t) {
                cardListener.onFailed(t.getMessage());
            }
        });
    }
}
