/*
 * with() binds an activity, permission() sets the names, and request() either answers
 * hasPermission at once or parks the callback in a static field and asks the system for the whole
 * list. The host must pass its onRequestPermissionsResult to the static method of that name, which
 * takes and clears the parked callback and splits the names by result.
 */
package com.sz.lib.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions: all granted answers at once, else the system asks the user and
 * the result, handed on through onRequestPermissionsResult, ends the request.
 */
public class SZPermissions {
    private static final int REQUEST_CODE = 0x5a01;
    private static OnPermission pending;

    private final Activity activity;
    private String[] permissions;

    private SZPermissions(Activity activity) {
        this.activity = activity;
    }

    public static SZPermissions with(Activity activity) {
        return new SZPermissions(activity);
    }

    public SZPermissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * permission() must be called first: while permissions is still null, the loop throws.
     */
    public void request(OnPermission callback) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                pending = callback;
                activity.requestPermissions(permissions, REQUEST_CODE);
                return;
            }
        }
        callback.hasPermission(Arrays.asList(permissions), true);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        OnPermission callback = pending;
        // Cleared before the callback runs, so a callback that starts another request can park its
        // own.
        pending = null;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // A zero-length result leaves denied empty and ends in hasPermission with an empty list.
        if (denied.isEmpty()) {
            callback.hasPermission(granted, true);
        } else {
            callback.noPermission(denied, false);
        }
    }
}
