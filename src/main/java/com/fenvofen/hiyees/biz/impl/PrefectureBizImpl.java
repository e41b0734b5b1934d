/*
 * Implements PrefectureBiz with a Retrofit APIService built once per instance: getPreList,
 * getAcPre and getAddCaRD each enqueue one call and turn its result into the matching listener's
 * onSuccess or onFailed. All three follow one rule. A 2xx response passes its Gson-parsed body on,
 * and a non-2xx response becomes a text of status code and message. A transport or parsing failure
 * passes the Throwable's message. The methods return at once and the callbacks arrive later.
 */
package com.fenvofen.hiyees.biz.impl;

import com.fenvofen.hiyees.biz.PrefectureBiz;
import com.fenvofen.hiyees.entity.ActivityPrefecture;
import com.fenvofen.hiyees.entity.ResultModel;
import com.fenvofen.hiyees.entity.ResultModelAction;
import com.fenvofen.hiyees.service.APIService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The base URL ends in a slash, which Retrofit requires; the relative endpoint paths declared in
 * APIService resolve against it.
 */
public class PrefectureBizImpl implements PrefectureBiz {
    // 訪問API的接口
    private final APIService apiService;

    // 構造方法：完成Retrofit初始化工作，創建APIService接口的實現對象
    public PrefectureBizImpl() {
        // 1、初始化Retrofit對象，並配置屬性
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.treasurepool.example/TreasurePool/") // 基礎url
                .addConverterFactory(GsonConverterFactory.create()) // 數據解析器
                .build(); // 創建Retrofit對象

        // 2、通過Retrofit對象創建APIService接口實現類對象
        apiService = retrofit.create(APIService.class);

    }

    @Override
    public void getPreList(String pageNo, final OnPreListener onPreListener) {
        Call<ResultModelAction<ActivityPrefecture>> call= apiService.getListPre(pageNo);
        // 異步方法
        call.enqueue(new Callback<ResultModelAction<ActivityPrefecture>>() {
            @Override
            public void onResponse(Call<ResultModelAction<ActivityPrefecture>> call, Response<ResultModelAction<ActivityPrefecture>> response) {
                if(response.isSuccessful()){
                    onPreListener.onSuccess(response.body());
                } else {
                    // Joins code and message with a space, so a 404 with message Not Found reports
                    // "404 Not Found", and an empty message leaves "404 ".
                    onPreListener.onFailed(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultModelAction<ActivityPrefecture>> call, Throwable t) {
                // Reached when no HTTP response was obtained or Gson could not convert it; the
                // message can be null.
                onPreListener.onFailed(t.getMessage());

            }
        });

    }

    @Override
    public void getAcPre(String id, final OnAcPreListener onAcPreListener) {
        Call<ResultModel<ActivityPrefecture>> call= apiService.getAcPre(id);
        // 異步方法
        call.enqueue(new Callback<ResultModel<ActivityPrefecture>>() {
            @Override
            public void onResponse(Call<ResultModel<ActivityPrefecture>> call, Response<ResultModel<ActivityPrefecture>> response) {
                if(response.isSuccessful()){
                    onAcPreListener.onSuccess(response.body());
                } else {
                    onAcPreListener.onFailed(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultModel<ActivityPrefecture>> call, Throwable t) {
                onAcPreListener.onFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getAddCaRD(String actionId, String userId, final OnAddCardListener cardListener) {
        // Typed with raw ResultModel to match OnAddCardListener, so no payload type is handed to
        // the converter.
        Call<ResultModel> call = apiService.getAddCaRD(actionId,userId);
        // 異步方法
        call.enqueue(new Callback<ResultModel>() {
            @Override
            public void onResponse(Call<ResultModel> call, Response<ResultModel> response) {
                if(response.isSuccessful()){
                    cardListener.onSuccess(response.body());
                } else {
                    cardListener.onFailed(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultModel> call, Throwable t) {
                cardListener.onFailed(t.getMessage());
            }
        });
    }
}
