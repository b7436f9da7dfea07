/*
 * Converts a value of type T into request body bytes or a parameter map.
 */
package com.briroria.draritra.coach.client.lib_net;

import java.util.HashMap;

public interface IConverter<T> {
    byte[] requestBodyConverter(T origin);

    HashMap<String, Object> bodyToParamsConverter(T origin);
}
