/*
 * A lazily created single instance whose one Retrofit, with RxJava2 call adapters and Gson
 * conversion, builds each service interface once and caches it by canonical class name.
 */
package com.meltezo.adsdkgroup.loader.bid;

import com.meltezo.adsdkgroup.helper.Api;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Services of the SDK's own server calls; every call passes its full url, numbers in untyped
 * answers come back as Double.
 */
public class BADApiServiceManager {

    private final Map<String, Object> mServiceInstances = new HashMap<>();
    private final Retrofit mRetrofit = new Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(Api.API_PRODUCTION).build();

    private BADApiServiceManager() {
    }

    public static BADApiServiceManager instance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class loads on the first instance() call, so the instance is created lazily and
     * once without explicit locking.
     */
    private static class Holder {
        private static final BADApiServiceManager INSTANCE = new BADApiServiceManager();
    }

    /**
     * synchronized so two threads cannot both create and store the same service.
     */
    public synchronized <T> T getApiService(Class<T> clazz) {
        // The cast holds because only mRetrofit.create(clazz) results are stored under clazz's
        // name.
        T t = (T) mServiceInstances.get(clazz.getCanonicalName());
        if (t == null) {
            t = mRetrofit.create(clazz);
            mServiceInstances.put(clazz.getCanonicalName(), t);
        }
        return t;
    }
}
