/*
 * Unchecked exception for the networking library, created bare or with a detail message; it
 * carries no extra state.
 */
package com.briroria.draritra.coach.client.lib_net.exception.opt;

public class NullPointerCacheException extends RuntimeException {

    private static final long serialVersionUID = -4895373817050597704L;

    public NullPointerCacheException() {}

    public NullPointerCacheException(String detailMessage) {
        super(detailMessage);
    }
}
