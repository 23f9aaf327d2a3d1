package com.android.base.net;

import java.util.HashMap;
import java.util.Map;

/**
 * When using retrofit,will have many typical code,
 * avoid these abnormal,will use manager class,
 * create service type
 */

public class ApiServiceManager {

    private final Map<String,Object> mServiceInstances;

    private ApiServiceManager(){
        mServiceInstances = new HashMap<>();
    }

    /**
     * singleton way
     *
     * @return
     */
    public static ApiServiceManager instance(){
        return ApiServiceManagerHolder.INSTANCE;
    }

    private static class ApiServiceManagerHolder{
        private static final ApiServiceManager INSTANCE = new ApiServiceManager();
    }

    private <T> T initApiService(Class<T> service){
        return RetrofitManager.getInstance().create(service);
    }

    /**
     * Keeps one service proxy per interface, keyed by canonical name. The first call creates it
     * through RetrofitManager and later calls return the cached one.
     */
    public synchronized <T> T getApiService(Class<T> clazz){
        T t = (T) mServiceInstances.get(clazz.getCanonicalName());
        if(null != t){
            return t;
        }
        //create new service instance.
        t = initApiService(clazz);
        mServiceInstances.put(clazz.getCanonicalName(),t);
        return t;
    }
}
