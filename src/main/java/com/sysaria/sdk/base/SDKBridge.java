package com.sysaria.sdk.base;

import com.sysaria.sdk.SysaRiaSDK;

/**
 * Lets a channel plugin report what the channel began on its own side.
 */
public class SDKBridge {
    /**
     * A logout begun by the channel reaches the game as onLogoutSuccess, like SysaRiaSDK.logout.
     */
    public static void callSDKLogoutSuccess() {
        // Data is null; the user is cleared and the online-time reporter stops.
        SysaRiaSDK.getInstance().onLogoutFinished(10000, null);
    }
}
