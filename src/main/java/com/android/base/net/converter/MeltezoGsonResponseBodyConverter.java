/*
 * Turns a Retrofit response body into T in two passes over the same text. First it tries to read
 * the text as BaseResponse, and if that reports failure it throws ServerException carrying the url
 * handed in by the factory. Otherwise the type adapter decodes the text into T. Text that is not
 * shaped like BaseResponse falls through to the adapter.
 */
package com.android.base.net.converter;

import com.android.base.net.BaseResponse;
import com.android.base.net.exception.ServerException;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

/***
 * 转换ResponsBody
 * @param <T>
 */
final class MeltezoGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private String requestUrl;
    MeltezoGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, String requesturl) {
        this.gson = gson;
        this.adapter = adapter;
        requestUrl = requesturl;
    }

    /***
     * 在该方法中，添加异常判断层，
     * 当server发生异常时，根据server定义的异常码及异常信息模型进行对应的异常拦截
     * 并结合异常拦截器作出正确的响应
     * @param value
     * @return
     * @throws IOException
     */
    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body stream can be consumed only once, so its full text is kept here and re-encoded
        // below for the adapter.
        String valueStr = value.string();
        try {
            BaseResponse resultResponse = gson.fromJson(valueStr, BaseResponse.class);
            // Gson gives null for an empty body, which skips the failure check and leaves the
            // decision to the adapter.
            if (resultResponse != null && !resultResponse.isSuccess()) {
                throw new ServerException(resultResponse.code, resultResponse.message, requestUrl);
            }

        } catch (JsonSyntaxException e) {
            // 非基本模型的数据，交由adapter解析
        }

        MediaType contentType = value.contentType();
        // Encoding the text with the same charset the reader then decodes with gives the adapter
        // back exactly the characters of valueStr.
        Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        InputStream inputStream = new ByteArrayInputStream(valueStr.getBytes(charset));
        Reader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }
}
