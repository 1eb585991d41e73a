/*
 * Static logging shared by the SDK; debugMode starts false, so nothing is written until
 * setDebugMode(true).
 */
package com.sysaria.sdk.base;

import android.util.Log;

/**
 * SDK logging through android.util.Log; silent unless debug mode is on.
 */
public class SGameLog {
    private static final String TAG = "SGameLog";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (debugMode) {
            Log.e(tag, msg);
        }
    }

    /**
     * Always uses this class's own tag, unlike the two-argument e.
     */
    public static void i(String msg) {
        if (debugMode) {
            Log.i(TAG, msg);
        }
    }
}
