/*
 * Passes each Application lifecycle callback to the SysaRiaSDK singleton after the framework's own
 * handling, so plugins get these calls in the order Android delivers them.
 */
package com.sysaria.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The app's Application: forwards the app lifecycle to the SDK, which hands it to every plugin
 * that is an IApplication.
 */
public class SysaRiaApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The SDK reads its config and creates its plugins here, from base, because this is the
        // earliest hook; the app hooks that follow rely on that plugin list already being filled.
        SysaRiaSDK.getInstance().onAppAttachBaseContext(base, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SysaRiaSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SysaRiaSDK.getInstance().onAppTerminate(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        SysaRiaSDK.getInstance().onAppTrimMemory(this, level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        SysaRiaSDK.getInstance().onAppLowMemory(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SysaRiaSDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }
}
