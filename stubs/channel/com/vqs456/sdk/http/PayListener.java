package com.vqs456.sdk.http;

/**
 * Stand-in for the QISHI channel SDK's PayListener (the channel's SDK can't be had here).
 */
public interface PayListener {
    void PaySuccess(String msg);

    void PayFailure(String error);

    void PayCancel(String msg);
}
