package com.sysaria.sdk.base.callback;

/**
 * Answers the game's exit.
 */
public interface SZExitCallback {
    void onExitSuccess();

    /**
     * code is the login plugin's answer other than 10000.
     */
    void onExitFail(int code, String msg);
}
