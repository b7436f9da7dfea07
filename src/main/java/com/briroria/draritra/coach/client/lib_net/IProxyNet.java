/*
 * Transport contract that carries out a protocol's HttpRequest, reports results to the callback,
 * and cancels requests by protocol.
 */
package com.briroria.draritra.coach.client.lib_net;

import com.briroria.draritra.coach.client.lib_net.http.HttpRequest;

/**
 * Net请求代理接口
 */
public interface IProxyNet {
    void request(BaseProtocol baseProtocol, HttpRequest request,
                 IProtocolCallback callback);

    void cancel(BaseProtocol baseProtocol);
}
