/*
 * Reads typed values from the app's manifest meta-data through one shared lookup; getMetaData
 * swaps in an empty Bundle when the package can't be found or declares no meta-data, so callers
 * never see null.
 */
package com.sysaria.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest; a missing key gives false or 0.
 */
public class DeviceUtils {
    public static boolean getBooleanMetaInApplication(Context context, String key) {
        return getMetaData(context).getBoolean(key);
    }

    public static int getIntMetaInApplication(Context context, String key) {
        return getMetaData(context).getInt(key);
    }

    private static Bundle getMetaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest has no meta-data entries.
            return metaData == null ? new Bundle() : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }
}
