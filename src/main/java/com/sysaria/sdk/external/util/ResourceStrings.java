package com.sysaria.sdk.external.util;

import android.app.Activity;

import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.utils.ResourceUtils;

/**
 * Strings of the app's resources.
 */
public class ResourceStrings {
    /**
     * The string resource of that name.
     */
    public static String getString(String name) {
        // The name must exist: getIdentifier gives 0 for an unknown one, and getString(0) throws.
        Activity activity = SZSDK.getInstance().getActivity();
        return activity.getString(ResourceUtils.getIdByName(activity, name, "string"));
    }
}
