/*
 * Ties the game to its channel plugins and to the SZ server. The config's class names become
 * plugin objects on the first of the Application's attachBaseContext, an activity's onCreate or
 * init, and each lifecycle call then goes to every plugin of the matching interface, in config
 * order. Init, login, logout, exit and pay go to the one login or pay plugin, and answer code
 * 10000 maps to the game callback's success method and any other code to its failure method. The
 * logged-in user is kept in SZSDK's InternalManager: login sets it, logout clears it, and pay,
 * certification and events send its uid. sdkCallback is set by init, so login and logout answers
 * need init to have run first.
 */
package com.sysaria.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sysaria.sdk.base.IActivity;
import com.sysaria.sdk.base.IAnalyticPlugin;
import com.sysaria.sdk.base.IApplication;
import com.sysaria.sdk.base.ILoginPlugin;
import com.sysaria.sdk.base.IPayPlugin;
import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.base.callback.SZCertInfoCallback;
import com.sysaria.sdk.base.callback.SZExitCallback;
import com.sysaria.sdk.base.callback.SZPaymentCallback;
import com.sysaria.sdk.base.callback.SZSDKCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZOrderResult;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.sysaria.sdk.base.model.SZUserInfo;
import com.sysaria.sdk.config.SZSDKConfig;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.api.INetworkListener;
import com.sysaria.sdk.external.dialog.MessageDialog;
import com.sysaria.sdk.external.util.GameDurationReporter;
import com.sysaria.sdk.internal.InternalManager;
import com.sysaria.sdk.internal.InternalUserInfo;
import com.sysaria.sdk.internal.SZBaseConfigHelper;
import com.sysaria.sdk.utils.JSONUtils;
import com.sz.lib.permission.SZPermissions;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's entry to the SDK: reads the config, creates the plugins that it names and hands each
 * call of the game to them and to the SZ server.
 */
public class SysaRiaSDK implements IActivity, IApplication {
    private static final String TAG = "SysaRiaSDK";
    private static SysaRiaSDK sInstance;

    /**
     * Holds the created plugins in config order; a class that can't be instantiated is skipped, so
     * this list can be shorter than the config's list.
     */
    private final List<Object> plugins = new ArrayList<>();
    private final GameDurationReporter onlineTimeReporter = new GameDurationReporter();
    /**
     * Non-null after every completed load, because loadPlugins falls back to SZSDK's own plugin,
     * so it doubles as the plugins-loaded flag.
     */
    private ILoginPlugin loginPlugin;
    /**
     * Stays null unless a created plugin is an IPayPlugin whose simple class name is in
     * payPluginNameList; with several matches, the last one in config order wins.
     */
    private IPayPlugin payPlugin;
    /**
     * Set by init; the answers to login and logout are reported through it.
     */
    private SZSDKCallback sdkCallback;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized SysaRiaSDK getInstance() {
        if (sInstance == null) {
            sInstance = new SysaRiaSDK();
        }
        return sInstance;
    }

    /**
     * Reads szsdk_config.json unless a config is already set, then creates its plugins, once. The
     * login plugin is the first one that is an ILoginPlugin, else the SDK's own.
     */
    private void loadPlugins(Context context) {
        // Keeps the load to a single run: once loginPlugin is set, the later hooks and init skip
        // the whole load.
        if (loginPlugin != null) {
            return;
        }
        SZBaseConfigHelper helper = SZBaseConfigHelper.getInstance();
        // A config set before this call is kept; the asset is read only when no config exists yet.
        if (helper.getSdkConfig() == null) {
            try (InputStream in = context.getAssets().open("szsdk_config.json")) {
                // The \A delimiter makes next() return the whole stream as one token. An empty
                // file throws, and like a JSON or I/O error it becomes the IllegalStateException
                // below.
                helper.setSZSDKBaseInfo(context, new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
            } catch (Exception e) {
                throw new IllegalStateException("szsdk_config.json can't be read", e);
            }
        }
        SZSDKConfig config = helper.getSdkConfig();
        if (config.getPluginClassNameList() != null) {
            for (String className : config.getPluginClassNameList()) {
                try {
                    // Needs a public no-argument constructor; a missing class or constructor is
                    // logged and that entry is skipped while the rest still load.
                    Object plugin = Class.forName(className).newInstance();
                    plugins.add(plugin);
                    // The first ILoginPlugin in config order wins; later ones still get lifecycle
                    // calls through the plugins list.
                    if (loginPlugin == null && plugin instanceof ILoginPlugin) {
                        loginPlugin = (ILoginPlugin) plugin;
                    }
                    // Matched by simple name: a class com.x.FooPay is picked when the list holds
                    // "FooPay". One plugin can be both the login and the pay plugin.
                    if (plugin instanceof IPayPlugin && config.getPayPluginNameList() != null
                            && config.getPayPluginNameList().contains(plugin.getClass().getSimpleName())) {
                        payPlugin = (IPayPlugin) plugin;
                    }
                } catch (ReflectiveOperationException e) {
                    SGameLog.e(TAG, "plugin can't be created: " + className);
                }
            }
        }
        if (loginPlugin == null) {
            // With no configured login plugin, SZSDK's own account plugin is used; it is not added
            // to plugins, so it gets no lifecycle calls.
            loginPlugin = SZSDK.getInstance().getLoginPlugin();
        }
    }

    /**
     * Calls call on each plugin that is an instance of type, in list order; a plugin implementing
     * several interfaces is reached by each matching dispatch.
     */
    private <T> void each(Class<T> type, Consumer<T> call) {
        for (Object plugin : plugins) {
            if (type.isInstance(plugin)) {
                call.accept(type.cast(plugin));
            }
        }
    }

    /**
     * Every server post in this class sends this value as uid.
     */
    private String uid() {
        return SZSDK.getInstance().getInternalManager().getUserInfo().getUid();
    }

    public void init(Activity activity, final SZSDKCallback callback) {
        // Loads plugins if no lifecycle hook has, and records the callback and activity before the
        // plugin's init, because init may answer at once, as SZLoginPlugin does.
        loadPlugins(activity);
        sdkCallback = callback;
        SZSDK.getInstance().setActivity(activity);
        loginPlugin.init(activity, (code, data) -> {
            // Only 10000 is success; 10001, 10002 or any other code goes to onInitFail with the
            // plugin's data.
            if (code == 10000) {
                callback.onInitSuccess();
            } else {
                callback.onInitFail(code, data);
            }
        });
    }

    /**
     * The plugin's 10000 answer carries {"uid","token"}: that user becomes the logged-in one and
     * the online-time reporter starts.
     */
    public void login(Activity activity) {
        loginPlugin.login(activity, (code, data) -> {
            // Cancel (10002) and fail both reach onLoginFail with the plugin's own code.
            if (code != 10000) {
                sdkCallback.onLoginFail(code, data);
                return;
            }
            JSONObject json;
            try {
                json = new JSONObject(data);
            } catch (JSONException e) {
                // A success whose data isn't JSON is reported as fail code 10001, and no user is
                // stored.
                sdkCallback.onLoginFail(10001, data);
                return;
            }
            String uid = JSONUtils.getString(json, "uid");
            String token = JSONUtils.getString(json, "token");
            InternalManager manager = SZSDK.getInstance().getInternalManager();
            // Read before setUserInfo replaces the user: true when a user is already stored, for
            // example on a second login without a logout.
            boolean switchAccount = manager.getUserInfo() != null;
            manager.setUserInfo(new InternalUserInfo(uid, token));
            // Set on SZSDK's own plugin whichever login plugin answered.
            SZSDK.getInstance().getLoginPlugin().noticePending = true;
            onlineTimeReporter.start();
            String channelId = SZBaseConfigHelper.getInstance().getBaseInfo().getPackageChannel();
            sdkCallback.onLoginSuccess(new SZUserInfo(uid, token, channelId), switchAccount);
        }, null);
    }

    public void logout(Activity activity) {
        // The plugin's answer takes the same path as a channel-side logout reported through
        // SDKBridge.
        loginPlugin.logout(activity, this::onLogoutFinished);
    }

    /**
     * The end of a logout, begun by the game or on the channel's side.
     */
    public void onLogoutFinished(int code, String data) {
        // On failure the stored user and the online-time reporter are left as they were.
        if (code != 10000) {
            sdkCallback.onLogoutFail(code, data);
            return;
        }
        // Order: the user is cleared, then time reporting stops, then the game is told.
        SZSDK.getInstance().getInternalManager().setUserInfo(null);
        onlineTimeReporter.stop();
        sdkCallback.onLogoutSuccess();
    }

    public void exit(Activity activity, final SZExitCallback callback) {
        // Same code mapping as init: 10000 is success, and anything else fails with the plugin's
        // code and data.
        loginPlugin.exit(activity, (code, data) -> {
            if (code == 10000) {
                callback.onExitSuccess();
            } else {
                callback.onExitFail(code, data);
            }
        });
    }

    /**
     * The SZ server creates the order, then the pay plugin takes it.
     */
    public void pay(final Activity activity, final SZOrderInfo orderInfo, final SZPaymentCallback callback) {
        // The order is posted first; the pay plugin is reached only when the server answers code
        // 0. The game's itemOrderId is sent as cp_order_id.
        SZSDK.getInstance().post("order", new INetworkListener() {
            @Override
            public void onError(int code, String message) {
                // No order exists yet, so the order id passed is null and msg is the server's
                // message.
                callback.onPayFailed(null, message);
            }

            @Override
            public void onFinished(JSONObject response) {
                // order_id is read from the reply's data object, which HttpClient replaces with an
                // empty object when absent.
                final String orderId = JSONUtils.getString(response, "order_id");
                // Fires before the plugin is asked to pay, so the game has the id even when
                // payment then fails.
                callback.onCreateOrderSuccess(orderId);
                payPlugin.pay(activity, (code, data) -> {
                    // Cancel (10002) is reported through onPayFailed, like a fail.
                    if (code == 10000) {
                        callback.onPaySuccess(orderId);
                    } else {
                        callback.onPayFailed(orderId, data);
                    }
                }, orderInfo, new SZOrderResult(orderId));
            }
        }, "uid", uid(), "item_id", orderInfo.getItemId(), "item_name", orderInfo.getItemName(),
                "item_price", orderInfo.getItemPrice(), "cp_order_id", orderInfo.getItemOrderId(),
                "server_id", orderInfo.getServerId(), "role_id", orderInfo.getRoleId());
    }

    public void getCertificationInfo(SZCertInfoCallback callback) {
        // With a null activity the listener only logs an error; a success gives the game
        // adult_status.
        SZSDK.getInstance().post("cert_info", certListener(callback, null), "uid", uid());
    }

    /**
     * Asks for the real name and ID card number and sends them to the SZ server, which answers
     * the adult status; a refusal is shown in a message dialog.
     */
    public void requestCertification(final SZCertInfoCallback callback) {
        // The activity last set by init, onCreate or onResume; both fields and the dialog are
        // built on it.
        final Activity activity = SZSDK.getInstance().getActivity();
        final EditText name = new EditText(activity);
        name.setHint("真实姓名");
        final EditText idCard = new EditText(activity);
        idCard.setHint("身份证号码");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(name);
        layout.addView(idCard);
        // Submit posts both texts as typed, with the current uid, to the cert action; the negative
        // button only dismisses.
        new AlertDialog.Builder(activity).setTitle("实名认证").setView(layout)
                .setPositiveButton("提交", (dialog, which) -> SZSDK.getInstance().post("cert",
                        certListener(callback, activity), "uid", uid(), "real_name", name.getText().toString(),
                        "id_card", idCard.getText().toString()))
                .setNegativeButton("取消", null).show();
    }

    /**
     * A non-null activity shows a refusal in a MessageDialog, and a null one only logs it. On
     * error the callback is not called, so the game hears only successes.
     */
    private INetworkListener certListener(final SZCertInfoCallback callback, final Activity activity) {
        return new INetworkListener() {
            @Override
            public void onError(int code, String message) {
                SGameLog.e(TAG, "certification failed: " + message);
                if (activity != null) {
                    MessageDialog.show(activity, message);
                }
            }

            @Override
            public void onFinished(JSONObject response) {
                callback.onGetCertInfoSuccess(JSONUtils.getInt(response, "adult_status"));
            }
        };
    }

    /**
     * Role type 2 when entering the game, else 1.
     */
    public void updateRoleInfo(boolean enterGame, SZRoleInfo roleInfo) {
        // Any type the game set is overwritten before the plugin sees the role.
        roleInfo.setType(enterGame ? 2 : 1);
        // The plugin's answer is only logged, at error level, whatever its code; the game gets no
        // answer.
        loginPlugin.updateRoleInfo(enterGame, roleInfo, (code, data) -> SGameLog.e(TAG, "updateRoleInfo " + code));
    }

    public void trackEvent(final String event, Map<String, Object> params) {
        // Analytics plugins get the event before the server post, so they receive it even if the
        // post fails.
        each(IAnalyticPlugin.class, p -> p.trackEvent(event, params));
        // params travels as one JSON string field; a failed send is only logged.
        SZSDK.getInstance().post("event", new INetworkListener() {
            @Override
            public void onError(int code, String message) {
                SGameLog.e(TAG, "event " + event + " not sent: " + message);
            }

            @Override
            public void onFinished(JSONObject response) {
                SGameLog.i("event sent: " + event);
            }
        }, "uid", uid(), "event", event, "params", new JSONObject(params).toString());
    }

    @Override
    public void onAppAttachBaseContext(Context base, Application application) {
        // Loads plugins before forwarding, using the base context for the asset read.
        loadPlugins(base);
        each(IApplication.class, p -> p.onAppAttachBaseContext(base, application));
    }

    @Override
    public void onAppCreate(Application application) {
        each(IApplication.class, p -> p.onAppCreate(application));
    }

    @Override
    public void onAppTerminate(Application application) {
        each(IApplication.class, p -> p.onAppTerminate(application));
    }

    @Override
    public void onAppTrimMemory(Application application, int level) {
        each(IApplication.class, p -> p.onAppTrimMemory(application, level));
    }

    @Override
    public void onAppLowMemory(Application application) {
        each(IApplication.class, p -> p.onAppLowMemory(application));
    }

    @Override
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        each(IApplication.class, p -> p.onAppConfigurationChanged(application, newConfig));
    }

    @Override
    public void onCreate(Activity activity) {
        // Loads plugins if init and the Application hook haven't, and makes this activity current
        // before the plugins see onCreate.
        loadPlugins(activity);
        SZSDK.getInstance().setActivity(activity);
        each(IActivity.class, p -> p.onCreate(activity));
    }

    @Override
    public void onStart(Activity activity) {
        each(IActivity.class, p -> p.onStart(activity));
    }

    @Override
    public void onResume(Activity activity) {
        // The resuming activity becomes current, so later dialogs open on the foreground one.
        SZSDK.getInstance().setActivity(activity);
        each(IActivity.class, p -> p.onResume(activity));
    }

    @Override
    public void onRestart(Activity activity) {
        each(IActivity.class, p -> p.onRestart(activity));
    }

    @Override
    public void onPause(Activity activity) {
        each(IActivity.class, p -> p.onPause(activity));
    }

    @Override
    public void onStop(Activity activity) {
        each(IActivity.class, p -> p.onStop(activity));
    }

    @Override
    public void onDestroy(Activity activity) {
        each(IActivity.class, p -> p.onDestroy(activity));
    }

    @Override
    public void onNewIntent(Intent intent) {
        each(IActivity.class, p -> p.onNewIntent(intent));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        each(IActivity.class, p -> p.onActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        each(IActivity.class, p -> p.onConfigurationChanged(newConfig));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // SZPermissions handles the result first, then each IActivity plugin does.
        SZPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        each(IActivity.class, p -> p.onRequestPermissionsResult(requestCode, permissions, grantResults));
    }
}
