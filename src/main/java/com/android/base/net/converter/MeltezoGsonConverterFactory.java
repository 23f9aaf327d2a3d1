package com.android.base.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/***
 * 生成RequestBody/ResponseBody转换器
 */
public final class MeltezoGsonConverterFactory extends Converter.Factory {

    /**
     * This interceptor must be added to the OkHttp client. It is the only writer of callUrl, which
     * stays null otherwise.
     */
    private CustomIntercepter customIntercepter = new CustomIntercepter();
    /**
     * Holds the host plus path of the request running on the current thread, where its response
     * is also converted. Scheme, port and query are left out.
     */
    private final ThreadLocal<String> callUrl = new ThreadLocal<String>();
    public CustomIntercepter getCustomIntercepter() {
        return customIntercepter;
    }

    /**
     * Create an instance using a default {@link Gson} instance for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static MeltezoGsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static MeltezoGsonConverterFactory create(Gson gson) {
        return new MeltezoGsonConverterFactory(gson);
    }

    private final Gson gson;

    private MeltezoGsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The converter gets the url of the call whose response arrives, read when it is converted.
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                return new MeltezoGsonResponseBodyConverter<>(gson, adapter, callUrl.get()).convert(value);
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Every type is claimed, so Gson serialises every request body converted through this
        // factory.
        return new MeltezoGsonRequestBodyConverter<>(gson, adapter);
    }
    /**
     * This is an inner, non-static class, so each interceptor writes only the callUrl of the factory
     * that created it.
     */
    public class  CustomIntercepter implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request request = chain.request();
            URL ur = new URL(request.url().toString());
            callUrl.set(ur.getHost()+ur.getPath());
            return chain.proceed(request);
        }
    }
}
