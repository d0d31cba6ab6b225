/*
 * Replacement for CityPicker 1.x (subset): one location fix from Android's LocationManager (last known fix, else
 * one update within 15 s), turned into province/city names with Geocoder when it can; reports
 * onResult(false, null) when there is no permission, no provider or no fix.
 */
package com.zaaach.citypicker.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

public class AndroidLocationManager {
    private static final long TIMEOUT_MS = 15000;
    private static AndroidLocationManager sInstance;
    private Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnLocationListener mListener;
    private LocationListener mUpdates;

    public interface OnLocationListener {
        void onResult(boolean success, LocationResultEntry entry);
    }

    public static class LocationResultEntry {
        private final double latitude;
        private final double longitude;
        private String province;
        private String city;
        private String district;

        public LocationResultEntry(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        /** the province (administrative area) */
        public String getArea() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public boolean isEmpty() {
            return city == null && province == null;
        }

        @Override
        public String toString() {
            return "LocationResultEntry{" + latitude + "," + longitude + "," + province + "," + city + "," + district + "}";
        }
    }

    public static synchronized AndroidLocationManager getInstance(Context context) {
        if (sInstance == null) sInstance = new AndroidLocationManager();
        sInstance.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return sInstance;
    }

    public void setOnLocationListener(OnLocationListener listener) {
        mListener = listener;
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void startLocation() {
        stopLocation();
        final LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null || (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION))) {
            deliver(false, null);
            return;
        }
        try {
            Location best = null;
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            if (best != null) {
                resolve(best);
                return;
            }
            String provider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                    : lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
            if (provider == null) {
                deliver(false, null);
                return;
            }
            mUpdates = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    stopLocation();
                    resolve(location);
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                }
            };
            lm.requestLocationUpdates(provider, 0, 0, mUpdates, Looper.getMainLooper());
            mHandler.postDelayed(mTimeout, TIMEOUT_MS);
        } catch (SecurityException e) {
            deliver(false, null);
        }
    }

    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            if (mUpdates != null) {
                stopLocation();
                deliver(false, null);
            }
        }
    };

    public void stopLocation() {
        mHandler.removeCallbacks(mTimeout);
        if (mUpdates != null) {
            LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) lm.removeUpdates(mUpdates);
            mUpdates = null;
        }
    }

    private void resolve(final Location location) {
        final LocationResultEntry entry = new LocationResultEntry(location.getLatitude(), location.getLongitude());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Geocoder.isPresent()) {
                        List<Address> list = new Geocoder(mContext, Locale.getDefault())
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (list != null && !list.isEmpty()) {
                            Address a = list.get(0);
                            entry.province = a.getAdminArea();
                            entry.city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
                            entry.district = a.getSubLocality();
                        }
                    }
                } catch (Exception ignored) {
                    // no address: the coordinates are still reported
                }
                deliver(true, entry);
            }
        }, "city-geocoder").start();
    }

    private void deliver(final boolean success, final LocationResultEntry entry) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onResult(success, entry);
            }
        });
    }
}
