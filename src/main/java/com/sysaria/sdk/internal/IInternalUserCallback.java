package com.sysaria.sdk.internal;

/**
 * Told of each user that logs in.
 */
public interface IInternalUserCallback {
    /**
     * InternalManager calls this only with a non-null user, on every set.
     */
    void result(InternalUserInfo userInfo);
}
