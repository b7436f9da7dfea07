package com.briroria.draritra.coach.client.lib_net;

import com.briroria.draritra.coach.client.lib_net.exception.opt.NullPointerUrlException;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;
import com.briroria.draritra.coach.client.lib_net.http.HttpRequest;
import com.briroria.draritra.coach.client.lib_net.proxy.RetrofitProxyNet;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * One API call: a path on the config's base url, a body of type T (converted by the config's
 * converter: JSON for POST, query parameters for GET), heads and parameters. It is sent through
 * the proxy net, which reports to the callback.
 */
public abstract class BaseProtocol<T> {

    /**
     * System property that, when set (e.g. http://127.0.0.1:8080), replaces the scheme, host and
     * port of every url a protocol is sent to.
     */
    public static final String API_BASE_PROPERTY = "ry.api.base";

    private static IProxyNet proxyNet;

    private final INetConfig netConfig;
    private final Map<String, String> heads = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private T body;

    public BaseProtocol(INetConfig netConfig) {
        this.netConfig = netConfig;
    }

    public abstract String getPath();

    public INetConfig getNetConfig() {
        return netConfig;
    }

    public String getBaseUrl() {
        return netConfig.getBaseUrl();
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public void putHead(String key, String value) {
        heads.put(key, value);
    }

    public boolean containHead(String key) {
        return heads.containsKey(key);
    }

    public void putParams(String key, String value) {
        params.put(key, value);
    }

    protected void addDefaultHeads() {
    }

    /**
     * Sends to the config's base url plus getPath().
     */
    protected void requestReal(EnumRequest request, BaseProtocolCallback callback) {
        String baseUrl = getBaseUrl();
        if (baseUrl == null || baseUrl.isEmpty()) throw new NullPointerUrlException("BaseUrl can not be null or empty");
        requestReal(request, baseUrl + getPath(), callback);
    }

    /**
     * Builds the request for the full url and hands it to the proxy net. GET carries the body's
     * fields as query parameters, POST carries the converted body; the params go in the query.
     */
    @SuppressWarnings("unchecked")
    protected void requestReal(EnumRequest request, String url, BaseProtocolCallback callback) {
        HttpUrl parsed = HttpUrl.parse(apiUrl(url));
        if (parsed == null) throw new NullPointerUrlException("Bad url: " + url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        Map<String, Object> query = new LinkedHashMap<>(params);
        IConverter<T> converter = netConfig.getConverterStrategy();
        byte[] bytes = null;
        if (request == EnumRequest.GET) {
            HashMap<String, Object> fields = body == null ? null : converter.bodyToParamsConverter(body);
            if (fields != null) query.putAll(fields);
        } else {
            bytes = converter.requestBodyConverter(body);
        }
        for (Map.Entry<String, Object> entry : query.entrySet()) {
            if (entry.getValue() != null) urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        HttpRequest httpRequest = new HttpRequest.Builder(request, urlBuilder.build().toString())
                .setBody(bytes == null ? new byte[0] : bytes).setHeadMaps(heads).build();
        if (netConfig.getInterceptor() != null) {
            netConfig.getInterceptor().request(this, httpRequest, callback);
        }
        getProxyNet().request(this, httpRequest, callback);
    }

    /**
     * Stops this protocol's request; the callback gets PROTOCOL_CANCEL and no answer.
     */
    public void cancel() {
        getProxyNet().cancel(this);
    }

    /**
     * The url with its scheme, host and port taken from the ry.api.base property when it is set.
     */
    public static String apiUrl(String url) {
        String base = System.getProperty(API_BASE_PROPERTY);
        HttpUrl to = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
        HttpUrl from = HttpUrl.parse(url);
        if (to == null || from == null) return url;
        return from.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    public static synchronized IProxyNet getProxyNet() {
        if (proxyNet == null) proxyNet = new RetrofitProxyNet();
        return proxyNet;
    }
}
