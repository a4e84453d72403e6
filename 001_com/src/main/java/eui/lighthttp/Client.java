package eui.lighthttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client that the requests (Get, Post, Delete) run on.
 */
public class Client {
    /**
     * Applies to connecting, reading and writing alike; a stalled request fails with an
     * IOException after 15 seconds.
     */
    private static final int TIMEOUT_SECONDS = 15;
    private final OkHttpClient mOkHttpClient;

    public Client() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
