/*
 * Runs a self-reposting Upload on the main looper. start() drops any pending run and schedules one
 * a period ahead, and each run reposts itself, then sends online_time with the user's uid and the
 * period in minutes. A run that finds no logged-in user returns without reposting, which ends the
 * chain until start() runs again.
 */
package com.sysaria.sdk.external.util;

import android.os.Handler;
import android.os.Looper;

import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.model.OnlineTimeResult;
import com.sysaria.sdk.internal.InternalUserInfo;
import com.sysaria.sdk.utils.JSONUtils;

import org.json.JSONObject;

/**
 * Reports the logged-in user's online time to the SZ server every period, from login to logout.
 */
public class GameDurationReporter {
    private static final int PERIOD_MINUTES = 5;
    /**
     * 5 × 60 × 1000 = 300000 ms; the long literal makes the product a long.
     */
    private static final long PERIOD_MILLIS = PERIOD_MINUTES * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Repeats the upload on the main looper; cancel() stops it.
     */
    final Upload upload = new Upload();

    public void start() {
        upload.cancel();
        handler.postDelayed(upload, PERIOD_MILLIS);
    }

    public void stop() {
        upload.cancel();
    }

    OnlineTimeResult analyzeData(JSONObject response) {
        return new OnlineTimeResult(JSONUtils.getInt(response, "is_popup"),
                JSONUtils.getString(response, "message"),
                JSONUtils.getInt(response, "minutes_left"), JSONUtils.getString(response, "title"));
    }

    class Upload implements Runnable {
        @Override
        public void run() {
            InternalUserInfo user = SZSDK.getInstance().getInternalManager().getUserInfo();
            if (user == null) {
                return;
            }
            // Reposted before the request, so the next report does not wait on this answer.
            handler.postDelayed(this, PERIOD_MILLIS);
            SZSDK.getInstance().post("online_time",
                    new OnlineTimeUploadListener(GameDurationReporter.this),
                    "uid", user.getUid(), "minutes", String.valueOf(PERIOD_MINUTES));
        }

        void cancel() {
            handler.removeCallbacks(this);
        }
    }
}
