/*
 * Immutable description of one outgoing HTTP call, put together by its Builder. The method and url
 * are fixed when the Builder is created, and the body and heads are optional. BaseProtocol builds
 * each request and passes it to the proxy net, which reads it back through the getters.
 */
package com.briroria.draritra.coach.client.lib_net.http;

import java.util.HashMap;
import java.util.Map;

/**
 * One request as the engine sends it: method, full url, heads and raw body.
 */
public class HttpRequest {

    private final EnumRequest method;
    private final String url;
    private final byte[] body;
    private final Map<String, String> headMaps;

    private HttpRequest(Builder builder) {
        method = builder.method;
        url = builder.url;
        body = builder.body;
        // The map taken over is the Builder's own copy, so the request does not share it with the
        // caller of setHeadMaps.
        headMaps = builder.headMaps;
    }

    public EnumRequest getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getBody() {
        return body;
    }

    public Map<String, String> getHeadMaps() {
        return headMaps;
    }

    public static class Builder {
        private final EnumRequest method;
        private final String url;
        /**
         * Stays null unless setBody is called; BaseProtocol always passes at least an empty array.
         */
        private byte[] body;
        /**
         * Starts empty, so a request built without setHeadMaps has an empty head map rather than
         * null.
         */
        private Map<String, String> headMaps = new HashMap<>();

        public Builder(EnumRequest method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder setBody(byte[] body) {
            this.body = body;
            return this;
        }

        public Builder setHeadMaps(Map<String, String> headMaps) {
            // Copies the map, so later changes to the caller's map, such as a protocol's heads, do
            // not alter this request. A null map throws here.
            this.headMaps = new HashMap<>(headMaps);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
