/*
 * Replacement for RxPermissions 0.10 (subset): asks Android for runtime permissions through a headless fragment
 * and emits the answer. Permissions already held are answered at once without asking.
 */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    static final String TAG = RxPermissions.class.getSimpleName();
    private final FragmentActivity mActivity;
    private final Fragment mFragment;
    private RxPermissionsFragment mPermissionsFragment;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    public RxPermissions(Fragment fragment) {
        mActivity = null;
        mFragment = fragment;
    }

    private Context context() {
        return mActivity != null ? mActivity : mFragment.requireContext();
    }

    private RxPermissionsFragment fragment() {
        if (mPermissionsFragment != null) return mPermissionsFragment;
        FragmentManager fm = mActivity != null ? mActivity.getSupportFragmentManager() : mFragment.getChildFragmentManager();
        RxPermissionsFragment f = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RxPermissionsFragment();
            try {
                // RxPermissions commits with commitNow and lets any exception through. This stub
                // allows state loss and, if the immediate commit throws, falls back to an
                // asynchronous commit. The fragment may then not be added yet, so its requests
                // wait in the fragment's pending list until onCreate.
                fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
            } catch (IllegalStateException busy) {
                fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
            }
        }
        mPermissionsFragment = f;
        return f;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context().getPackageManager().isPermissionRevokedByPolicy(permission, context().getPackageName());
    }

    /** Emits one value: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> list) {
                for (Permission p : list) {
                    if (!p.granted) return false;
                }
                return true;
            }
        });
    }

    /** Emits one Permission per requested permission. */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Observable<Permission>> list = new ArrayList<>(permissions.length);
                List<String> unrequested = new ArrayList<>();
                for (String permission : permissions) {
                    if (isGranted(permission)) {
                        list.add(Observable.just(new Permission(permission, true, false)));
                    } else if (isRevoked(permission)) {
                        list.add(Observable.just(new Permission(permission, false, false)));
                    } else {
                        RxPermissionsFragment f = fragment();
                        PublishSubject<Permission> subject = f.getSubject(permission);
                        if (subject == null) {
                            unrequested.add(permission);
                            subject = f.setSubject(permission);
                        }
                        list.add(subject);
                    }
                }
                if (!unrequested.isEmpty()) fragment().request(unrequested.toArray(new String[0]));
                return Observable.concat(Observable.fromIterable(list));
            }
        });
    }
}
