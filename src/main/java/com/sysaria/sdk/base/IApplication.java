/*
 * Lists the Application lifecycle calls that SysaRiaApplication passes through SysaRiaSDK to each
 * plugin of this type.
 */
package com.sysaria.sdk.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Application lifecycle calls that the SDK forwards to a plugin.
 */
public interface IApplication {
    void onAppCreate(Application application);

    /**
     * Forwarded right after plugins are loaded, so for a plugin this can be its first call.
     */
    void onAppAttachBaseContext(Context base, Application application);

    void onAppTerminate(Application application);

    void onAppTrimMemory(Application application, int level);

    void onAppLowMemory(Application application);

    void onAppConfigurationChanged(Application application, Configuration newConfig);
}
