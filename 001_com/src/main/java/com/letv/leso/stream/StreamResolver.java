package com.letv.leso.stream;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Follows a stream address's redirects (at most five) off the main thread and hands on where it
 * ends; on a failed request the address as it stands.
 */
public class StreamResolver {

    /** Hears the stream's final address, off the main thread. */
    public interface Callback {
        void onResolved(String url);
    }

    public void resolve(final String url, final Callback callback) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The callback runs on this worker thread, so any view work in it must be posted
                // to the main thread.
                callback.onResolved(follow(url));
            }
        }, "StreamResolver").start();
    }

    static String follow(String url) {
        String current = url;
        try {
            // After five hops the fifth target is returned, even if it would redirect again.
            for (int i = 0; i < 5; i++) {
                HttpURLConnection connection = (HttpURLConnection) new URL(current).openConnection();
                // Redirects are followed by hand, so that each hop is resolved against the address
                // before it.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                // Stops on any code outside 3xx, or on a 3xx without a Location, and keeps the
                // address reached so far.
                if (code / 100 != 3 || location == null) {
                    break;
                }
                // A relative Location is taken against the current address.
                current = new URL(new URL(current), location).toString();
            }
        } catch (Exception e) {
            // On an exception the last address reached is returned, not necessarily the one first
            // given.
            e.printStackTrace();
        }
        return current;
    }
}
