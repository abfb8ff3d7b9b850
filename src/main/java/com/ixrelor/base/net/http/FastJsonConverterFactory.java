/*
 * Registered as the only converter of ApiConfig's Retrofit. It accepts every body type rather than
 * returning null for some, so every request and response body is JSON handled by fastjson.
 */
package com.ixrelor.base.net.http;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit转换器：响应体用fastjson解析成声明的类型，@Body对象以JSON发送
 */
public class FastJsonConverterFactory extends Converter.Factory {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // The captured type is the full generic type of the service method, so nested parameters
        // such as BaseResponse<List<X>> are parsed into their element classes.
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // string() reads the whole body into memory. The finally block closes the body
                    // even when parsing throws.
                    return JSON.parseObject(value.string(), type);
                } finally {
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // Any @Body object, whatever its declared type, is written as UTF-8 JSON bytes.
                return RequestBody.create(JSON_TYPE, JSON.toJSONBytes(value));
            }
        };
    }
}
