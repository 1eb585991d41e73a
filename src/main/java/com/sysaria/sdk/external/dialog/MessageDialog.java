/*
 * Shows a message in an alert with one 确定 button, which just closes it.
 */
package com.sysaria.sdk.external.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Plain message dialogs.
 */
public class MessageDialog {
    public static void show(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", null).show();
    }
}
