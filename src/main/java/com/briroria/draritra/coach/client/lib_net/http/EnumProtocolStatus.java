package com.briroria.draritra.coach.client.lib_net.http;

/**
 * Stages of a protocol's request reported through IProtocolCallback.onStatusChange.
 */
public enum EnumProtocolStatus {
    PROTOCOL_DEFAULT,
    PROTOCOL_BEGIN,
    PROTOCOL_CANCEL,
    PROTOCOL_END
}
