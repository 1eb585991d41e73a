/*
 * Builds the SDK's one-time setup from a JSON config plus application manifest meta-data.
 * setSZSDKBaseInfo fills an SZSDKBaseInfo with flags, identifiers and defaults, and copies every
 * top-level JSON key into a config map. It then calls initSdkPluginConfig three times to build
 * plugin name and class-name lists in an SZSDKConfig. The singleton holds both objects:
 * getBaseInfo and getSdkConfig return null until setSZSDKBaseInfo has run, and once baseInfo
 * exists, later calls to setSZSDKBaseInfo change nothing.
 */
package com.sysaria.sdk.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.config.SZSDKConfig;
import com.sysaria.sdk.utils.AndroidUtils;
import com.sysaria.sdk.utils.DeviceUtils;
import com.sysaria.sdk.utils.JSONUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SZBaseConfigHelper {
    private static SZBaseConfigHelper sInstance;

    private final String TAG = SZBaseConfigHelper.class.getSimpleName();

    private SZSDKBaseInfo baseInfo;
    private SZSDKConfig sdkConfig;

    public static synchronized SZBaseConfigHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SZBaseConfigHelper();
        }
        return sInstance;
    }

    /**
     * Splits a comma-separated list and derives, for each name, a class name:
     * AndroidUtils.toUpperCaseFirstOne(name) + "Plugin". A null or empty list returns before the
     * config is touched. Lists already on the config are reused, so successive calls append to the
     * same lists.
     */
    private void initSdkPluginConfig(SZSDKConfig config, String baseDir, String pluginNames, boolean isPay) {
        if (TextUtils.isEmpty(pluginNames)) return;

        List<String> nameList = config.getPluginNameList();
        List<String> classNameList = config.getPluginClassNameList();
        List<String> payPluginNameList = config.getPayPluginNameList();
        if (isPay && payPluginNameList == null) {
            payPluginNameList = new ArrayList<>();
        }

        if (nameList == null) {
            nameList = new ArrayList<>();
        }
        if (classNameList == null) {
            classNameList = new ArrayList<>();
        }

        // The split does no trimming, so in "a, b" the second name keeps its leading space.
        String[] pluginArray = pluginNames.split(",");
        for (int i = 0; i < pluginArray.length; i++) {
            String pluginName = pluginArray[i];
            String pluginClassName = AndroidUtils.toUpperCaseFirstOne(pluginName) + "Plugin";
            // Only a name's first occurrence is added, across all calls, which keeps nameList and
            // classNameList aligned index by index.
            if (nameList.contains(pluginName) == false) {
                String fullClassName = baseDir + "." + pluginClassName;
                nameList.add(pluginName);
                classNameList.add(fullClassName);
            }
            // Pay entries are added even for names already seen, and they hold the short class
            // name without the baseDir prefix.
            if (isPay) {
                payPluginNameList.add(pluginClassName);
            }
        }

        if (isPay) {
            config.setPayPluginNameList(payPluginNameList);
        }
        config.setPluginNameList(nameList);
        config.setPluginClassNameList(classNameList);
    }

    public SZSDKBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public SZSDKConfig getSdkConfig() {
        return sdkConfig;
    }

    public void setSZSDKBaseInfo(Context ct, JSONObject configJson) {
        // A second call only logs, so the first configuration stays in force.
        if (baseInfo != null) {
            Log.e(TAG, "baseInfo not null " + baseInfo.toString());
            return;
        }

        baseInfo = new SZSDKBaseInfo();
        sdkConfig = new SZSDKConfig();

        boolean isLog = false;
        boolean isOut = JSONUtils.getBoolean(configJson, "sdkLogout");
        baseInfo.setLogout(isOut);
        isLog = isOut;

        // Debug logging ends up on when any of sdkLogout, the IS_SANDBOX meta value or sdkSandBox
        // is true. The sandbox flag itself ignores sdkLogout.
        boolean isSandBox = DeviceUtils.getBooleanMetaInApplication(ct, "IS_SANDBOX");
        isLog = (isLog | isSandBox);
        isSandBox = (isSandBox | JSONUtils.getBoolean(configJson, "sdkSandBox"));
        baseInfo.setSandBox(isSandBox);

        SGameLog.setDebugMode(isSandBox | isLog);

        String baseKey = JSONUtils.getString(configJson, "baseKey");
        baseInfo.setBaseCommUrl(baseKey);
        SGameLog.e(TAG, "baseInfo bk:" + baseInfo.getBaseCommUrl());

        String platform = JSONUtils.getString(configJson, "platform");
        if (TextUtils.isEmpty(platform)) {
            platform = "sz240"; //没有平台信息时使用默认平台
        }
        baseInfo.setPlatform(platform);
        SGameLog.e(TAG, "baseInfo platform:" + baseInfo.getPlatform());

        // A zero game id is only logged; setup goes on and stores "0".
        int sysaRiaId = DeviceUtils.getIntMetaInApplication(ct, "SZ_GAME_ID");
        if (sysaRiaId == 0) {
            SGameLog.e("sdk SZ_GAME_ID is empty");
        }
        baseInfo.setGameId(sysaRiaId + "");
        baseInfo.setSdkVersion("1.4.5");
        baseInfo.setHotfixVersion(JSONUtils.getString(configJson, "hotfixVersion"));
        baseInfo.setSdkDefault(JSONUtils.getString(configJson, "sdkDefault"));
        baseInfo.setSdkDefaultPackageName(JSONUtils.getString(configJson, "sdkDefaultPackageName"));

        // Throwable is caught so that a bad need_oaid value cannot stop the rest of the setup.
        try {
            baseInfo.setNeedOaid(JSONUtils.getInt(configJson, "need_oaid"));
        } catch (Throwable e) {
            SGameLog.e(TAG, "setNeedOaid exception " + e.getMessage());
        }

        boolean sdkPluginInitNotify = JSONUtils.getBoolean(configJson, "sdkPluginInitNotify");
        baseInfo.setSdkPluginInitNotify(sdkPluginInitNotify);

        baseInfo.setPackageChannel(JSONUtils.getString(configJson, "packageChannel"));
        if (TextUtils.isEmpty(baseInfo.getPackageChannel())) {
            baseInfo.setPackageChannel("sz");
        }
        SGameLog.e(TAG, "baseInfo PackageChannel:" + baseInfo.getPackageChannel());

        baseInfo.setPackagePluginName(JSONUtils.getString(configJson, "packagePluginName"));
        baseInfo.setPackageId(JSONUtils.getInt(configJson, "packageId"));
        try {
            // A missing packageId becomes the game id followed by six zeros, for example 1234
            // gives 1234000000. An id of 2148 gives "2148000000", which overflows int, so parseInt
            // throws and packageId stays 0.
            if (baseInfo.getPackageId() == 0) {
                baseInfo.setPackageId(Integer.parseInt(sysaRiaId + "" + "000000"));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        SGameLog.e(TAG, "baseInfo PackageId:" + baseInfo.getPackageId());

        baseInfo.setSdkSupportPackageName(JSONUtils.getString(configJson, "sdkSupportPackageName"));
        baseInfo.setSdkLoginSupport(JSONUtils.getString(configJson, "sdkLoginSupport"));
        baseInfo.setSdkPaySupport(JSONUtils.getString(configJson, "sdkPaySupport"));
        baseInfo.setSdkAnalyticSupport(JSONUtils.getString(configJson, "sdkAnalyticSupport"));

        // Reads sdkDefault as stored earlier, then replaces it with packageName + "." + converted
        // name + "SDK", so it must not run twice.
        String defSdk = AndroidUtils.toUpperCaseFirstOne(baseInfo.getSdkDefault()) + "SDK";
        baseInfo.setSdkDefault(baseInfo.getSdkDefaultPackageName()+"."+defSdk);
        SGameLog.e(TAG, "baseInfo default sdk class "+defSdk+", class package "+baseInfo.getSdkDefault());

        Map<String, Object> configMap = new HashMap<>();
        Iterator<String> iters = configJson.keys();
        while (iters.hasNext()) {
            String key = iters.next();
            configMap.put(key, JSONUtils.getObject(configJson, key));
        }
        baseInfo.setConfigMap(configMap);

        String loginSupport = baseInfo.getSdkLoginSupport();
        String paySupport =  baseInfo.getSdkPaySupport();
        String analyticSupport =  baseInfo.getSdkAnalyticSupport();

        // Login names are registered first. A pay plugin already listed under login is therefore
        // not added again to the name lists, but it still goes into the pay list.
        initSdkPluginConfig(sdkConfig, baseInfo.getSdkSupportPackageName(), loginSupport, false);
        initSdkPluginConfig(sdkConfig, baseInfo.getSdkSupportPackageName(), paySupport, true);
        initSdkPluginConfig(sdkConfig, baseInfo.getSdkSupportPackageName(), analyticSupport, false);

        SGameLog.e(TAG, "SZSDKConfig " + baseInfo.toString());
    }
}
