/*
 * Stand-in for the push SDK in package cn.jpush.android (not rebuilt): no push server; init() makes a registration id once and keeps it on the device, and alias calls are kept there too;
 * nothing is sent, so no message ever arrives from a server.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "lib_push_standin";
    private static boolean sDebug;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        getRegistrationID(context);
    }

    /** The id of this installation (made once, then kept). */
    public static String getRegistrationID(Context context) {
        if (context == null) return "";
        SharedPreferences p = prefs(context);
        String id = p.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            p.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }

    /** The alias last set on this device, or null. */
    public static String getAlias(Context context) {
        return prefs(context).getString("alias", null);
    }
}
