/*
 * Requests permissions through RxPermissions and turns each emitted combined result into one of
 * two callback calls. An error in the stream is reported the same way as a denial, so callers
 * handle both in onRequestPermissionFailure.
 */
package com.ixnerix.model.util;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/** Asks for permissions and tells the callback whether all were granted. */
public class PermissionUtils {
    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure();
    }

    public static void requestPermissions(final RequestPermission callback, RxPermissions rxPermissions, String... permissions) {
        rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                // Boolean.TRUE.equals treats a null emission as a denial instead of failing on
                // unboxing.
                if (Boolean.TRUE.equals(granted)) {
                    callback.onRequestPermissionSuccess();
                } else {
                    callback.onRequestPermissionFailure();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                callback.onRequestPermissionFailure();
            }
        });
    }
}
