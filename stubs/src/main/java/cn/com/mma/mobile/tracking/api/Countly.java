package cn.com.mma.mobile.tracking.api;

import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.com.mma.mobile.tracking.bean.TrackingModel;
import com.letv.adlib.model.services.AdTrackingService;

/**
 * Stand-in for the AdMaster (MMA) tracking SDK, an outside ad tracking service: exposure and click
 * events are sent in the background as a GET of the tracking address signed with the model's ARK
 * values (the ad library's AdTrackingService.combineUrl); a click-through address is handed back
 * unchanged.
 */
public class Countly {
    private static final String TAG = "Countly";
    private static final Countly instance = new Countly();
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private final Map<Long, Long> lastCSTimes = new HashMap<Long, Long>();
    private Context context;
    private String configUrl;
    private boolean log;

    public static Countly sharedInstance() {
        return instance;
    }

    public void init(Context context, String configUrl) {
        this.context = context == null ? null : context.getApplicationContext();
        this.configUrl = configUrl;
    }

    public void setLogState(boolean log) {
        this.log = log;
    }

    public void onExpose(String url, TrackingModel model) {
        send(url, model);
    }

    public void onClick(String url, TrackingModel model) {
        send(url, model);
    }

    public String getClickThroughUrl(String url, TrackingModel model) {
        return url;
    }

    public synchronized void setLastCSTime(long websiteId, long timeSpan) {
        lastCSTimes.put(websiteId, timeSpan);
    }

    private void send(final String url, final TrackingModel model) {
        if (url == null || url.length() == 0) {
            return;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                String target = AdTrackingService.combineUrl(url, model);
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(target).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    int code = conn.getResponseCode();
                    if (log) Log.d(TAG, code + " " + target);
                } catch (Exception e) {
                    if (log) Log.d(TAG, "tracking failed " + target + ": " + e);
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        });
    }
}
