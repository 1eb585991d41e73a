package com.vqs456.sdk.http;

/**
 * Stand-in for the QISHI channel SDK's LoginListener (the channel's SDK can't be had here).
 */
public interface LoginListener {
    void LoginSuccess(String channel, String userId, String userName, String logintime, String userToken);

    void LoginFailure(String error);
}
