package com.briroria.draritra.coach.client.lib_net.http;

/**
 * HTTP method a protocol is sent with.
 */
public enum EnumRequest {
    GET,
    POST
}
