package com.sysaria.sdk.external.model;

/**
 * An online-time reply: a() is_popup, b() message, c() minutes left, d() title.
 */
public class l {
    private final int isPopup;
    private final String message;
    private final int minutesLeft;
    private final String title;

    public l(int isPopup, String message, int minutesLeft, String title) {
        this.isPopup = isPopup;
        this.message = message;
        this.minutesLeft = minutesLeft;
        this.title = title;
    }

    public int a() {
        return isPopup;
    }

    public String b() {
        return message;
    }

    public int c() {
        return minutesLeft;
    }

    public String d() {
        return title;
    }
}
