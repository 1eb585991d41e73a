/*
 * Holds the plugin lists that SysaRiaSDK.loadPlugins reads; it treats a null class-name list or
 * pay list as empty.
 */
package com.sysaria.sdk.config;

import java.util.List;

/**
 * The plugins that the config names: short names, class names and pay plugin class names.
 */
public class SZSDKConfig {
    private List<String> pluginNameList;
    /**
     * Fully qualified names, instantiated by reflection in this order.
     */
    private List<String> pluginClassNameList;
    /**
     * Simple class names, compared with getSimpleName() of the created plugins rather than full
     * names.
     */
    private List<String> payPluginNameList;

    public List<String> getPluginNameList() {
        return pluginNameList;
    }

    public void setPluginNameList(List<String> pluginNameList) {
        this.pluginNameList = pluginNameList;
    }

    public List<String> getPluginClassNameList() {
        return pluginClassNameList;
    }

    public void setPluginClassNameList(List<String> pluginClassNameList) {
        this.pluginClassNameList = pluginClassNameList;
    }

    public List<String> getPayPluginNameList() {
        return payPluginNameList;
    }

    public void setPayPluginNameList(List<String> payPluginNameList) {
        this.payPluginNameList = payPluginNameList;
    }
}
