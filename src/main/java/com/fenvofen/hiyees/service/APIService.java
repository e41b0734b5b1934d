package com.fenvofen.hiyees.service;

import com.fenvofen.hiyees.entity.ActivityPrefecture;
import com.fenvofen.hiyees.entity.Card;
import com.fenvofen.hiyees.entity.MyPrintNews;
import com.fenvofen.hiyees.entity.ResultModel;
import com.fenvofen.hiyees.entity.ResultModelAction;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The old backend's REST calls made through Retrofit (base http://www.treasurepool.example/TreasurePool/).
 * Coupons are asked for by query name ("getMyCouponUse", "getMyCouponUsed", "getMyCouponPast",
 * "getMyCouponPayCard"); pages count from 1 for coupons and from 0 for the activity list.
 */
public interface APIService {

    @GET("api/card/{type}")
    Call<ResultModelAction<Card>> getListCard(@Path("type") String type, @Query("userId") String userId,
                                              @Query("pageNo") String pageNo);

    @GET("api/card/{type}")
    Call<ResultModelAction<Card>> getListCard(@Path("type") String type, @Query("userId") String userId,
                                              @Query("status") String status, @Query("pageNo") String pageNo);

    @GET("api/card/{type}")
    Call<ResultModelAction<Card>> getListCard(@Path("type") String type, @Query("userId") String userId,
                                              @Query("money") String money, @Query("pageNo") String pageNo,
                                              @Query("productType") String productType);

    /** Unread markers of the "my" menu. */
    @GET("api/common/getPoint")
    Call<ResultModel<MyPrintNews>> getpoint(@Query("userId") String userId);

    /** One page of the activity zone. */
    @GET("api/action/actionList")
    Call<ResultModelAction<ActivityPrefecture>> getListPre(@Query("pageNo") String pageNo);

    /** One activity. */
    @GET("api/action/actionInfo")
    Call<ResultModel<ActivityPrefecture>> getAcPre(@Query("id") String id);

    /** Claims the coupon an activity hands out. */
    @GET("api/action/receiveCard")
    Call<ResultModel> getAddCaRD(@Query("actionId") String actionId, @Query("userId") String userId);
}
