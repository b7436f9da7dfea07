/*
 * Sends each HttpRequest through a Retrofit service over OkHttp and turns the outcome into monitor
 * and protocol callbacks. request reports the begin, tries the config's cache, and then enqueues a
 * call, recording it in a map keyed by protocol. Whichever of completion, failure or cancel
 * removes that entry first decides how the call ends, so each call ends only once. finish and
 * cancelled go through deliver, which moves the callbacks onto the main looper when the config
 * asks for it. The Retrofit service is built lazily and rebuilt when a protocol with a different
 * config arrives.
 */
package com.briroria.draritra.coach.client.lib_net.proxy;

import android.os.Handler;
import android.os.Looper;

import com.briroria.draritra.coach.client.lib_net.BaseProtocol;
import com.briroria.draritra.coach.client.lib_net.ICache;
import com.briroria.draritra.coach.client.lib_net.IMonitor;
import com.briroria.draritra.coach.client.lib_net.INetConfig;
import com.briroria.draritra.coach.client.lib_net.IProtocolCallback;
import com.briroria.draritra.coach.client.lib_net.IProxyNet;
import com.briroria.draritra.coach.client.lib_net.helper.ByteConverter;
import com.briroria.draritra.coach.client.lib_net.helper.https.HttpsUtil;
import com.briroria.draritra.coach.client.lib_net.http.EnumProtocolStatus;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;
import com.briroria.draritra.coach.client.lib_net.http.HttpRequest;
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The proxy net that sends protocols: Retrofit over OkHttp, one call per protocol. The callback
 * gets PROTOCOL_BEGIN, then onResponse (any HTTP answer) or onError (no answer), then
 * PROTOCOL_END; a cancelled call gets PROTOCOL_CANCEL only. With INetConfig.isUIResponse() all
 * of it arrives on the main looper. The config's cache (when isFromCache) and monitor are used.
 */
public class RetrofitProxyNet implements IProxyNet {

    interface NetService {
        @GET
        Call<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> heads);

        @POST
        Call<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> heads, @Body byte[] body);
    }

    /**
     * A call in flight with what its protocol was sent with.
     */
    private static class Pending {
        final Call<ResponseBody> call;
        final HttpRequest request;
        final IProtocolCallback callback;

        Pending(Call<ResponseBody> call, HttpRequest request, IProtocolCallback callback) {
            this.call = call;
            this.request = request;
            this.callback = callback;
        }
    }

    /**
     * Holds at most one call in flight per protocol. It is a concurrent map because Retrofit's
     * callbacks run on other threads than request and cancel.
     */
    private final Map<BaseProtocol, Pending> calls = new ConcurrentHashMap<>();
    private Handler mainHandler;
    private INetConfig serviceConfig;
    private NetService service;

    /**
     * The cached service is reused only while the same config object is passed (compared by
     * identity). Switching between two configs rebuilds the client each time, with a 15-second
     * connect timeout and a 30-second read timeout.
     */
    private synchronized NetService service(INetConfig config) {
        if (service == null || serviceConfig != config) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS);
            // The localhost base url exists only to satisfy Retrofit's builder; every call
            // supplies an absolute url.
            service = new Retrofit.Builder().baseUrl("http://localhost/")
                    .client(HttpsUtil.appendHttpsSupport(builder, config).build())
                    .addConverterFactory(new ByteConverter()).build().create(NetService.class);
            serviceConfig = config;
        }
        return service;
    }

    @Override
    public void request(BaseProtocol protocol, HttpRequest request, IProtocolCallback callback) {
        INetConfig config = protocol.getNetConfig();
        // BEGIN is delivered before the cache lookup, so a cache hit still sees BEGIN, then the
        // response, then END.
        deliver(config, () -> callback.onStatusChange(protocol, EnumProtocolStatus.PROTOCOL_BEGIN));
        ICache cache = config.getCacheStrategy();
        // The cache is read only when isFromCache is true. Responses are still written to any
        // cache that exists (see onResponse).
        HttpResponse cached = config.isFromCache() && cache != null ? cache.get(request) : null;
        if (cached != null) {
            finish(protocol, request, callback, cached, null);
            return;
        }
        // Heads with a null key or value are dropped, because Retrofit's @HeaderMap rejects null
        // entries.
        Map<String, String> heads = new HashMap<>();
        for (Map.Entry<String, String> head : request.getHeadMaps().entrySet()) {
            if (head.getKey() != null && head.getValue() != null) heads.put(head.getKey(), head.getValue());
        }
        NetService net = service(config);
        // Any method other than GET is sent as POST with the request's body bytes.
        Call<ResponseBody> call = request.getMethod() == EnumRequest.GET ? net.get(request.getUrl(), heads)
                : net.post(request.getUrl(), heads, request.getBody());
        Pending pending = new Pending(call, request, callback);
        // The entry is stored before enqueue, so an answer cannot arrive before the entry it has
        // to remove exists.
        Pending previous = calls.put(protocol, pending);
        // A protocol sent again drops its earlier call, which ends as cancelled.
        if (previous != null) cancelled(protocol, previous);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                // The two-argument remove succeeds only while this exact call is still registered.
                // A late answer to a cancelled or re-sent protocol is dropped.
                if (!calls.remove(protocol, pending)) return;
                try {
                    // A non-2xx answer still becomes an HttpResponse, built from its error body,
                    // so a 404 goes to onResponse with status 404. Only a failure to read the body
                    // goes to onError.
                    ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
                    Map<String, String> headers = new HashMap<>();
                    for (String name : response.headers().names()) headers.put(name, response.headers().get(name));
                    HttpResponse httpResponse = new HttpResponse(response.code(), body == null ? null : body.bytes(), headers);
                    // Only 2xx answers are stored in the cache.
                    if (cache != null && httpResponse.isSuccessful()) cache.put(request, httpResponse);
                    finish(protocol, request, callback, httpResponse, null);
                } catch (IOException e) {
                    finish(protocol, request, callback, null, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                // When cancel() has already removed the entry, the failure Retrofit reports for
                // the cancelled call is ignored here, so the callback hears only PROTOCOL_CANCEL.
                if (calls.remove(protocol, pending)) finish(protocol, request, callback, null, t);
            }
        });
    }

    @Override
    public void cancel(BaseProtocol protocol) {
        Pending pending = calls.remove(protocol);
        if (pending != null) cancelled(protocol, pending);
    }

    /**
     * A cancelled call gets the monitor's cancel notice and PROTOCOL_CANCEL, and no END follows.
     */
    private void cancelled(BaseProtocol protocol, Pending pending) {
        pending.call.cancel();
        INetConfig config = protocol.getNetConfig();
        IMonitor monitor = config.getMonitor();
        deliver(config, () -> {
            if (monitor != null) monitor.onMonitorCancel(pending.request);
            pending.callback.onStatusChange(protocol, EnumProtocolStatus.PROTOCOL_CANCEL);
        });
    }

    /**
     * Exactly one of response and error is expected. When a response is present it wins and the
     * error is ignored. END is always delivered last.
     */
    private void finish(BaseProtocol protocol, HttpRequest request, IProtocolCallback callback,
                        HttpResponse response, Throwable error) {
        INetConfig config = protocol.getNetConfig();
        IMonitor monitor = config.getMonitor();
        deliver(config, () -> {
            if (response != null) {
                if (monitor != null) monitor.onMonitorResponse(request, response);
                callback.onResponse(protocol, response);
            } else {
                if (monitor != null) monitor.onMonitorError(request, error);
                callback.onError(protocol, error);
            }
            callback.onStatusChange(protocol, EnumProtocolStatus.PROTOCOL_END);
        });
    }

    private void deliver(INetConfig config, Runnable runnable) {
        // Runs at once when UI delivery is off or the current thread is already the main thread;
        // otherwise it posts. The main handler runs posted tasks in order, so BEGIN still comes
        // before the answer.
        if (!config.isUIResponse() || Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler().post(runnable);
        }
    }

    /**
     * Synchronized so that concurrent first calls share one handler on the main looper.
     */
    private synchronized Handler mainHandler() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }
}
