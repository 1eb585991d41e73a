package com.sysaria.sdk.utils;

import android.content.Context;

/**
 * Looks up resources by name in the app's package.
 */
public class ResourceUtils {
    public static int getLayoutByName(Context context, String name) {
        return getIdByName(context, name, "layout");
    }

    public static int getIdByName(Context context, String name, String type) {
        // Gives 0 when no such resource exists. Names are looked up in the app's own package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
