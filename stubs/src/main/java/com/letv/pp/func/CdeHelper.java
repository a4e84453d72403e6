package com.letv.pp.func;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.letv.pp.listener.OnServiceConnectionListener;

/**
 * Stand-in for the Java entry of the CDE, the device's native P2P streaming service (a local HTTP
 * proxy on 127.0.0.1). No native service runs here: start() "connects" on the main thread, and
 * play URLs are handed through unchanged, so the player fetches the stream address itself.
 * The synchronous URL calls answer in the service's JSON form: {"errCode":..,"playUrl":..}.
 */
public class CdeHelper {

    private static final int DEFAULT_PORT = 6991;
    private static final String VERSION = "stand-in";
    private static CdeHelper sInstance;

    private final int mPort;
    private OnServiceConnectionListener mListener;
    private volatile boolean mRunning;

    private CdeHelper(String params) {
        mPort = parsePort(params);
    }

    public static synchronized CdeHelper getInstance(Context context, String params) {
        if (sInstance == null) {
            sInstance = new CdeHelper(params);
        }
        return sInstance;
    }

    private static int parsePort(String params) {
        if (params != null) {
            for (String pair : params.split("&")) {
                if (pair.startsWith("port=")) {
                    try {
                        return Integer.parseInt(pair.substring(5));
                    } catch (NumberFormatException e) {
                        break;
                    }
                }
            }
        }
        return DEFAULT_PORT;
    }

    public void setOnServiceConnectionListener(OnServiceConnectionListener listener) {
        mListener = listener;
    }

    /** Connects asynchronously, as the bound service does; the listener hears it on the main thread. */
    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mRunning = true;
                OnServiceConnectionListener listener = mListener;
                if (listener != null) {
                    listener.onServiceConnected();
                }
            }
        });
    }

    public boolean isStartComplete() {
        return mRunning;
    }

    public void stop() {
        mRunning = false;
    }

    public long getServicePort() {
        return mPort;
    }

    public String getServiceVersion() {
        return VERSION;
    }

    public void startBuffer(String url) {
    }

    public void stopBuffer(String url) {
    }

    public long getStateDownloadedDuration(String url) {
        return 0;
    }

    public long getStateLastReceiveSpeed(String url) {
        return 0;
    }

    public void stopPlay(String url) {
    }

    public String getLinkshellUrl(String url) {
        return url;
    }

    /** The play URL for a link-shell URL: the URL itself while the service runs, an error otherwise. */
    public String getPlayUrlSync(String linkshellUrl, String params) {
        if (!mRunning || linkshellUrl == null) {
            return "{\"errCode\":-1}";
        }
        return "{\"errCode\":0,\"playUrl\":\"" + linkshellUrl.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

    public String getPlayUrl(String linkshellUrl, String taskId, String params) {
        return mRunning ? linkshellUrl : null;
    }

    /** The log-upload help number; the stand-in uploads nothing, so there is none. */
    public String getHelpNumber(String phoneNumber) {
        return null;
    }
}
