package com.sysaria.sdk.base;

import android.app.Activity;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZRoleInfo;

/**
 * A channel's account side; each call answers on its callback with 10000, 10001 or 10002.
 */
public interface ILoginPlugin {
    void init(Activity activity, IPluginCallback callback);

    /**
     * SysaRiaSDK passes null roleInfo; on 10000, data must be JSON holding uid and token.
     */
    void login(Activity activity, IPluginCallback callback, SZRoleInfo roleInfo);

    void logout(Activity activity, IPluginCallback callback);

    void exit(Activity activity, IPluginCallback callback);

    void updateRoleInfo(Boolean enterGame, SZRoleInfo roleInfo, IPluginCallback callback);
}
