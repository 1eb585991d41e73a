/*
 * Adapts the VqsManager channel SDK to the host SDK's application, activity, login, pay and
 * analytics plugin interfaces. init asks for phone-state and storage permissions. Only when they
 * are granted does qishiInit build the login, pay and logout listeners, start VqsManager and
 * report 10000 to the init callback; a denial kills the process. login, logout and pay store the
 * caller's callback in a field and then call VqsManager, and the listeners answer later through
 * whichever callback is stored at that moment. Activity pause, resume, stop and destroy are
 * forwarded to VqsManager once it exists.
 */
package com.sysaria.sdk.thirdplugin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.sz.lib.permission.OnPermission;
import com.sz.lib.permission.SZPermissions;
import com.sysaria.sdk.base.IActivity;
import com.sysaria.sdk.base.IAnalyticPlugin;
import com.sysaria.sdk.base.IApplication;
import com.sysaria.sdk.base.ILoginPlugin;
import com.sysaria.sdk.base.IPayPlugin;
import com.sysaria.sdk.base.SDKBridge;
import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZOrderResult;
import com.sysaria.sdk.base.model.SZPayChannelInfo;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.internal.IInternalUserCallback;
import com.sysaria.sdk.internal.InternalUserInfo;
import com.vqs456.sdk.VqsManager;
import com.vqs456.sdk.http.LogOutListener;
import com.vqs456.sdk.http.LoginListener;
import com.vqs456.sdk.http.PayListener;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QISHIZSPlugin implements IApplication, IActivity, ILoginPlugin, IPayPlugin, IAnalyticPlugin {

    private final String TAG = "QISHIZSPlugin";

    /**
     * Set in init and later used by updateRoleInfo to look up the game name.
     */
    private Activity mActivity;
    private IPluginCallback initCallback;
    /**
     * Created in init and returned unchanged by getPayChannelInfo, so it is null before init.
     */
    private SZPayChannelInfo payChannelInfo;
    /**
     * Each callback field keeps only the latest caller; a new request replaces one that has not
     * yet been answered.
     */
    private IPluginCallback loginCallback;
    private IPluginCallback logoutCallback;
    private IPluginCallback payCallback;
    private IPluginCallback exitCallback;

    private LoginListener loginListener;
    private PayListener payListener;
    private LogOutListener logOutListener;
    /**
     * Stays null until the permissions are granted and qishiInit has run, which is why the
     * lifecycle methods check it first.
     */
    private VqsManager vqsManager;

    //////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////// IApplication 生命周期 START //////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onAppCreate(Application application) {
        SGameLog.e(TAG, "qishigame application onCreate");
    }

    @Override
    public void onAppAttachBaseContext(Context base, Application application) {
        SGameLog.e(TAG, "qishigame application attachBaseContext");
    }

    @Override
    public void onAppTerminate(Application application) {
        SGameLog.e(TAG, "qishigame application onAppTerminate");
    }

    @Override
    public void onAppTrimMemory(Application application, int level) {
    }

    @Override
    public void onAppLowMemory(Application application) {
    }

    @Override
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        SGameLog.e(TAG, "qishigame application onAppConfigurationChanged");
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////// IActivity 生命周期 START //////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Activity activity) {
        SGameLog.e(TAG, "qishigame onCreate()");
    }

    @Override
    public void onStart(Activity activity) {
        SGameLog.e(TAG, "qishigame onStart()");
    }

    @Override
    public void onResume(Activity activity) {
        SGameLog.e(TAG, "qishigame onResume()");

        // Lifecycle events can arrive before the permission result, so forwarding is skipped while
        // vqsManager is null.
        if (vqsManager != null) {
            vqsManager.onResume();
        }
    }

    @Override
    public void onRestart(Activity activity) {
        SGameLog.e(TAG, "qishigame onRestart()");
    }

    @Override
    public void onPause(Activity activity) {
        SGameLog.e(TAG, "qishigame onPause()");
        if (vqsManager != null) {
            vqsManager.onPause();
        }
    }

    @Override
    public void onStop(Activity activity) {
        SGameLog.e(TAG, "qishigame onStop()");
        if (vqsManager != null) {
            vqsManager.onStop();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        SGameLog.e(TAG, "qishigame onDestroy()");
        if (vqsManager != null) {
            vqsManager.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void init(final Activity activity, IPluginCallback callback) {
        mActivity = activity;

        initCallback = callback;

        payChannelInfo = new SZPayChannelInfo();

        SGameLog.e(TAG, "qishigame init()");

        // The request is asynchronous, so init returns before the init callback fires. That
        // callback is only reached through hasPermission.
        SZPermissions.with(activity).permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                SGameLog.e(TAG, "qishigame permission has");
                // Proceeds whether or not isAll is true; partial grants still start the channel
                // SDK.
                qishiInit(activity);
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                SGameLog.e(TAG, "qishigame permission no");
                // permission denied , 直接退出游戏
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });

        SZSDK.getInstance().getInternalManager().setUserCallback(new IInternalUserCallback() {
            @Override
            public void result(InternalUserInfo userInfo) {
                SGameLog.e(TAG, "qishigame user login success ");
            }
        });
    }

    private void qishiInit(final Activity activity) {
        // Success is passed to doLogin, which packs the channel values into JSON for the login
        // callback.
        loginListener = new LoginListener() {
            @Override
            public void LoginSuccess(String channel, String userId, String userName, String logintime, String userToken) {
                SGameLog.e(TAG, "qishigame login success");
                doLogin(activity, userId, userToken, logintime, userName);
            }

            @Override
            public void LoginFailure(String error) {
                SGameLog.e(TAG, "qishigame login failed " + error);

                if (loginCallback != null) {
                    // Login failure reports 10001 with no data.
                    loginCallback.onFinished(10001, null);
                }
            }
        };


        // 支付结果将通过PayListener进行回调
        payListener = new PayListener() {
            @Override
            public void PaySuccess(String msg) {
                SGameLog.e(TAG, "qishigame pay success");
                // VQS Pay 支付成功
                if (payCallback != null) {
                    // Pay results map to 10000 for success, 10001 for failure and 10002 for
                    // cancel. payCallback is not cleared after any of them.
                    payCallback.onFinished(10000, null);
                }
            }

            @Override
            public void PayFailure(String error) {
                // VQS Pay 支付失败
                SGameLog.e(TAG, "qishigame pay error " + error);
                if (payCallback != null) {
                    payCallback.onFinished(10001, null);
                }
            }

            @Override
            public void PayCancel(String msg) {
                // VQS Pay 支付取消
                SGameLog.e(TAG, "qishigame pay cancel " + msg);
                if (payCallback != null) {
                    payCallback.onFinished(10002, null);
                }
            }
        };

        logOutListener = new LogOutListener() {
            @Override
            public void LogOut(String msg) {
                // A logout started through logout() answers that callback and clears it. Any later
                // logout that starts in the channel UI then goes to SDKBridge instead.
                if (logoutCallback != null) {
                    logoutCallback.onFinished(10000, null);
                    logoutCallback = null;
                } else {
                    SDKBridge.callSDKLogoutSuccess();
                }
            }
        };

        vqsManager = VqsManager.getInstance();
        // Listeners must exist before init so that the first channel events have somewhere to go.
        vqsManager.init(activity, loginListener, payListener);
        vqsManager.setLogOutListerner(logOutListener);

        // Init success is reported only after VqsManager is set up.
        if (null != initCallback) {
            initCallback.onFinished(10000, null);
        }
    }

    @Override
    public void exit(Activity activity, IPluginCallback callback) {
        exitCallback = callback;

        SGameLog.e(TAG, "qishigame exit channel exit UNTREATED ");

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage("确定退出游戏？");
        alertDialogBuilder.setCancelable(false);
        // Together with setCancelable(false), swallowing the back key means the dialog closes only
        // through one of its buttons.
        alertDialogBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        alertDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming ends the process directly instead of returning to the caller.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
        // The neutral button just dismisses the dialog and the game continues.
        alertDialogBuilder.setNeutralButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialogBuilder.create().show();
    }

    @Override
    public boolean isSupportPay(Activity activity) {
        // Every activity is reported as supporting pay.
        return true;
    }

    @Override
    public void login(Activity activity, IPluginCallback callback, SZRoleInfo roleInfo) {
        loginCallback = callback;

        SGameLog.e(TAG, "qishigame login");

        // The result arrives later through loginListener.
        vqsManager.login();
    }

    private void doLogin(Activity activity, String userId, String token, String logintime, String userName) {
        SGameLog.e(TAG, "qishigame doLogin userId:" + userId);

        JSONObject loginData = new JSONObject();
        try {
            loginData.put("uid", userId);
            loginData.put("token", token);
            // ext joins the values in query style, for example logintime=T&username=N, with no URL
            // encoding.
            loginData.put("ext", "logintime=" + logintime + "&username=" + userName);

        } catch (JSONException e) {
            // If a put fails, the partly filled object is still sent as a success.
            e.printStackTrace();
        }

        if (null != loginCallback) {
            loginCallback.onFinished(10000, loginData.toString());
        }
    }

    public void updateRoleInfo(Boolean enterGame, SZRoleInfo roleInfo, IPluginCallback callback) {
        if (roleInfo == null) {
            return;
        }

        SGameLog.e(TAG, "qishigame updateRoleInfo type:" + roleInfo.getType());
        // Only role type 2 is pushed to the channel; every other type is ignored.
        if (roleInfo.getType() == 2) {
            SGameLog.e(TAG, "qishigame updateRoleInfo 12 ");
            // 角色名
            String roleName = roleInfo.getRoleName();
            // Each empty field is replaced by a fixed default, so VqsManager always receives
            // non-empty values.
            if (TextUtils.isEmpty(roleName)) {
                roleName = "欧阳锋";
            }
            // 角色id
            String roleId = roleInfo.getRoleId();
            if (TextUtils.isEmpty(roleId)) {
                roleId = "11";
            }
            // 等级
            String roleLevel = roleInfo.getRoleLevel();
            if (TextUtils.isEmpty(roleLevel)) {
                roleLevel = "1";
            }
            // 服务器名字
            String serverName = roleInfo.getServerName();
            if (TextUtils.isEmpty(serverName)) {
                serverName = "1区";
            }

            // vip等级
            String vipLevel = roleInfo.getVipLevel();
            if (TextUtils.isEmpty(vipLevel)) {
                vipLevel = "0";
            }
            // 余额
            String balance = roleInfo.getCoin();
            if (TextUtils.isEmpty(balance)) {
                balance = "0";
            }

            // 帮派名字
            String partyName = roleInfo.getPartyName();
            if (TextUtils.isEmpty(partyName)) {
                partyName = "无帮派";
            }

            if (vqsManager != null) {
                // 当前游戏 游戏名字
                vqsManager.setGameInfo(roleId, roleName, "", roleLevel, partyName, balance, vipLevel, getGameName(mActivity), serverName);
            }

        }
    }

    /**
     * 通过包名获取游戏名 称
     */

    private String getGameName(Activity activity) {
        try {
            // If the lookup fails, including when updateRoleInfo runs before init and activity is
            // null, the exception is caught and an empty name is returned.
            PackageManager packageManager = activity.getPackageManager();
            String value = (String) packageManager.getPackageInfo(activity.getPackageName(), 0).applicationInfo
                    .loadLabel(packageManager);
            SGameLog.e(TAG, "kepan getGameName " + value);
            return value;
        } catch (Exception e) {
            SGameLog.e(TAG, "kepan getGameName exception " + e.getMessage());
            return "";
        }
    }

    @Override
    public void logout(Activity activity, IPluginCallback callback) {
        // Stored so that the LogOut listener can answer this caller and then clear it.
        logoutCallback = callback;

        if (vqsManager != null) {
            vqsManager.LogOut();
        }
    }

    @Override
    public void pay(Activity activity, IPluginCallback callback, SZOrderInfo orderInfo, SZOrderResult orderResult) {
        payCallback = callback;

        SGameLog.e(TAG, "qishigame call pay " + Thread.currentThread().getName());
        // 从SZOrderResult中获取本次交易的单号
        String orderNo = orderResult.getOrder_id();
        String price = orderInfo.getItemPrice();
        // money stays 0 when the price is empty.
        int money = 0;
        if (!TextUtils.isEmpty(price)) {
            // The price is a string in yuan, converted to fen. "19.99" becomes about 1998.9999 as
            // a float and rounds to 1999. A non-numeric price throws NumberFormatException out of
            // pay.
            float priceYuan = Float.parseFloat(price);
            // 价格（分）
            money = Math.round(priceYuan * 100);

            SGameLog.e(TAG, "qishigame pay money " + money);
        }

        String productName = orderInfo.getItemName();//商品名称

        if (vqsManager != null) {
            // 支付
            vqsManager.Pay(money + "", productName, orderNo, null);
        }
    }

    @Override
    public SZPayChannelInfo getPayChannelInfo() {
        return payChannelInfo;
    }

    @Override
    public void trackEvent(String event, Map<String, Object> map) {
    }

}
