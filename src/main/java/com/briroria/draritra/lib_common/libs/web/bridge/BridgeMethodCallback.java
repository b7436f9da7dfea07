/*
 * Base class for one bridged native method. invokeWithJson parses the page's JSON argument into
 * the subclass's type argument T, calls process, and turns the returned response back into JSON.
 * isSyncCall tells BridgeHandler whether to run it inline or on its thread pool.
 */
package com.briroria.draritra.lib_common.libs.web.bridge;

import com.google.gson.Gson;
import com.briroria.draritra.coach.client.common.exception.MissingTypeParameterException;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.libs.web.bridge.bean.BaseBridgeResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 桥接回调默认实现类
 */
public abstract class BridgeMethodCallback<T> {

    public boolean isSyncCall() {
        return true;
    }

    /**
     * T is read from the direct superclass's type argument, so a subclass must directly extend
     * BridgeMethodCallback<SomeType>. A raw subclass throws here and gets the error JSON instead.
     * An empty json skips parsing and calls process(null). Any exception, including one thrown by
     * process, becomes buildErrorResponse's JSON.
     */
    public String invokeWithJson(String json) {
        Gson gson = new Gson();
        try {
            T data = null;
            if (!NullPointUtils.isEmpty(json)) {
                Type type = getClass().getGenericSuperclass();
                if (type instanceof Class) {
                    throw new MissingTypeParameterException("Missing type parameter.");
                }
                /**
                 * 传入的参数从json转为java实体
                 */
                Type clazz = ((ParameterizedType) type).getActualTypeArguments()[0];
                data = gson.fromJson(json, clazz);
            }
            return gson.toJson(process(data));
        } catch (Exception e) {
            return gson.toJson(buildErrorResponse(e));
        }
    }

    /**
     * 传入泛型方法，处理具体的业务逻辑
     */
    public abstract BaseBridgeResponse process(T t);

    /**
     * 处理异常情况
     */
    public BaseBridgeResponse buildErrorResponse(Exception e) {
        RyLog.e("fail in BridgeMethodCallback", e);
        return BridgeResponses.unknownErrorResponse;
    }
}
