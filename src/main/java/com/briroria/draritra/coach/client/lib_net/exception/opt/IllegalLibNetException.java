/*
 * Unchecked exception for the networking library, built with or without a detail message and
 * carrying nothing else.
 */
package com.briroria.draritra.coach.client.lib_net.exception.opt;

public class IllegalLibNetException extends RuntimeException {

    private static final long serialVersionUID = -6119118012307340223L;

    public IllegalLibNetException() {}

    public IllegalLibNetException(String detailMessage) {
        super(detailMessage);
    }
}
