package com.sysaria.sdk.external.util;

import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.api.INetworkListener;
import com.sysaria.sdk.external.b.SZLoginPlugin;
import com.sysaria.sdk.external.model.OnlineTimeResult;

import org.json.JSONObject;

/**
 * Handles the response of an online-time upload and decides whether a popup is shown through the
 * login plugin.
 */
class OnlineTimeUploadListener implements INetworkListener {
    final GameDurationReporter reporter;

    OnlineTimeUploadListener(GameDurationReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onError(int code, String message) {
        SGameLog.i("online time upload data onError:" + message);
    }

    @Override
    public void onFinished(JSONObject response) {
        boolean forced = false;
        SGameLog.e("online time upload data response: " + response.toString());
        OnlineTimeResult result = this.reporter.analyzeData(response);
        int popup = result.getIsPopup();
        // When is_popup is 0, the server popup is skipped; the local notice is shown at most once,
        // because noticePending is cleared after it is displayed.
        if (popup == 0) {
            SGameLog.e("GameDurationReporter", "online time upload is_popup 0 don't play dialog");
            SZLoginPlugin loginPlugin = SZSDK.getInstance().getLoginPlugin();
            if (loginPlugin != null && loginPlugin.noticePending) {
                String title = ResourceStrings.getString("title_antiaddiction");
                String textOne = ResourceStrings.getString("text_antiaddiction_one");
                String textTwo = ResourceStrings.getString("text_antiaddiction_two");
                // The message is textOne, then the value from result.getMinutesLeft(), then a fixed
                // suffix, then textTwo. For example, 30 gives textOne + "30" + suffix + textTwo.
                loginPlugin.showNotice(title,
                        textOne + result.getMinutesLeft() + "\u5206\u949f" + textTwo, false);
                loginPlugin.noticePending = false;
                return;
            }
            return;
        }
        // Popup 1 first cancels the reporter's upload, then shows a forced dialog. Any other
        // nonzero value shows a dialog that is not forced.
        if (popup == 1) {
            this.reporter.upload.cancel();
        }
        SZLoginPlugin loginPlugin = SZSDK.getInstance().getLoginPlugin();
        if (loginPlugin != null) {
            String title = result.getTitle();
            String message = result.getMessage();
            if (popup == 1) {
                forced = true;
            }
            loginPlugin.showNotice(title, message, forced);
        }
    }
}
