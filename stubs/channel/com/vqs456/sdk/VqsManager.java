package com.vqs456.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.vqs456.sdk.http.LogOutListener;
import com.vqs456.sdk.http.LoginListener;
import com.vqs456.sdk.http.PayListener;

import java.util.UUID;

/**
 * Stand-in for the QISHI channel's SDK, its sign-in and billing, which can't be had here: login()
 * shows a small sign-in dialog, Pay answers unpaid unless a test has set it paid, and LogOut
 * answers at once.
 */
public class VqsManager {
    private static VqsManager sInstance;
    private static boolean paid;

    private Activity activity;
    private LoginListener loginListener;
    private PayListener payListener;
    private LogOutListener logOutListener;
    /**
     * The last amount asked for by Pay, in fen, and the last values given to setGameInfo.
     */
    public String lastPayMoney;
    public String[] gameInfo;

    public static synchronized VqsManager getInstance() {
        if (sInstance == null) {
            sInstance = new VqsManager();
        }
        return sInstance;
    }

    /**
     * Only a test calls this.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void init(Activity activity, LoginListener loginListener, PayListener payListener) {
        this.activity = activity;
        this.loginListener = loginListener;
        this.payListener = payListener;
    }

    public void setLogOutListerner(LogOutListener logOutListener) {
        this.logOutListener = logOutListener;
    }

    public void login() {
        final EditText account = new EditText(activity);
        account.setHint("账号");
        new AlertDialog.Builder(activity).setTitle("登录").setView(account).setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> loginListener.LoginSuccess("vqs",
                        account.getText().toString(), account.getText().toString(),
                        String.valueOf(System.currentTimeMillis() / 1000), UUID.randomUUID().toString()))
                .setNegativeButton("取消", (dialog, which) -> loginListener.LoginFailure("登录已取消"))
                .show();
    }

    public void Pay(String money, String productName, String orderNo, String ext) {
        lastPayMoney = money;
        if (paid) {
            payListener.PaySuccess(orderNo);
        } else {
            payListener.PayFailure("未支付");
        }
    }

    public void LogOut() {
        logOutListener.LogOut("已登出");
    }

    public void setGameInfo(String roleId, String roleName, String roleCreateTime, String roleLevel,
                            String partyName, String balance, String vipLevel, String gameName, String serverName) {
        gameInfo = new String[]{roleId, roleName, roleCreateTime, roleLevel, partyName, balance, vipLevel, gameName, serverName};
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
