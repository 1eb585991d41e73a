/*
 * Gets pay's outcome; the order id is null when the order itself could not be created.
 */
package com.sysaria.sdk.base.callback;

/**
 * Answers the game's pay.
 */
public interface SZPaymentCallback {
    void onCreateOrderSuccess(String orderId);

    void onPaySuccess(String orderId);

    void onPayFailed(String orderId, String msg);
}
