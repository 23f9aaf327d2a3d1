/*
 * Creates Retrofit service proxies on an OkHttp client that has logging, the converter factory's
 * interceptor, connection retry and timeouts. Subclasses add their own settings in handleBuilder
 * before the client is built. The same factory instance serves as both interceptor source and
 * converter.
 */
package com.dalmeza.cloud.sys.net

import com.android.base.net.converter.MeltezoGsonConverterFactory
import com.dalmeza.cloud.BuildConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

abstract class BaseRetrofitClient {
    companion object {
        /**
         * Used only for the connect timeout, in seconds. Writes and reads use the 20-second value.
         */
        private const val DEFAULT_TIME_OUT = 15
        private const val DEFAULT_READ_TIME_OUT = 20L
    }


    val factory=MeltezoGsonConverterFactory.create()



    /**
     * This is a getter, not a stored client, so each getMService call builds a new OkHttpClient.
     */
    private val okHttpClient:OkHttpClient
        get() {
            val builder = OkHttpClient.Builder()
            val loggingInterceptor = HttpLoggingInterceptor()
            // BODY logs headers and bodies in debug builds. BASIC logs only request lines and
            // response status in release builds.
            if(BuildConfig.DEBUG){
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            }else{
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
            }


            // Application interceptors run in the order they are added. Logging therefore sees the
            // request before customIntercepter changes it.
            builder.retryOnConnectionFailure(true)
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(factory.customIntercepter)
                    .connectTimeout(DEFAULT_TIME_OUT.toLong(), TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS)
            // This runs after the defaults, so subclass settings can override those timeouts.
            handleBuilder(builder)

            //创建OkHttpClient
            return builder.build()
        }

    protected abstract fun handleBuilder(builder: OkHttpClient.Builder)


    /**
     * Retrofit's builder rejects a baseUrl whose path does not end with a slash.
     */
    fun   <S> getMService(clazz:Class<S>, baseUrl:String): S {
        return Retrofit.Builder()
                .client(okHttpClient)
                .apply {
                    addConverterFactory(factory)
                }
                .baseUrl(baseUrl)
                .build()
                .create(clazz)
    }

}
