/*
 * Retrofit converter factory whose request-body converter hands a raw byte array to OkHttp without
 * encoding it.
 */
package com.briroria.draritra.coach.client.lib_net.helper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 描述：将字节数组直接作为请求体写出
 */
public class ByteConverter extends Converter.Factory {

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Neither the type nor the annotations are checked, so this factory offers its converter
        // for any body parameter Retrofit asks it about.
        return new Converter<byte[], RequestBody>() {

            @Override
            public RequestBody convert(byte[] value) throws IOException {
                // A null MediaType gives the body no Content-Type, and the body length is the
                // whole array's length.
                return RequestBody.create(null, value);
            }
        };
    }
}
