package com.briroria.draritra.coach.client.common.exception;

/**
 * Thrown when a generic callback is used without its type argument, so its data type is unknown.
 */
public class MissingTypeParameterException extends RuntimeException {

    public MissingTypeParameterException(String message) {
        super(message);
    }
}
