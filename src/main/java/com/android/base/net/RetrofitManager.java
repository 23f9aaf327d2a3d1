package com.android.base.net;

import com.android.base.net.converter.MeltezoGsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * <p>
 * When using retrofit,will have many typical code,
 * avoid these abnormal,will use manager class
 */

public class RetrofitManager {

    private Retrofit mRetrofit;
    private OkHttpClient mOkHttp;
    private HttpLoggingInterceptor mHttpLoggingInterceptor;

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public HttpLoggingInterceptor getHttpLoggingInterceptor() {
        return mHttpLoggingInterceptor;
    }

    /**
     * initOkHttp must run first because initRetrofit passes mOkHttp to the builder. One converter
     * factory supplies both the custom interceptor and the response converter.
     */
    private RetrofitManager() {
        //init okhttp
        //init retrofit

        MeltezoGsonConverterFactory converterFactory = MeltezoGsonConverterFactory.create();

        initOkHttp(converterFactory);

        initRetrofit(converterFactory);
    }

    private void initRetrofit(MeltezoGsonConverterFactory converterFactory) {
        mRetrofit = new Retrofit.Builder()
                // Retrofit client -- > OkHttpClient
                .client(mOkHttp)
                //addCallAdapterFactory  -- > RxJava2CallAdapterFactory
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                //Change the return information to a custom entity class 【addConverterFactory】-- > GsonConverterFactory
                .addConverterFactory(converterFactory)
                .baseUrl(Host.api()).build();
    }

    private void initOkHttp(MeltezoGsonConverterFactory converterFactory) {
        // The logging interceptor is added first, so as the outermost application interceptor it
        // logs the request before the custom interceptor changes it. Its level defaults to NONE,
        // and callers set it via getHttpLoggingInterceptor().
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //retry on connection failure
        builder.retryOnConnectionFailure(true)
                //logging interceptor
                .addInterceptor(mHttpLoggingInterceptor = new HttpLoggingInterceptor())
                //The public configuration as well as converterFactory
                .addInterceptor(converterFactory.getCustomIntercepter())
                //timeout setting
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        //build OkHttp.
        mOkHttp = builder.build();
    }

    public OkHttpClient getOkHttp() {
        return mOkHttp;
    }

    /**
     * singleton way
     *
     * @return
     */
    public static RetrofitManager getInstance() {
        // The holder class builds the instance on the first call, thread-safely through class
        // initialization. Host.api() is read at that point, so the environment must already be
        // set.
        return SingletonHolder.INSTANCE;
    }


    private static final int DEFAULT_TIME_OUT = 20;
    private static final int DEFAULT_READ_TIME_OUT = 20;

    private static class SingletonHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

}
