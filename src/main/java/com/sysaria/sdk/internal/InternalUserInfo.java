package com.sysaria.sdk.internal;

/**
 * The user that the SDK keeps as logged in.
 */
public class InternalUserInfo {
    private String uid;
    private String token;

    /**
     * Holds both values as given; neither is checked for null or empty.
     */
    public InternalUserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
