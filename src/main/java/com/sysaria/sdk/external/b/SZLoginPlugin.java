package com.sysaria.sdk.external.b;

import android.app.Activity;
import android.app.AlertDialog;

import com.sysaria.sdk.base.ILoginPlugin;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.dialog.a.AccountPresenter;

/**
 * The SDK's own login plugin: accounts on the SZ server, logged in through the account dialog.
 */
public class SZLoginPlugin implements ILoginPlugin {
    /**
     * The remaining-time notice is still to show; set at each login.
     */
    public boolean noticePending;

    private final AccountPresenter presenter = new AccountPresenter();

    @Override
    public void init(Activity activity, IPluginCallback callback) {
        // Answers at once on the calling thread with 10000 and null data.
        callback.onFinished(10000, null);
    }

    @Override
    public void login(Activity activity, IPluginCallback callback, SZRoleInfo roleInfo) {
        // The presenter answers the callback; on 10000 SysaRiaSDK.login expects JSON with uid and
        // token.
        presenter.show(activity, callback);
    }

    @Override
    public void logout(Activity activity, IPluginCallback callback) {
        // Succeeds at once with no server call.
        callback.onFinished(10000, null);
    }

    @Override
    public void exit(Activity activity, IPluginCallback callback) {
        // Succeeds at once, so the game's exit is never blocked here.
        callback.onFinished(10000, null);
    }

    @Override
    public void updateRoleInfo(Boolean enterGame, SZRoleInfo roleInfo, IPluginCallback callback) {
    }

    /**
     * Shows a notice on the current activity. A forced one cannot be cancelled and its one button
     * finishes the activity.
     */
    public void showNotice(String title, String message, boolean forced) {
        final Activity activity = SZSDK.getInstance().getActivity();
        // Uses the activity last set on SZSDK. A forced notice can't be dismissed by back or an
        // outside tap; otherwise the button only closes it.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(!forced)
                .setPositiveButton("确定", forced ? (dialog, which) -> activity.finish() : null).show();
    }
}
