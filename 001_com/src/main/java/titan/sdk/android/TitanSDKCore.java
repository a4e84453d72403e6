/*
 * Collects downloader settings in static fields, starts the native service on a background thread,
 * and rewrites media or download URLs to point at a local loopback port. The setters and add
 * methods must run before start, which turns every setting into one JSON config string. stop
 * clears the header lists and resets sContext, which serves as the started flag. After start, a
 * chain of ProxyTimerTask runs probes the native data port and keeps proxyCheckOK current. getUrl
 * leaves URLs unchanged until that flag is true and the port is positive.
 */
package titan.sdk.android;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class TitanSDKCore {
    private static final String version = "1.10.11";
    private static final String TAG = "TitanSDKCore";
    /**
     * Non-null from start until stop, whether or not the async startup succeeded. While it is
     * null, every URL method returns its input unchanged.
     */
    private static Context sContext = null;
    private static String sNativeLibraryDir = "";
    /**
     * Zero means unset, and start refuses to run while it is zero.
     */
    private static int sToken = 0;
    private static int sListenPort = 0;
    private static int sPauseTimeout = 0;
    private static int sSleepTimeout = 0;

    /**
     * The add methods fill these lists and reject null, empty and duplicate entries. stop clears
     * them, so they must be added again before a restart.
     */
    private static final ArrayList<String> sHttpReqHeaderBypassKeys = new ArrayList<>();
    private static final ArrayList<String> sHttpRespHeaderBypassKeys = new ArrayList<>();

    private static final ArrayList<String> sHttpReqHeaderLines = new ArrayList<>();
    private static final ArrayList<String> sHttpRespHeaderLines = new ArrayList<>();

    /**
     * Created on the start thread and cancelled and nulled by stop. A ProxyTimerTask that finds it
     * null schedules no further run.
     */
    private static Timer sTimer = null;

    /**
     * Written by the timer thread and read by getUrl. start resets it to false, so no URL is
     * rewritten before the first successful probe.
     */
    private static boolean proxyCheckOK = false;
    /**
     * Remaining one-second retries while the native port is not yet positive. start sets it to 10.
     */
    private static int bootupTry = 0;

    static int setBootupTry(int bootupTry){
        TitanSDKCore.bootupTry = bootupTry;
        return bootupTry;
    }

    public static void setNativeLibraryDir(String dir) {
        if (dir != null) {
            TitanSDKCore.sNativeLibraryDir = dir;
        }
    }

    public static void setToken(int token) {
        TitanSDKCore.sToken = token;
    }

    public static void setListenPort(int port) {
        TitanSDKCore.sListenPort = port;
    }

    public static void setPauseTimeout(int timeoutMs) {
        TitanSDKCore.sPauseTimeout = timeoutMs;
    }

    public static void setSleepTimeout(int timeoutMs) {
        TitanSDKCore.sSleepTimeout = timeoutMs;
    }

    public static void addHttpHeaderBypassKey(String key) {
        if (key == null || "".equals(key)) {
            Log.d(TAG, "addHttpHeaderBypassKey: invalid key(nil)");
        } else if (sHttpReqHeaderBypassKeys.contains(key)) {
            Log.d(TAG, String.format("addHttpHeaderBypassKey: duplicated key(%s)", key));
        } else {
            sHttpReqHeaderBypassKeys.add(key);
        }
    }

    public static void addHttpResponseHeaderBypassKey(String key) {
        if (key == null || "".equals(key)) {
            Log.d(TAG, "addHttpResponseHeaderBypassKey: invalid key(nil)");
        } else if (sHttpRespHeaderBypassKeys.contains(key)) {
            Log.d(TAG, String.format("addHttpResponseHeaderBypassKey: duplicated key(%s)", key));
        } else {
            sHttpRespHeaderBypassKeys.add(key);
        }
    }

    /**
     * DIRECTION_BOTH adds the line to both lists, each with its own duplicate check, so a line
     * already in one list is still added to the other.
     */
    public static void addHttpHeaderLine(HttpDirection dir, String line) {
        if (line == null || "".equals(line)) {
            Log.d(TAG, "addHttpHeaderLine: invalid line(nil)");
        } else {
            if (dir == HttpDirection.DIRECTION_REQUEST || dir == HttpDirection.DIRECTION_BOTH) {
                if (sHttpReqHeaderLines.contains(line)) {
                    Log.d(TAG, String.format("addHttpHeaderLine: duplicated request line(%s)", line));
                } else {
                    sHttpReqHeaderLines.add(line);
                }
            }

            if ( dir == HttpDirection.DIRECTION_RESPONSE || dir == HttpDirection.DIRECTION_BOTH) {
                if (sHttpRespHeaderLines.contains(line)) {
                    Log.d(TAG, String.format("addHttpHeaderLine: duplicated response line(%s)", line));
                } else {
                    sHttpRespHeaderLines.add(line);
                }
            }
        }
    }

    /**
     * Returns at once if already started, if ctx is null or if the token is zero. Otherwise it
     * records ctx, builds the config and returns before the library is loaded. Loading, the native
     * start and the first probe run on a new thread whose failures are only logged. sContext
     * therefore stays set after a failed startup, and later start calls are ignored until stop.
     */
    public static synchronized void start(Context ctx) {
        Log.d(TAG, String.format("start: enter. version=%s", version));
        if (sContext != null) {
            Log.d(TAG, "start: leave, service started.");
        } else if (ctx == null) {
            Log.d(TAG, "start: invalid ctx(nil)");
        } else if (sToken == 0) {
            Log.d(TAG, String.format("start: invalid token(%#x)", sToken));
        } else {
            sContext = ctx;

            //config
            Map<String, Object> confMap = new HashMap<>();

            confMap.put("token", sToken);

            confMap.put("listen_port", sListenPort);

            confMap.put("pause_timeout", sPauseTimeout);

            confMap.put("sleep_timeout", sSleepTimeout);

            // The header lists are stored as JSON arrays, e.g. one line "X: y" becomes
            // "http_request_header_lines":["X: y"].
            confMap.put("http_request_header_bypass_keys", sHttpReqHeaderBypassKeys);

            confMap.put("http_response_header_bypass_keys", sHttpRespHeaderBypassKeys);

            confMap.put("http_request_header_lines", sHttpReqHeaderLines);
            confMap.put("http_response_header_lines", sHttpRespHeaderLines);

            // Built on the calling thread, so the worker gets the settings as they were when start
            // was called.
            final String config = new JSONObject(confMap).toString();

            final Context context = ctx;
            new Thread() {
                @Override
                public void run() {
                    try {
                        Log.d(TAG, String.format("start-async: abis=[%s, %s], os=%d, app=%d",
                                Build.CPU_ABI, Build.CPU_ABI2,
                                Build.VERSION.SDK_INT,
                                context.getApplicationInfo().targetSdkVersion));
                        String root = TitanConfig.getAppDataDirectory(context);
                        File soFile = new File(sNativeLibraryDir);

                        Log.d(TAG, String.format("start-async: start. root=%s, dynLib=%s(exists=%b), config=%s",
                                root, sNativeLibraryDir, soFile.exists(), config));

                        TitanSDK.loadLibrary(context, sNativeLibraryDir);
                        /* after load */
                        TitanSDK.start(context, root, config);

                        // The timer exists only once the native start has returned. The first
                        // probe runs one second later with 10 quick retries available.
                        sTimer = new Timer();
                        proxyCheckOK = false;
                        setBootupTry(10);

                        /* 1s 后发起第一次检测 */
                        sTimer.schedule(new ProxyTimerTask(), 1000);

                        Log.d(TAG, "start-async: ok.");
                    } catch (Throwable error) {
                        Log.d(TAG, "start-async: failed. ", error);
                    }
                }
            }.start();
            Log.d(TAG, "start: leave.");
        }
    }

    /**
     * Cancels the probe timer before the native stop so no new probes are queued. The scalar
     * settings such as token, port, timeouts and library dir survive for the next start, but the
     * header lists do not.
     */
    public static synchronized void stop() {
        Log.d(TAG, "stop: enter.");
        if (sContext != null) {
            if (sTimer != null) {
                sTimer.cancel();
                sTimer = null;
            }
            try {
                TitanSDK.stop(sContext);
            } catch (Throwable e) {
                Log.d(TAG, "stop: failed. ", e);
            }
            sHttpReqHeaderBypassKeys.clear();
            sHttpRespHeaderBypassKeys.clear();
            sHttpReqHeaderLines.clear();
            sHttpRespHeaderLines.clear();

            sContext = null;
            Log.d(TAG, "stop: leave.");
        }
    }

    private static synchronized String getUrl(String fileName, String originUrl, String protocol, String options) {
        if (sContext == null || fileName == null || originUrl == null || protocol == null)
            return originUrl;

        String url = originUrl;

        try {
            final int P2P_PORT = TitanSDK.nativeGetPort();
            if (P2P_PORT <= 0) {
                Log.e(TAG, String.format("p2p disabled<2>: dataport=%d", P2P_PORT));
                return url;
            }
            if(!proxyCheckOK){
                Log.e(TAG, "p2p disabled<3>: proxy found");
                return url;
            }

            String op = options == null ? "" : "&option=" + TitanBase64.urlEscape(options);
            String encodedUrl = TitanBase64.urlEscape(url);

            switch (protocol) {
                case "m3u8":
                    String path = Uri.parse(originUrl).getPath();
                    if (path != null && path.startsWith("/")) {
                        url = String.format("http://127.0.0.1:%d%s?type=m3u8&url=%s",
                                            P2P_PORT, path, encodedUrl) + op;
                    } else{
                        Log.e(TAG, String.format("p2p disabled<1>: invalid originUrl=%s, urlPath=%s", originUrl, path));
                        return url;
                    }
                    break;
                case "vod":
                case "dl":
                    url = String.format("http://127.0.0.1:%d/titan_pcdn_service/%s?type=%s&url=%s",
                                P2P_PORT, fileName, protocol, encodedUrl) + op;
                    break;
                default:
                    Log.e(TAG,"p2p disabled<5>: invalid protocol=" + protocol);
                    return url;
            }

            Log.d(TAG, String.format("p2p url: %s -> %s", originUrl, url));
        } catch (Throwable error) {
            Log.e(TAG, "p2p disabled<0>: ", error);
        }

        return url;
    }

    /**
     * The protocol comes from the last path segment: a name ending in .m3u8 or .m3u uses m3u8, and
     * everything else uses vod, e.g. movie.mp4 gives vod with fileName movie.mp4. The suffix test
     * is case-sensitive, so ".M3U8" goes to vod. A URL with no last segment is returned as it is.
     */
    public static synchronized String getVodUrl(String url, String options) {
        if (sContext == null)
            return url;

        if (url != null) {
            String fileName = Uri.parse(url).getLastPathSegment();
            if (fileName != null && !"".equals(fileName)) {
                String protocol = fileName.endsWith(".m3u8") || fileName.endsWith(".m3u") ? "m3u8" : "vod";
                url = getUrl(fileName, url, protocol, options);
            }
        }
        return url;
    }

    /**
     * Same steps as getVodUrl, but the protocol is always dl and the name's suffix is ignored.
     */
    public static synchronized String getDownloadUrl(String url, String options) {
        if (sContext == null)
            return url;
        if (url != null) {
            String fileName = Uri.parse(url).getLastPathSegment();
            if (fileName != null && !"".equals(fileName)) {
                url = getUrl(fileName, url, "dl", options);
            }
        }
        return url;
    }

    /**
     * Each run schedules its successor on sTimer, so the interval can change with each result
     * instead of following a fixed rate.
     */
    private static class ProxyTimerTask extends TimerTask{

        @Override
        public void run() {
            try {
                runInner();
            }catch (Throwable throwable){
                Log.d(TAG,"[proxy]: run failed. ", throwable);
            }
        }

        /**
         * Chooses the next delay. A non-positive port gives 1 s while bootupTry is above zero,
         * decrementing it each time, and 60 s after that. A positive port whose probe fails gives
         * 60 s. A passing probe gives the default 300 s. For example, a port that becomes ready
         * after three runs uses three of the ten retries.
         */
        private void runInner(){
            int delay = 300000;
            String msg;
            int dataport = 0;
            Throwable ex = null;

            if (sTimer == null) {
                Log.e(TAG, String.format("[proxy]: check quit"));
                return;
            }

            // A native failure, such as the library not being loaded, leaves dataport at 0. It is
            // treated like an unready SDK, and the exception is logged with the message.
            try {
                dataport = TitanSDK.nativeGetPort();
            }catch (Throwable e){
                ex = e;
            }

            if(dataport <= 0) {
                proxyCheckOK = false;
                /* sdk not ready */
                delay = 60000;
                if (bootupTry > 0) {
                    bootupTry--;
                    delay = 1000;
                }
                msg = String.format("[proxy]: sdk not ready, dataport=%d, try=%d, delay=%d", dataport, bootupTry, delay);
            } else {
                if(!TitanHttpClient.checkProxy(dataport, 500,500, "{\"ping\":\"pong\"}", 500)) {
                    proxyCheckOK = false;
                    delay = 60000;
                    msg = String.format("[proxy]: proxy found, dataport=%d, try=%d, delay=%d", dataport, bootupTry, 60000);
                } else {
                    proxyCheckOK = true;
                    msg = String.format("[proxy]: check ok, dataport=%d, try=%d, delay=%d", dataport, bootupTry, 5 * 60 *1000);
                }
            }

            Log.d(TAG, msg, ex);

            // Reads the field once into a local, so a stop that nulls sTimer between the check and
            // the call cannot cause a NullPointerException.
            Timer timer = sTimer;
            if(timer != null)
                timer.schedule(new ProxyTimerTask(), delay);

        }
    }
}
