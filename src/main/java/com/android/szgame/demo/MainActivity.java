/*
 * Demo game screen that walks through the SysaRiaSDK flow. onCreate passes itself to the SDK and
 * runs init, and a successful init starts login straight away. A successful login stores the user
 * id in uid, and every button except login needs uid before it calls pay, certification, logout,
 * role update or trackEvent. Each lifecycle, result, permission and configuration callback is
 * passed to the same sdkInstance, so it must be set in onCreate before any of them fire. The back
 * key hands exit to the SDK with a MainActivityExitCallback.
 */
package com.android.szgame.demo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.szgame.demo.base.R;
import com.sysaria.sdk.SysaRiaSDK;
import com.sysaria.sdk.base.callback.SZCertInfoCallback;
import com.sysaria.sdk.base.callback.SZPaymentCallback;
import com.sysaria.sdk.base.callback.SZSDKCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.sysaria.sdk.base.model.SZUserInfo;
import com.sysaria.sdk.utils.ResourceUtils;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MainActivity extends Activity implements View.OnClickListener{
    private static final String TAG = "MainActivity";
    /**
     * Set once in onCreate; every lifecycle forward below uses it without a null check, except
     * onRequestPermissionsResult.
     */
    private SysaRiaSDK sdkInstance;

    TextView tvTip;
    private Button btnLogin,btnFreeLogin,btnPay,btnLogout,btnUserCenter,btnChangeUser,btnUpdateRole,btnCompleteGuide,btnConsumeCoin;

    /**
     * Logged-in user id: set in onLoginSuccess and cleared in onLogoutSuccess. While it is null or
     * empty, every SDK action button except login returns without doing anything.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏状态栏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // The layout is found by name at runtime through ResourceUtils, so a layout named
        // szsdk_demo_layout must exist in the packaged resources.
        setContentView(ResourceUtils.getLayoutByName(this,"szsdk_demo_layout"));

        // Views must be bound before tvTip is written on the next line, and before any SDK
        // callback touches tvTip or btnLogin.
        initViews();

        tvTip.setText("SDK初始化中...");

        // 1、获取单例对象
        sdkInstance = SysaRiaSDK.getInstance();
        // 2、调用onCreate方法
        sdkInstance.onCreate(this);
        // 3、初始化SDK
        sdkInstance.init( this,new SZSDKCallback() {
            @Override
            public void onInitSuccess() {
                Log.i(TAG, "onInitSuccess");
                // This text is replaced at once by the login status below, because login starts
                // inside this callback.
                tvTip.setText("SDK初始化成功");
                // 初始化成功后，进行登录操作
                tvTip.setText("SDK登录中...");
                // Login is chained from init success, so the first login needs no button press;
                // its result arrives in onLoginSuccess or onLoginFail of this same callback.
                sdkInstance.login(MainActivity.this);
            }

            @Override
            public void onInitFail(int code, String msg) {
                Log.i(TAG, "onInitFail:" + msg);
                tvTip.setText("SDK初始化失败，请重新初始化");
            }

            @Override
            public void onLoginSuccess(SZUserInfo szUserInfo, boolean switchAccount) {
                Log.e(TAG, "szsdk demo onLoginSuccess:" + szUserInfo.toString() + " \nchannelId:" + szUserInfo.getChannelId());
                Log.e(TAG, "szsdk demo isSwitchAccount:" + switchAccount);
                String token = szUserInfo.getToken();
                uid = szUserInfo.getUid();
                // switchAccount only changes the status text; uid is stored the same way in both
                // cases.
                if (switchAccount) {
                    tvTip.setText("切换用户登录成功," + uid);
                } else {
                    tvTip.setText("用户登录成功," + uid);
                }
            }

            @Override
            public void onLoginFail(int code, String msg) {
                Log.e(TAG, "onLoginFail:" + msg);
                tvTip.setText("SDK登录失败，请重新登录");
                // Re-enables the login button so the user can retry; onLogoutSuccess does the
                // same.
                btnLogin.setEnabled(true);
            }

            @Override
            public void onLogoutSuccess() {
                Log.i(TAG, "onLogoutSuccess:");
                // With uid cleared, every gated branch in onClick does nothing until the next
                // successful login.
                uid = null;
                tvTip.setText("SDK用户登出成功，请重新登录");
                btnLogin.setEnabled(true);
            }

            @Override
            public void onLogoutFail(int code, String msg) {
                Log.e(TAG, "onLogoutFail:" + msg);
                // uid stays set when logout fails, so the gated buttons keep working.
                tvTip.setText("SDK用户登出失败，请重新登出");
            }
        });

    }

    /**
     * Binds the nine fields and makes this activity the click listener for twelve buttons. Three
     * of them (level change, create role, auth info) are only looked up here to attach the
     * listener.
     */
    private void initViews() {
        tvTip = findViewById(R.id.szsdk_demo_tv_tip);
        btnLogin = findViewById(R.id.szsdk_demo_btn_login);
        btnFreeLogin = findViewById(R.id.szsdk_demo_btn_free_login);
        btnPay = findViewById(R.id.szsdk_demo_btn_pay);
        btnLogout = findViewById(R.id.szsdk_demo_btn_logout);
        btnUserCenter = findViewById(R.id.szsdk_demo_btn_user_center);
        btnChangeUser = findViewById(R.id.szsdk_demo_btn_change_user);
        btnUpdateRole = findViewById(R.id.szsdk_demo_btn_login_role);
        btnCompleteGuide = findViewById(R.id.szsdk_demo_btn_complete_guide);
        btnConsumeCoin = findViewById(R.id.szsdk_demo_btn_consume_coin);

        btnLogin.setOnClickListener(this);
        btnFreeLogin.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        btnUserCenter.setOnClickListener(this);
        btnChangeUser.setOnClickListener(this);
        btnUpdateRole.setOnClickListener(this);
        btnCompleteGuide.setOnClickListener(this);
        btnConsumeCoin.setOnClickListener(this);
        findViewById(R.id.szsdk_demo_btn_level_change).setOnClickListener(this);
        findViewById(R.id.szsdk_demo_btn_create_role).setOnClickListener(this);
        findViewById(R.id.szsdk_demo_btn_auth_info).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id through an if-else chain; the login branch is the only one
        // that runs without a logged-in uid.
        int id=v.getId();
        if(id== R.id.szsdk_demo_btn_login){
            // 执行登录操作
            sdkInstance.login(this);
        }else if(id== R.id.szsdk_demo_btn_pay){
            // Payment needs a logged-in user; without uid the click is silently ignored.
            if (uid == null || uid.isEmpty()) {
                return;
            }
            // The order carries the item (price as a string in yuan, here "1") and the paying
            // role's server, party, VIP, coin and ce fields, all as fixed literals.
            SZOrderInfo payInfo = new SZOrderInfo();
            payInfo.setItemName("充值1元");
            payInfo.setItemDetail("充值1.00获得100个元宝");
            payInfo.setItemPrice(1 + "");//单位：元
            // Each click gets a fresh random order id; see getRandomTradeNo for its range.
            payInfo.setItemOrderId(getRandomTradeNo());
            payInfo.setItemId("1");
            payInfo.setExtraParams("xxx");

            payInfo.setServerId("1");
            payInfo.setServerName("S1");
            payInfo.setRoleId("100001");
            payInfo.setRoleName("爱红颜");
            payInfo.setRoleLevel("2");
            payInfo.setPartyId("2000");
            payInfo.setPartyName("帮派");
            payInfo.setVipLevel("20");
            payInfo.setCoin("2000");
            payInfo.setCe("199900");
            // Results come back through three callbacks: order creation, then success or failure.
            // Each one shows a toast with the order id.
            sdkInstance.pay(this, payInfo, new SZPaymentCallback() {
                @Override
                public void onCreateOrderSuccess(String orderId) {
                    // 创建订单成功
                    Log.i(TAG, "onCreateOrderSuccess:" + orderId);
                    showToast("创建订单成功，订单号为" + orderId);
                }

                @Override
                public void onPaySuccess(String orderId) {
                    // 支付成功
                    Log.i(TAG, "onPaySuccess:" + orderId);
                    showToast("支付成功，订单号为" + orderId);
                }

                @Override
                public void onPayFailed(String orderId, String msg) {
                    // 支付失败
                    Log.i(TAG, "onPayFailed:" + orderId + ",errorMsg:" + msg);
                    showToast("支付失败，订单号为" + orderId);
                }
            });
        }else if(id== R.id.szsdk_demo_btn_auth_info){
            if (uid == null || uid.isEmpty()) {
                return;
            }
            // Two-step check: the SDK first reports adultStatus and the code shows it. Only when
            // the status is -1 does it ask the SDK to run certification, and it shows that result
            // the same way.
            sdkInstance.getCertificationInfo(new SZCertInfoCallback() {
                @Override
                public void onGetCertInfoSuccess(int adultStatus) {
                    Log.i(TAG, "onGetCertInfoSuccess:" + adultStatus);
                    tvTip.setText("adultStatus:" + adultStatus);
                    if(adultStatus==-1){
                        sdkInstance.requestCertification(new SZCertInfoCallback() {
                            @Override
                            public void onGetCertInfoSuccess(int adultStatus) {
                                Log.i(TAG, "requestCertification:" + adultStatus);
                                tvTip.setText("adultStatus:" + adultStatus);
                            }
                        });
                    }
                }
            });

        }else if(id== R.id.szsdk_demo_btn_logout){
            // 执行退出操作
            if (uid == null || uid.isEmpty()) {
                return;
            }
            // The outcome arrives in onLogoutSuccess or onLogoutFail of the callback registered
            // with init in onCreate.
            sdkInstance.logout(this);
        }else if(id== R.id.szsdk_demo_btn_create_role){
            if (uid == null || uid.isEmpty()) {
                return;
            }
            // The status text is set as soon as updateRoleInfo returns, not on any confirmation
            // from the SDK.
            updateRoleInfo();
            tvTip.setText("上传创建角色信息");
        }else if(id== R.id.szsdk_demo_btn_complete_guide){
            if (uid == null || uid.isEmpty()) {
                return;
            }
            // Each trackEvent branch builds a new map with the same four server and role keys,
            // then adds the keys for its own event name.
            Map<String,Object> params=new HashMap<>();
            params.put("gameServerId","1");
            params.put("gameServerName","S1");
            params.put("gameRoleId","100001");
            params.put("gameRoleName","爱红颜");

            // tutorialCompletion carries only the four common keys.
            sdkInstance.trackEvent("tutorialCompletion",params);
            tvTip.setText("上传完成新手引导信息");
        }else if(id== R.id.szsdk_demo_btn_login_role){
            if (uid == null || uid.isEmpty()) {
                return;
            }
            Map<String,Object> params=new HashMap<>();
            params.put("gameServerId","1");
            params.put("gameServerName","S1");
            params.put("gameRoleId","100001");
            params.put("gameRoleName","爱红颜");
            // enterGame adds levelCount 10 and coinCount 100, both as strings.
            params.put("levelCount","10");
            params.put("coinCount","100");
            sdkInstance.trackEvent("enterGame",params);
            tvTip.setText("上传角色登录游戏信息");
        }else if(id== R.id.szsdk_demo_btn_consume_coin){
            if (uid == null || uid.isEmpty()) {
                return;
            }
            Map<String,Object> params=new HashMap<>();
            params.put("gameServerId","1");
            params.put("gameServerName","S1");
            params.put("gameRoleId","100001");
            params.put("gameRoleName","爱红颜");
            // coinChange is the only event with a non-string value: coinIsConsume is a Boolean
            // true, next to coinConsumeValue "10" and coinCount "100".
            params.put("coinIsConsume",true);
            params.put("coinConsumeValue","10");
            params.put("coinCount","100");
            sdkInstance.trackEvent("coinChange",params);
            tvTip.setText("上传消耗金币信息");
        }else if(id== R.id.szsdk_demo_btn_level_change){
            if (uid == null || uid.isEmpty()) {
                return;
            }
            Map<String,Object> params=new HashMap<>();
            params.put("gameServerId","1");
            params.put("gameServerName","S1");
            params.put("gameRoleId","100001");
            params.put("gameRoleName","爱红颜");
            // levelAchieved adds levelCount "10" and addLevel "1".
            params.put("levelCount","10");
            params.put("addLevel","1");
            sdkInstance.trackEvent("levelAchieved",params);
            tvTip.setText("上传等级升级信息");
        }
    }

    /**
     * Called only from the create-role branch of onClick, so uid is already set. It fills an
     * SZRoleInfo with fixed values; the server id is an int and the other fields are strings.
     */
    public void updateRoleInfo(){
        SZRoleInfo roleData = new SZRoleInfo();
        roleData.setRoleServerId(1);
        roleData.setRoleId("100001");
        roleData.setRoleName("Name");
        roleData.setRoleLevel("1");
        roleData.setServerName("S1");// 服务器名称
        roleData.setVipLevel("V10");
        roleData.setGameAccountId("1001");// 游戏账号唯一ID
        // Goes through SysaRiaSDK.getInstance() directly instead of the sdkInstance field; the
        // first argument is always true here.
        SysaRiaSDK.getInstance().updateRoleInfo(true,roleData);
    }

    /**
     * Each lifecycle override calls super first and then forwards the same event, with this
     * activity, to the SDK.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sdkInstance.onStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkInstance.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkInstance.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdkInstance.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdkInstance.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdkInstance.onDestroy(this);
    }

    /**
     * onNewIntent, onConfigurationChanged and onActivityResult pass their arguments on unchanged,
     * without the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdkInstance.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdkInstance.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdkInstance.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The only forward that is guarded against a null sdkInstance.
        if(sdkInstance!=null){
            sdkInstance.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is intercepted; repeats from holding the key, and all
        // other keys, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK &&event.getRepeatCount() == 0) {
            // 游戏调用游戏内退出面板的地方
            sdkInstance.exit(this, new MainActivityExitCallback(this));
            // Returning true consumes the key, so the default back action does not run; closing is
            // left to the exit callback.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 生成游戏订单号，CP需要实现自己的生成规则，这里作为demo只是用随机数生成
     */
    private String getRandomTradeNo() {
        // nextInt(99999999) gives 0 to 99999998, so an id has at most eight digits and is not
        // padded; for example, 4821 becomes "4821". Separate clicks can produce the same id.
        Random rand = new Random();
        int orderId = rand.nextInt(99999999);
        return orderId + "";
    }

    private void showToast(String msg) {
        // Short toast on this activity; the payment callbacks use it.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Adds no state of its own to Activity's default dump.
        super.dump(prefix, fd, writer, args);
    }
}
