/*
 * Immutable holder of one online-time reply, filled once by the constructor;
 * GameDurationReporter.analyzeData builds it, so a key missing from the reply arrives as 0 or an
 * empty string.
 */
package com.sysaria.sdk.external.model;

/**
 * An online-time reply of the SZ server.
 */
public class OnlineTimeResult {
    private final int isPopup;
    private final String message;
    private final int minutesLeft;
    private final String title;

    public OnlineTimeResult(int isPopup, String message, int minutesLeft, String title) {
        this.isPopup = isPopup;
        this.message = message;
        this.minutesLeft = minutesLeft;
        this.title = title;
    }

    public int getIsPopup() {
        return isPopup;
    }

    public String getMessage() {
        return message;
    }

    public int getMinutesLeft() {
        return minutesLeft;
    }

    public String getTitle() {
        return title;
    }
}
