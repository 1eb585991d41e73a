package com.sysaria.sdk.external.api;

import org.json.JSONObject;

/**
 * Gets an SZ server reply on the main thread: its data when code is 0, else the code and message.
 */
public interface INetworkListener {
    /**
     * code is -1 for a network or parse failure, else the server's own code.
     */
    void onError(int code, String message);

    void onFinished(JSONObject response);
}
