package com.sysaria.sdk.base.model;

/**
 * The logged-in user as the game sees it; channelId is the config's packageChannel.
 */
public class SZUserInfo {
    private String uid;
    /**
     * The token the login plugin returned, also kept in InternalUserInfo.
     */
    private String token;
    /**
     * Taken from the config at login, not from the login plugin.
     */
    private String channelId;

    public SZUserInfo(String uid, String token, String channelId) {
        this.uid = uid;
        this.token = token;
        this.channelId = channelId;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getChannelId() {
        return channelId;
    }
}
