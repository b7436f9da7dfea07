/*
 * Cache contract that looks up a stored HttpResponse by its HttpRequest and stores a response
 * against its request.
 */
package com.briroria.draritra.coach.client.lib_net;

import com.briroria.draritra.coach.client.lib_net.http.HttpRequest;
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse;

/**
 * Cache缓存接口
 */
public interface ICache {
    HttpResponse get(HttpRequest request);

    void put(HttpRequest request, HttpResponse response);
}
