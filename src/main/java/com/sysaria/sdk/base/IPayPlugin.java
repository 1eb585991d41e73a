package com.sysaria.sdk.base;

import android.app.Activity;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZOrderResult;
import com.sysaria.sdk.base.model.SZPayChannelInfo;

/**
 * A channel's billing side; pay answers on its callback with 10000, 10001 or 10002.
 */
public interface IPayPlugin {
    boolean isSupportPay(Activity activity);

    /**
     * orderResult carries the SZ server's order id; the game has already had onCreateOrderSuccess.
     */
    void pay(Activity activity, IPluginCallback callback, SZOrderInfo orderInfo, SZOrderResult orderResult);

    SZPayChannelInfo getPayChannelInfo();
}
