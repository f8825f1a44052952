/*
 * Runs one HTTP GET per call on a new thread and returns the result through a Handler on the main
 * looper. The worker fills either body or error. The posted Runnable then calls exactly one of
 * onSuccess or onFailure, chosen by whether body is null. Calls share nothing but the timeout
 * constant.
 */
package app.lib.core;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.lib.core.callback.RequestCallback;

/**
 * Small HTTP GET helper: the request runs off the main thread, the answer is given on the main
 * thread, onSuccess with the body for 200, onFailure with the reason on any error or other status.
 */
public class HttpRequest {
    /**
     * Used as both the connect and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT_MS = 5000;

    public static void get(final String url, final RequestCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    try {
                        int status = conn.getResponseCode();
                        // Set before the status check so a non-200 answer already carries its
                        // reason, e.g. "HTTP 404 <url>". For a 200 it is only used if reading the
                        // body throws, and then the catch replaces it.
                        error = "HTTP " + status + " " + url;
                        if (status == HttpURLConnection.HTTP_OK) {
                            body = read(conn.getInputStream());
                        }
                    } finally {
                        // Runs whether the status call or the read succeeded or threw.
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    error = e + " " + url;
                }
                // Copied into finals so the anonymous Runnable can capture them.
                final String response = body;
                final String failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(failure);
                        }
                    }
                });
            }
        }, "HttpRequest").start();
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop. A 200 with an empty
            // body yields "", which still counts as success.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
