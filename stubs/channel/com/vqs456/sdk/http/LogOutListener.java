package com.vqs456.sdk.http;

/**
 * Stand-in for the QISHI channel SDK's LogOutListener (the channel's SDK can't be had here).
 */
public interface LogOutListener {
    void LogOut(String msg);
}
