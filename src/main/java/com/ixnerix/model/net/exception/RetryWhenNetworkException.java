/*
 * Its shape fits Observable.retryWhen: every error from the source is zipped with a counter, and a
 * timer emission makes the source resubscribe while an error emission ends the stream.
 */
package com.ixnerix.model.net.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/** Retries a call that failed for a network reason, up to count times, waiting delay + n * increaseDelay ms. */
public class RetryWhenNetworkException implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final int count;
    private final long delay;
    private final long increaseDelay;

    public RetryWhenNetworkException(int count, long delay, long increaseDelay) {
        this.count = count;
        this.delay = delay;
        this.increaseDelay = increaseDelay;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        // The range has count + 1 values so the error after the last retry still gets a partner (n
        // = count + 1) and reaches Observable.error; with only count values the zip would complete
        // and the failure would be lost.
        return errors.zipWith(Observable.range(1, count + 1), new Func2<Throwable, Integer, Object[]>() {
            @Override
            public Object[] call(Throwable t, Integer n) {
                return new Object[]{t, n};
            }
        }).flatMap(new Func1<Object[], Observable<?>>() {
            @Override
            public Observable<?> call(Object[] p) {
                Throwable t = (Throwable) p[0];
                int n = (Integer) p[1];
                // Only these three types are retried; any other error fails on its first
                // occurrence.
                boolean network = t instanceof ConnectException || t instanceof SocketTimeoutException
                        || t instanceof TimeoutException;
                if (network && n <= count) {
                    // With count 3, delay 1000 and increaseDelay 500 the waits are 1000, 1500 and
                    // 2000 ms; a fourth network error gets n = 4 and is rethrown. With count 0 the
                    // first error is rethrown at once.
                    return Observable.timer(delay + (n - 1) * increaseDelay, TimeUnit.MILLISECONDS);
                }
                return Observable.error(t);
            }
        });
    }
}
