package com.sysaria.sdk.external.dialog.a;

import android.app.Activity;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.api.INetworkListener;

import org.json.JSONObject;

/**
 * Presenter of the account dialog: registers and logs in accounts on the SZ server.
 */
public class AccountPresenter {
    private AccountDialog dialog;
    private IPluginCallback callback;

    /**
     * Shows the account dialog; a login through it answers callback with the server's uid and
     * token.
     */
    public void show(Activity activity, IPluginCallback callback) {
        this.callback = callback;
        dialog = new AccountDialog(this, activity);
    }

    /**
     * The account dialog while it shows, else null.
     */
    AccountDialog getDialog() {
        // A dismissed dialog reads as null, so answers that arrive after it closed change nothing
        // on screen.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    void register(Activity activity, String account, String password) {
        SZSDK.getInstance().post("register", new RegisterListener(this, account, password, activity),
                "account", account, "password", password);
    }

    void login(String account, String password) {
        SZSDK.getInstance().post("login", new INetworkListener() {
            @Override
            public void onError(int code, String message) {
                // The dialog stays open on an error, so the user can correct the fields and tap
                // again.
                if (getDialog() != null) {
                    getDialog().showError(message);
                }
            }

            @Override
            public void onFinished(JSONObject response) {
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                // Answers 10000 with the whole reply as text even when no dialog is shown. The
                // callback is the one set by the latest show().
                callback.onFinished(10000, response.toString());
            }
        }, "account", account, "password", password);
    }
}
