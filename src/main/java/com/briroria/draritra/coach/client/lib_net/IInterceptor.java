/*
 * Interception contract that receives a protocol together with its HttpRequest and the callback
 * for its results.
 */
package com.briroria.draritra.coach.client.lib_net;

import com.briroria.draritra.coach.client.lib_net.http.HttpRequest;

/**
 * Net拦截接口
 */
public interface IInterceptor {
    void request(BaseProtocol protocol, HttpRequest request, IProtocolCallback callback);
}
