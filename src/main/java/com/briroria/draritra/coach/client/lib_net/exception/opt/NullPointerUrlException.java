/*
 * Unchecked exception for the networking library that holds at most a detail message and nothing
 * else.
 */
package com.briroria.draritra.coach.client.lib_net.exception.opt;

public class NullPointerUrlException extends RuntimeException {
    private static final long serialVersionUID = -3372478990122620533L;

    public NullPointerUrlException() {}

    public NullPointerUrlException(String detailMessage) {
        super(detailMessage);
    }
}
