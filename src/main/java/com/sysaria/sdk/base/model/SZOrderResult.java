package com.sysaria.sdk.base.model;

/**
 * The order that the SZ server created.
 */
public class SZOrderResult {
    /**
     * The same id the game gets in onCreateOrderSuccess, onPaySuccess and onPayFailed.
     */
    private String order_id;

    public SZOrderResult(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_id() {
        return order_id;
    }
}
