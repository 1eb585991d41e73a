/*
 * Gets the outcomes of init, login and logout from SysaRiaSDK, which keeps the one instance passed
 * to init.
 */
package com.sysaria.sdk.base.callback;

import com.sysaria.sdk.base.model.SZUserInfo;

/**
 * Answers the game's init, login and logout.
 */
public interface SZSDKCallback {
    void onInitSuccess();

    void onInitFail(int code, String msg);

    void onLoginSuccess(SZUserInfo szUserInfo, boolean switchAccount);

    void onLoginFail(int code, String msg);

    void onLogoutSuccess();

    void onLogoutFail(int code, String msg);
}
