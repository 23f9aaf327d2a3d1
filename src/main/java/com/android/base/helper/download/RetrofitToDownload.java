/*
 * Holds one lazily built Retrofit instance, backed by an OkHttpClient with 20-second timeouts, for
 * creating download service interfaces.
 */
package com.android.base.helper.download;

import com.android.base.net.Host;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitToDownload {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile RetrofitToDownload mInstance;

    private Retrofit mRetrofit;
    private OkHttpClient mHttpClient;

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

    private void initRetrofit() {

        // No converter factory is added, so service methods can only use Retrofit's built-in types
        // such as ResponseBody. Host.api() is read once here, so setCurrentEnv must run before the
        // first getInstance.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Host.api())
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

    public <T> T createService(Class<T> aClass) {

        return mRetrofit.create(aClass);
    }
}
