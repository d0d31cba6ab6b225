/*
 * Provides four static stage methods that take a Context; each body is empty, so calls do nothing.
 */
package app.ads;

import android.content.Context;

public class SdkInitHelper {
    public static void initStageA(Context ctx) {
    }

    public static void initStageB(Context ctx) {
    }

    public static void initStageC(Context ctx) {
    }

    public static void initStageD(Context ctx) {
    }
}
