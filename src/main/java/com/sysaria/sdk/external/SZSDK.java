package com.sysaria.sdk.external;

import android.app.Activity;

import com.sysaria.sdk.external.api.HttpClient;
import com.sysaria.sdk.external.api.INetworkListener;
import com.sysaria.sdk.external.b.SZLoginPlugin;
import com.sysaria.sdk.internal.InternalManager;
import com.sysaria.sdk.internal.SZBaseConfigHelper;

/**
 * The SZ platform side: the current activity, the logged-in user, the SDK's own login plugin and
 * the calls to the SZ server.
 */
public class SZSDK {
    private static SZSDK sInstance;

    private final InternalManager internalManager = new InternalManager();
    /**
     * Always created, even when a channel login plugin is used; SysaRiaSDK sets its noticePending
     * at every login.
     */
    private final SZLoginPlugin loginPlugin = new SZLoginPlugin();
    /**
     * Null until init, onCreate or onResume sets it.
     */
    private Activity activity;

    public static synchronized SZSDK getInstance() {
        if (sInstance == null) {
            sInstance = new SZSDK();
        }
        return sInstance;
    }

    public InternalManager getInternalManager() {
        return internalManager;
    }

    public SZLoginPlugin getLoginPlugin() {
        return loginPlugin;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sends an action to the SZ server at the config's baseKey; fields holds names and values in
     * turn.
     */
    public void post(String action, INetworkListener listener, String... fields) {
        // The base URL and action are joined with no separator, so a base ending in "/" plus
        // "order" gives a path ending "/order".
        HttpClient.post(SZBaseConfigHelper.getInstance().getBaseInfo().getBaseCommUrl() + action, listener, fields);
    }
}
