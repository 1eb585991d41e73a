/*
 * Plain mutable holder for the SDK's settings: each setter stores its value unchanged with no
 * checks, so a field stays null, false or 0 until it is set, and each getter returns what was last
 * stored.
 */
package com.sysaria.sdk.internal;

import java.util.Map;

/**
 * The SDK settings read from the config and the manifest.
 */
public class SZSDKBaseInfo {
    private boolean logout;
    private boolean sandBox;
    /**
     * Must be a URL with an explicit port: DemoMain starts its server on
     * URI.create(baseCommUrl).getPort(), which gives -1 when no port is written.
     */
    private String baseCommUrl;
    private String platform;
    private String gameId;
    private String sdkVersion;
    private String hotfixVersion;
    /**
     * The string settings all start as null, so callers of their getters must allow for null
     * before setup.
     */
    private String sdkDefault;
    private String sdkDefaultPackageName;
    private int needOaid;
    /**
     * Defaults to false, like every boolean here, until its setter runs.
     */
    private boolean sdkPluginInitNotify;
    /**
     * Returned exactly as stored; the class never derives it from other fields.
     */
    private String packageChannel;
    private String packagePluginName;
    private int packageId;
    private String sdkSupportPackageName;
    private String sdkLoginSupport;
    private String sdkPaySupport;
    private String sdkAnalyticSupport;
    /**
     * Holds the caller's map itself, not a copy, so later changes to that map show here.
     */
    private Map<String, Object> configMap;

    public void setLogout(boolean logout) {
        this.logout = logout;
    }

    public void setSandBox(boolean sandBox) {
        this.sandBox = sandBox;
    }

    public String getBaseCommUrl() {
        return baseCommUrl;
    }

    /**
     * Stored as given: no trailing slash is added or removed, and the URL is not parsed here.
     */
    public void setBaseCommUrl(String baseCommUrl) {
        this.baseCommUrl = baseCommUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setHotfixVersion(String hotfixVersion) {
        this.hotfixVersion = hotfixVersion;
    }

    public String getSdkDefault() {
        return sdkDefault;
    }

    public void setSdkDefault(String sdkDefault) {
        this.sdkDefault = sdkDefault;
    }

    public String getSdkDefaultPackageName() {
        return sdkDefaultPackageName;
    }

    public void setSdkDefaultPackageName(String sdkDefaultPackageName) {
        this.sdkDefaultPackageName = sdkDefaultPackageName;
    }

    public void setNeedOaid(int needOaid) {
        this.needOaid = needOaid;
    }

    public void setSdkPluginInitNotify(boolean sdkPluginInitNotify) {
        this.sdkPluginInitNotify = sdkPluginInitNotify;
    }

    public String getPackageChannel() {
        return packageChannel;
    }

    public void setPackageChannel(String packageChannel) {
        this.packageChannel = packageChannel;
    }

    public void setPackagePluginName(String packagePluginName) {
        this.packagePluginName = packagePluginName;
    }

    public int getPackageId() {
        return packageId;
    }

    /**
     * A zero packageId cannot be told apart from one that was never set.
     */
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getSdkSupportPackageName() {
        return sdkSupportPackageName;
    }

    public void setSdkSupportPackageName(String sdkSupportPackageName) {
        this.sdkSupportPackageName = sdkSupportPackageName;
    }

    public String getSdkLoginSupport() {
        return sdkLoginSupport;
    }

    public void setSdkLoginSupport(String sdkLoginSupport) {
        this.sdkLoginSupport = sdkLoginSupport;
    }

    public String getSdkPaySupport() {
        return sdkPaySupport;
    }

    public void setSdkPaySupport(String sdkPaySupport) {
        this.sdkPaySupport = sdkPaySupport;
    }

    public String getSdkAnalyticSupport() {
        return sdkAnalyticSupport;
    }

    public void setSdkAnalyticSupport(String sdkAnalyticSupport) {
        this.sdkAnalyticSupport = sdkAnalyticSupport;
    }

    public void setConfigMap(Map<String, Object> configMap) {
        this.configMap = configMap;
    }
}
