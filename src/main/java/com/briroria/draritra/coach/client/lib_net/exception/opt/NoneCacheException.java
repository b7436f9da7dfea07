/*
 * Unchecked exception for the networking library; it adds no fields or behavior beyond an optional
 * detail message.
 */
package com.briroria.draritra.coach.client.lib_net.exception.opt;

public class NoneCacheException extends RuntimeException {

    private static final long serialVersionUID = 8134192853791080241L;

    public NoneCacheException() {}

    public NoneCacheException(String detailMessage) {
        super(detailMessage);
    }
}
