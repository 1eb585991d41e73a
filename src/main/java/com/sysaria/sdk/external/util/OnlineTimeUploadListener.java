package com.sysaria.sdk.external.util;

import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.api.INetworkListener;
import com.sysaria.sdk.external.b.h;
import com.sysaria.sdk.external.model.l;

import org.json.JSONObject;

/**
 * Handles the response of an online-time upload and decides whether a popup is shown through the
 * login plugin.
 */
class OnlineTimeUploadListener implements INetworkListener {
    final c reporter;

    OnlineTimeUploadListener(c reporter) {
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
        l result = this.reporter.analyzeData(response);
        int popup = result.a();
        // When is_popup is 0, the server popup is skipped; the local notice is shown at most once,
        // because j is cleared after it is displayed.
        if (popup == 0) {
            SGameLog.e("GameDurationReporter", "online time upload is_popup 0 don't play dialog");
            h loginPlugin = SZSDK.getInstance().getLoginPlugin();
            if (loginPlugin != null && loginPlugin.j) {
                String title = d.f("title_antiaddiction");
                String textOne = d.f("text_antiaddiction_one");
                String textTwo = d.f("text_antiaddiction_two");
                // The message is textOne, then the value from result.c(), then a fixed suffix,
                // then textTwo. For example, 30 gives textOne + "30" + suffix + textTwo.
                loginPlugin.a(title, textOne + result.c() + "\u5206\u949f" + textTwo, false);
                loginPlugin.j = false;
                return;
            }
            return;
        }
        // Popup 1 first calls e() on the reporter's d, then shows a forced dialog. Any other
        // nonzero value shows a dialog that is not forced.
        if (popup == 1) {
            this.reporter.d.e();
        }
        h loginPlugin2 = SZSDK.getInstance().getLoginPlugin();
        if (loginPlugin2 != null) {
            String title = result.d();
            String message = result.b();
            if (popup == 1) {
                forced = true;
            }
            loginPlugin2.a(title, message, forced);
        }
    }
}
