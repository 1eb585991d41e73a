package com.sysaria.sdk.external.util;

import android.os.Handler;
import android.os.Looper;

import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.model.l;
import com.sysaria.sdk.internal.InternalUserInfo;
import com.sysaria.sdk.utils.JSONUtils;

import org.json.JSONObject;

/**
 * Reports the logged-in user's online time to the SZ server every period, from login to logout.
 */
public class c {
    private static final int PERIOD_MINUTES = 5;
    private static final long PERIOD_MILLIS = PERIOD_MINUTES * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Repeats the upload on the main looper; e() stops it.
     */
    final Upload d = new Upload();

    public void start() {
        d.e();
        handler.postDelayed(d, PERIOD_MILLIS);
    }

    public void stop() {
        d.e();
    }

    l analyzeData(JSONObject response) {
        return new l(JSONUtils.getInt(response, "is_popup"), JSONUtils.getString(response, "message"),
                JSONUtils.getInt(response, "minutes_left"), JSONUtils.getString(response, "title"));
    }

    class Upload implements Runnable {
        @Override
        public void run() {
            InternalUserInfo user = SZSDK.getInstance().getInternalManager().getUserInfo();
            if (user == null) {
                return;
            }
            handler.postDelayed(this, PERIOD_MILLIS);
            SZSDK.getInstance().post("online_time", new OnlineTimeUploadListener(c.this),
                    "uid", user.getUid(), "minutes", String.valueOf(PERIOD_MINUTES));
        }

        void e() {
            handler.removeCallbacks(this);
        }
    }
}
