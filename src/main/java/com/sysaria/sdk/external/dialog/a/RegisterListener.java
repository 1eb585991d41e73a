package com.sysaria.sdk.external.dialog.a;

import android.app.Activity;

import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.external.api.INetworkListener;
import com.sysaria.sdk.external.dialog.MessageDialog;
import com.sysaria.sdk.utils.JSONUtils;

import org.json.JSONObject;

/**
 * Network callback for a registration request; it reports results through owner.getDialog() and
 * does nothing when that returns null.
 */
class RegisterListener implements INetworkListener {
    final AccountPresenter owner;

    final String account;
    final Activity activity;
    final String password;

    RegisterListener(AccountPresenter owner, String account, String password, Activity activity) {
        this.owner = owner;
        this.account = account;
        this.password = password;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        SGameLog.e("register onError:" + message);
        // Code 29000 goes to a dialog on the activity instead of owner.getDialog(), so it is shown
        // even when owner.getDialog() is null.
        if (code == 29000) {
            MessageDialog.show(this.activity, message);
        } else if (this.owner.getDialog() != null) {
            this.owner.getDialog().showError(message);
        }
    }

    @Override
    public void onFinished(JSONObject response) {
        SGameLog.i("register onFinished:" + response.toString());
        // The account returned by the server is passed along with the account and password the
        // user typed.
        String loginAccount = JSONUtils.getString(response, "LOGIN_ACCOUNT");
        if (this.owner.getDialog() != null) {
            this.owner.getDialog().onRegistered(this.account, this.password, loginAccount);
        }
    }
}
