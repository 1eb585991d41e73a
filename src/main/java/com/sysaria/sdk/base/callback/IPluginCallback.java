package com.sysaria.sdk.base.callback;

/**
 * A plugin's answer: code 10000 success, 10001 fail, 10002 cancel.
 */
public interface IPluginCallback {
    /**
     * data may be null; SZLoginPlugin answers with null.
     */
    void onFinished(int code, String data);
}
