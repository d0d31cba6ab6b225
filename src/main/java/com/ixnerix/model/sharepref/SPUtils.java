/*
 * put writes through one Editor per call, and get reads with the typed getter matching its
 * default. A value must therefore be read with a default of the type it was stored as;
 * SharedPreferences throws ClassCastException when the types differ.
 */
package com.ixnerix.model.sharepref;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnerix.model.app.MainApplication;

/** Stored settings: typed values in one SharedPreferences file; the default's type picks the type read. */
public class SPUtils {
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        // Looks the file up on every call through MainApplication, so the application instance
        // must exist before any put or get.
        return MainApplication.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor e = sp().edit();
        if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else if (value == null) {
            // A null value removes the key rather than storing null.
            e.remove(key);
        } else {
            // Any other type, Double included, is saved as its toString text and must be read back
            // with a String default.
            e.putString(key, value.toString());
        }
        // apply writes to disk in the background and reports no failure.
        e.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any default that is not Boolean, Integer, Long or Float is turned into text, so the
        // result comes back as a String.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
