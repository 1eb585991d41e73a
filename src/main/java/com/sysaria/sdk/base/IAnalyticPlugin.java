package com.sysaria.sdk.base;

import java.util.Map;

/**
 * Receives every game event that the SDK tracks.
 */
public interface IAnalyticPlugin {
    /**
     * Gets the game's own map, before the SZ server post reads it.
     */
    void trackEvent(String event, Map<String, Object> map);
}
