/*
 * A bound Android service that copies the bind intent's extras into TitanSDKCore and starts it on
 * the first bind. It exposes URL rewriting through an ITitanService binder. Configuration is read
 * only on the first bind after creation or after onDestroy; later binds get the same stub without
 * touching the core. Start requests are refused by stopping that start id. onDestroy stops the
 * core and clears the flag, so the next bind configures it again.
 */
package titan.sdk.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;

public class TitanService extends Service {
    private static final String TAG = "TitanService";
    /**
     * Static, so it is shared by all instances. It is true from the first bind until onDestroy.
     */
    private static boolean isStarted = false;

    @Override
    public synchronized IBinder onBind(Intent intent) {
        if (isStarted) {
            Log.d(TAG, "onBind: service running");
        } else {
            Log.d(TAG, "onBind: start service");
            isStarted = true;
            // Missing extras give null or 0. A null dir keeps the core's previous value, and a 0
            // token makes TitanSDKCore.start do nothing, although isStarted is already true.
            TitanSDKCore.setNativeLibraryDir(intent.getStringExtra("NATIVE_LIBRARY_DIR"));
            TitanSDKCore.setToken(intent.getIntExtra("TOKEN", 0));
            TitanSDKCore.setListenPort(intent.getIntExtra("LISTEN_PORT", 0));
            TitanSDKCore.setPauseTimeout(intent.getIntExtra("PAUSE_TIMEOUT", 0));
            TitanSDKCore.setSleepTimeout(intent.getIntExtra("SLEEP_TIMEOUT", 0));

            ArrayList<String> keys;

            // Each entry passes through the core's add methods, which drop null, empty and
            // duplicate values.
            if ((keys = intent.getStringArrayListExtra("HTTP_REQUEST_HEADER_BYPASS_KEYS")) != null) {
                for (String key : keys) {
                    TitanSDKCore.addHttpHeaderBypassKey(key);
                }
            }

            if ((keys = intent.getStringArrayListExtra("HTTP_RESPONSE_HEADER_BYPASS_KEYS")) != null) {
                for (String key : keys) {
                    TitanSDKCore.addHttpResponseHeaderBypassKey(key);
                }
            }

            ArrayList<String> lines;

            if ((lines = intent.getStringArrayListExtra("HTTP_REQUEST_HEADER_LINES")) != null) {
                for (String line : lines) {
                    TitanSDKCore.addHttpHeaderLine(HttpDirection.DIRECTION_REQUEST, line);
                }
            }

            if ((lines = intent.getStringArrayListExtra("HTTP_RESPONSE_HEADER_LINES")) != null) {
                for (String line : lines) {
                    TitanSDKCore.addHttpHeaderLine(HttpDirection.DIRECTION_RESPONSE, line);
                }
            }

            TitanSDKCore.start(this);
        }
        return mStub;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, String.format("onStartCommand: why here? startId=%d", startId));
        // Only binding is supported. A start request ends itself at once, and START_NOT_STICKY
        // keeps the system from restarting it.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "onUnbind: ");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: stop service");
        super.onDestroy();
        try {
            // Exceptions are only logged, so isStarted is always reset afterwards.
            TitanSDKCore.stop();
        } catch (Throwable e) {
            Log.d(TAG, "onDestroy: failed. ", e);
        }
        isStarted = false;
    }

    /**
     * Binder calls arrive on binder threads and go to the core's synchronized URL methods.
     */
    private final IBinder mStub = new ITitanService.Stub() {
        @Override
        public String getVodUrl(String url, String options) {
            return TitanSDKCore.getVodUrl(url, options);
        }

        @Override
        public String getDownloadUrl(String url, String options) {
            return TitanSDKCore.getDownloadUrl(url, options);
        }
    };
}
