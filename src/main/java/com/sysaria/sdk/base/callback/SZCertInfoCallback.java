package com.sysaria.sdk.base.callback;

/**
 * Answers with the user's adult status: -1 unknown, 0 minor, 1 adult.
 */
public interface SZCertInfoCallback {
    /**
     * Called only on success; server errors never reach this callback.
     */
    void onGetCertInfoSuccess(int adultStatus);
}
