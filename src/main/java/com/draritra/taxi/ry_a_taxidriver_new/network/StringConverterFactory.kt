/*
 * Lets Retrofit return raw response bodies as String. For a String return type it supplies a
 * converter that reads the whole body as text. For any other type it returns null, so Retrofit
 * tries the next registered factory.
 */
package com.draritra.taxi.ry_a_taxidriver_new.network

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class StringConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type == String::class.java) {
            return StringResponseConverter
        }
        return null
    }

    private object StringResponseConverter : Converter<ResponseBody, String> {
        override fun convert(value: ResponseBody): String {
            return value.string()
        }
    }
}
