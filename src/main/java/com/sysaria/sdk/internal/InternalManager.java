package com.sysaria.sdk.internal;

/**
 * Keeps the logged-in user; setting a user tells the user callback.
 */
public class InternalManager {
    private InternalUserInfo userInfo;
    private IInternalUserCallback userCallback;

    public InternalUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * A null user logs out and tells no one.
     */
    public void setUserInfo(InternalUserInfo userInfo) {
        this.userInfo = userInfo;
        // The field is set first, so the callback sees the new user through getUserInfo.
        if (userInfo != null && userCallback != null) {
            userCallback.result(userInfo);
        }
    }

    public void setUserCallback(IInternalUserCallback userCallback) {
        // A callback set later is not told of a user already set.
        this.userCallback = userCallback;
    }
}
