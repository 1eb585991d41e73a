package com.sysaria.sdk.external.dialog.a;

import android.app.Activity;

import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.external.api.INetworkListener;
import com.sysaria.sdk.utils.JSONUtils;

import org.json.JSONObject;

/**
 * Network callback for a registration request; it reports results through owner.b() and does
 * nothing when that returns null.
 */
class RegisterListener implements INetworkListener {
    final l owner;

    final String account;
    final Activity activity;
    final String password;

    RegisterListener(l owner, String account, String password, Activity activity) {
        this.owner = owner;
        this.account = account;
        this.password = password;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        SGameLog.e("register onError:" + message);
        // Code 29000 goes to a dialog on the activity instead of owner.b(), so it is shown even
        // when owner.b() is null.
        if (code == 29000) {
            com.sysaria.sdk.external.dialog.d.a(this.activity, message);
        } else if (this.owner.b() != null) {
            this.owner.b().j(message);
        }
    }

    @Override
    public void onFinished(JSONObject response) {
        SGameLog.i("register onFinished:" + response.toString());
        // The account returned by the server is passed along with the account and password the
        // user typed.
        String string = JSONUtils.getString(response, "LOGIN_ACCOUNT");
        if (this.owner.b() != null) {
            this.owner.b().a(this.account, this.password, string);
        }
    }
}
