/*
 * Observer contract told about each HttpRequest's response, failure or cancellation, separately
 * from the protocol callbacks.
 */
package com.briroria.draritra.coach.client.lib_net;

import com.briroria.draritra.coach.client.lib_net.http.HttpRequest;
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse;

public interface IMonitor {
    void onMonitorResponse(HttpRequest request, HttpResponse response);

    void onMonitorError(HttpRequest request, Throwable throwable);

    void onMonitorCancel(HttpRequest request);
}
