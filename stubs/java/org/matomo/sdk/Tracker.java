// Stand-in for the Matomo Android SDK's Tracker (org.matomo.sdk): sends each tracked event as a GET
// request to the tracking endpoint, one at a time off the calling thread; failures are dropped.
package org.matomo.sdk;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Tracker {
    private static final ExecutorService DISPATCHER = Executors.newSingleThreadExecutor();
    private final String apiUrl;
    private final int siteId;
    private volatile String userId;

    Tracker(String apiUrl, int siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    /** Sent as uid with every later request; null stops sending it. */
    public Tracker setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public void track(TrackMe trackMe) {
        final String uid = userId;
        final String url = apiUrl + "?idsite=" + siteId + "&rec=1" + query(trackMe.toMap())
                + (uid == null ? "" : query(java.util.Collections.singletonMap("uid", uid)));
        DISPATCHER.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception ignored) {
                // Tracking is best effort.
            }
        });
    }

    private static String query(Map<String, String> params) {
        StringBuilder out = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                out.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }
}
