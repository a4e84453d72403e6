package com.letv.core.time;

import android.os.SystemClock;

import com.letv.core.log.Logger2;
import com.letv.core.util.HandlerUtils2;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Takes the time from the Date header of a server's answer, on the worker thread. Without a URL
 * the device clock itself is taken, as the last resort of TimeProvider's list.
 */
final class TimeSyncer extends TimeFetcherBase {

    private static final int TIMEOUT_MS = 10 * 1000;

    private final String url;

    TimeSyncer() {
        this(null);
    }

    TimeSyncer(String url) {
        // The URL is trimmed once here; a null URL makes doSync take the device clock.
        this.url = url == null ? null : url.trim();
    }

    @Override
    public void fetchTime(TimeFetchCallback callback) {
        HandlerUtils2.getWorkerHandler().post(new TimeSyncPoster(this, callback));
    }

    /**
     * Sets the clock on success; on failure the clock keeps its old state.
     */
    final void doSync() {
        if (url == null) {
            // The wall time and the elapsed stamp are taken together, so later readings advance
            // from this moment.
            getClock().setServerTime(System.currentTimeMillis());
            getClock().setElapsedAtSync(SystemClock.elapsedRealtime());
            return;
        }
        HttpURLConnection conn = null;
        try {
            long start = SystemClock.elapsedRealtime();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // HEAD is used because only the Date header is needed, so no body is fetched.
            conn.setRequestMethod("HEAD");
            // This sends the request; getDate then reads this response's header.
            conn.getResponseCode();
            long serverTime = conn.getDate();
            // For example, start 1000 ms and end 1400 ms give an elapsed stamp of 1200 ms for the
            // header's time.
            long end = SystemClock.elapsedRealtime();
            // getDate gives 0 when there is no Date header, and the clock is then left as it was.
            if (serverTime > 0) {
                getClock().setServerTime(serverTime);
                // The header was stamped somewhere during the round trip; take its middle.
                getClock().setElapsedAtSync(start + (end - start) / 2);
            }
        } catch (Exception e) {
            Logger2.info("TimeSyncer", "sync failed: " + url + ", " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
