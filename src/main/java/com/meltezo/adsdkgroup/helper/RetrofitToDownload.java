/*
 * Builds one shared Retrofit instance for downloads, created lazily on first getInstance. The
 * constructor first builds an OkHttp client with 20-second connect, read and write timeouts, then
 * wires it into Retrofit with the RxJava2 call adapter. createService turns a Retrofit service
 * interface into a working implementation.
 */
package com.meltezo.adsdkgroup.helper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitToDownload {
    private OkHttpClient mHttpClient;
    /**
     * volatile lets the double-checked read in getInstance see only a fully constructed instance.
     */
    private static volatile RetrofitToDownload mInstance;
    private Retrofit mRetrofit;
    private static final int DEFAULT_TIME_OUT = 20;

    private RetrofitToDownload() {
        initHttp();
        initRetrofit();
    }

    private void initHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        mHttpClient = builder.build();
    }

    /**
     * No converter factory is added, so service methods are limited to Retrofit's built-in body
     * types, such as ResponseBody. The RxJava2 adapter lets those methods return RxJava types such
     * as Observable.
     */
    private void initRetrofit() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl("http://download.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mHttpClient)
                .build();
    }

    public static RetrofitToDownload getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitToDownload.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitToDownload();

                }
            }
        }
        return mInstance;
    }

    /**
     * Each call creates a new proxy from the shared Retrofit; callers that want reuse must keep
     * the result themselves.
     */
    public <T> T createService(Class<T> service) {

        return mRetrofit.create(service);
    }

}
