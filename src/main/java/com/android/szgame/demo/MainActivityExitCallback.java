/*
 * Back-key exit handler: when the SDK confirms exit, it finishes the given MainActivity and kills
 * the app's own process. A failed exit is only logged, and the activity stays open.
 */
package com.android.szgame.demo;

import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.base.callback.SZExitCallback;

/**
 * The exit callback of MainActivity's back key; it logs each result through SGameLog.
 */
class MainActivityExitCallback implements SZExitCallback {
    final MainActivity activity;

    MainActivityExitCallback(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onExitSuccess() {
        SGameLog.e("MainActivity","退出success");
        activity.finish();
        // Runs after finish, so no part of the app keeps running after a confirmed exit.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onExitFail(int code, String msg) {
        SGameLog.e("MainActivity","退出failed "+msg);
    }
}
