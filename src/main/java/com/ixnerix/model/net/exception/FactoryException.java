/*
 * Wraps any Throwable in ApiException, passing one that already is an ApiException through
 * unchanged.
 */
package com.ixnerix.model.net.exception;

public class FactoryException {
    public static Throwable analysisExcetpion(Throwable e) {
        return e instanceof ApiException ? e : new ApiException(e);
    }
}
