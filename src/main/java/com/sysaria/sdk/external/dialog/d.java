package com.sysaria.sdk.external.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Plain message dialogs.
 */
public class d {
    public static void a(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", null).show();
    }
}
