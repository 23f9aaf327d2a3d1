/*
 * Retrofit calls to the SDK's server. Every method takes its full URL through @Url, which
 * overrides the Retrofit base URL. request and getRequest return the JSON answer as an untyped
 * map, while addReadTaskReward posts form fields and returns a BaseResponse.
 */
package com.meltezo.adsdkgroup.loader;

import com.android.base.net.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SdkAdApiService {

    @POST
    Observable<HashMap<String, Object>> request(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    @GET
    Observable<HashMap<String, Object>> getRequest(@Url String url, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse> addReadTaskReward(@Url String url, @Field("adId") int adId, @Field("rewardGold") int rewardGold, @Field("posId") String posId);
}
