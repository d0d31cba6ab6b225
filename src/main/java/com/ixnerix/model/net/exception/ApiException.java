package com.ixnerix.model.net.exception;

/** A failed call, wrapping what went wrong. */
public class ApiException extends RuntimeException {
    public ApiException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public ApiException(String msg) {
        super(msg);
    }
}
