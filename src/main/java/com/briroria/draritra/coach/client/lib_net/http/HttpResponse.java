package com.briroria.draritra.coach.client.lib_net.http;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One answer as the engine received it: HTTP status, raw body (may be null) and heads.
 */
public class HttpResponse {

    private final int statusCode;
    private final byte[] body;
    private final Map<String, String> headers;

    public HttpResponse(int statusCode, byte[] body, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }

    public byte[] getBody() {
        return body;
    }

    /**
     * The body as UTF-8 text, or null when there is none.
     */
    public String getBodyString() {
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
