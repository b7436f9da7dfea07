/*
 * Callback contract for a BaseProtocol request that receives each EnumProtocolStatus change, the
 * HttpResponse, or the Throwable on failure.
 */
package com.briroria.draritra.coach.client.lib_net;

import com.briroria.draritra.coach.client.lib_net.http.EnumProtocolStatus;
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse;

/**
 * IProtocol状态回调
 */
public interface IProtocolCallback {
    void onStatusChange(BaseProtocol baseProtocol, EnumProtocolStatus status);

    void onResponse(BaseProtocol baseProtocol, HttpResponse response);

    void onError(BaseProtocol baseProtocol, Throwable throwable);
}
