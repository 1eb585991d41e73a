/*
 * Sends form posts for SZSDK without blocking the caller. Each call starts its own thread, which
 * encodes the fields, POSTs them, parses the reply as JSON and posts the result to the main
 * looper. Both success and failure are delivered on the main thread, so listeners may touch views.
 */
package com.sysaria.sdk.external.api;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * POSTs form fields on a background thread and hands the {"code","msg","data"} reply to the
 * listener on the main thread; an I/O failure is onError(-1, message).
 */
public class HttpClient {
    /**
     * Bound to the main looper, so it delivers there whichever thread first loads the class.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * fields holds names and values in turn: "uid", uid, "event", event, ...
     */
    public static void post(final String url, final INetworkListener listener, final String... fields) {
        new Thread(() -> {
            try {
                JSONObject reply = new JSONObject(send(url, fields));
                // A reply without code counts as -1, an error; only 0 succeeds.
                int code = reply.optInt("code", -1);
                JSONObject data = reply.optJSONObject("data");
                MAIN.post(() -> {
                    if (code == 0) {
                        // A missing data object becomes an empty one, so onFinished is never given
                        // null.
                        listener.onFinished(data == null ? new JSONObject() : data);
                    } else {
                        listener.onError(code, reply.optString("msg"));
                    }
                });
            } catch (Exception e) {
                // A parse failure, a connection failure or an HTTP error status thrown by
                // getInputStream all end here as code -1 with the exception's message.
                MAIN.post(() -> listener.onError(-1, e.getMessage()));
            }
        }, "sz-http").start();
    }

    private static String send(String url, String[] fields) throws Exception {
        StringBuilder form = new StringBuilder();
        // The i + 1 < length test drops a trailing name that has no value; {"uid","7","event","x"}
        // gives uid=7&event=x.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
