/*
 * Runs a CdeHelper service as one shared instance and tracks its lifecycle in a static CdeState.
 * startCde builds the start parameters, attaches a connection listener and starts the helper, but
 * only in the main process. On connect, the listener notifies one state listener, one ready
 * listener and a set of ready listeners. On disconnect, it restarts the service a bounded number
 * of times. Once the helper exists, the play-url, buffering, statistics and help-number methods
 * forward to it; the url builders throw if the helper was never created.
 */
package com.letv.tv.cde;

import android.os.AsyncTask;

import com.letv.core.log.Logger;
import com.letv.coresdk.async.HttpAsyncThreadPool;
import com.letv.core.utils.ContextProvider;
import com.letv.lib.core.utils.AppConfigUtils;
import com.letv.lib.core.utils.LeCommonUtils;
import com.letv.pp.func.CdeHelper;
import com.letv.pp.listener.OnServiceConnectionListener;
import com.letv.tv.lib.config.AppFeature;
import com.letv.tv.player.VideoBuffering;
import com.letv.tv.verticaldetail.platform.Platform;

import java.util.HashSet;

public class CdeUtil {
    public static final int CDE_ERROR_RESULT_NULL = -12345;
    public static final int CDE_ERR_OVERLOAD_REJECT = 444;
    public static final int CDE_ERR_OVERLOAD_LOW_STREAM = 445;
    public static final int CDE_PORT = 6991;
    /**
     * Limit on consecutive automatic restarts after a disconnect; each successful connection
     * resets the count to zero.
     */
    private static int MAX_RESTART_TIME = 5;

    /**
     * At most one listener is held at a time; onRemoved tells it that it was replaced or removed,
     * and onStartFail receives the disconnect argument.
     */
    public interface CdeServiceStateListener {
        public void onStartSuccess();

        public void onStartFail(int errorCode);

        public void onRemoved();
    }

    /**
     * Only STARTING and CONNECTED count as started, so startCde from NONE, DISCONNECT or STOPPING
     * begins a new start.
     */
    public enum CdeState {
        CDE_STATE_NONE, //NONE
        CDE_STATE_STARTING, //STARTING
        CDE_STATE_CONNECTED, //connect success
        CDE_STATE_DISCONNECT, //onServiceDisconnected
        CDE_STATE_STOPPING, //the cde is stopping
    }

    public interface CdeReadyListener{
        void onCdeReady();
    }

    public interface GetHelpNumberCallback {
        public void onGetHelpNumber(String helpNumber, String shortHelpNumber);
    }

    private static final int APP_ID = 2000;
    private static final int APP_ID_CIBN = 2003;
    private static final int APP_ID_MGTV = 2004;
    private static final String TAG = "cde";

    /**
     * The state is static but set by the instance, so the constructor's log prints null before it
     * is first set to NONE.
     */
    private static CdeState mCurCdeState;
    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance lazily under the JVM's class-initialisation locking.
     */
    private static class SingletonHolder{
        private static final CdeUtil INSTANCE = new CdeUtil();
    }
    public static CdeUtil getInstance(){
        return SingletonHolder.INSTANCE;
    }
    private static CdeUtil mInstance = null;

    private CdeUtil(){
        showLog("getInstance curState :" + mCurCdeState);
        mCurCdeState = CdeState.CDE_STATE_NONE;
    }

    public CdeState getCurCdeState() {
        showLog("getCurCdeState curState :" + mCurCdeState);
        return mCurCdeState;
    }

    public void resetCdeState() {
        setCdeState(CdeState.CDE_STATE_NONE);
    }

    private void setCdeState(CdeState state) {
        showLog("setCdeState oldState :" + mCurCdeState + " newState :" + state);
        mCurCdeState = state;
    }

    private boolean isCdeStart() {
        boolean isStart = (mCurCdeState == CdeState.CDE_STATE_STARTING || mCurCdeState == CdeState.CDE_STATE_CONNECTED);
        showLog("isCdeStart :" + isStart);
        return isStart;
    }

    public boolean isCdeReady() {
        boolean isReady = mCurCdeState == CdeState.CDE_STATE_CONNECTED;
        showLog("isCdeReady :" + isReady);
        return isReady;
    }

    private static final int CHANNEL_COUNT = 2;
    private int mRestartTime = 0;
    private CdeHelper mCdeHelper;
    /**
     * A set, so a listener added twice (by equals) is notified once per connection; stopCde does
     * not clear it.
     */
    private final HashSet<CdeReadyListener> mCdeReadyListeneres = new HashSet<>();
    private CdeReadyListener mReadyLisener = null;
    private boolean mIsReady = false;
    /**
     * Drives the state machine from helper callbacks; stopCde detaches it so that stopping causes
     * no restart.
     */
    private final OnServiceConnectionListener cdeConnectionListener = new OnServiceConnectionListener() {

        @Override
        public void onServiceConnected() {
            showLog("onServiceConnected curState :" + getCurCdeState() +
                    " this :" + cdeConnectionListener);
            setCdeState(CdeState.CDE_STATE_CONNECTED);
            if (curCdeServiceStateListener != null) {
                curCdeServiceStateListener.onStartSuccess();
            }
            if (mReadyLisener != null) {
                mReadyLisener.onCdeReady();
            }
            // A copy is iterated so that a callback can add or remove listeners without disturbing
            // the loop.
            for (CdeReadyListener cdeReadyListener :
                    (HashSet<CdeReadyListener>) mCdeReadyListeneres.clone()) {
                cdeReadyListener.onCdeReady();
            }
            mRestartTime = 0;
        }

        @Override
        public void onServiceDisconnected(int arg) {
            showLog("onServiceDisconnected curState :" + getCurCdeState() +
                    " this :" + cdeConnectionListener);
            setCdeState(CdeState.CDE_STATE_DISCONNECT);
            if (curCdeServiceStateListener != null) {
                curCdeServiceStateListener.onStartFail(arg);
            }
            // With the limit 5, disconnects 1 to 5 in a row each call startCde (the DISCONNECT
            // state lets it proceed); the sixth only logs.
            mRestartTime++;
            if (mRestartTime <= MAX_RESTART_TIME) {
                showLog("cde service disconnected , restart cde service time :" + mRestartTime);
                startCde();
            } else {
                showLog("cde service disconnected , restart cde service time out :" + mRestartTime);
            }
        }
    };
    private CdeServiceStateListener curCdeServiceStateListener = null;

    /**
     * The previous listener gets onRemoved before being replaced, even when the same listener is
     * passed again.
     */
    public void addCurCdeServiceStateListener(CdeServiceStateListener listener) {
        if (curCdeServiceStateListener != null) {
            curCdeServiceStateListener.onRemoved();
        }
        curCdeServiceStateListener = listener;
    }

    public void removeCurCdeServiceStateListener() {
        if (curCdeServiceStateListener != null) {
            curCdeServiceStateListener.onRemoved();
        }
        curCdeServiceStateListener = null;
    }

    /**
     * Whatever flag is passed, the state returns to NONE, so the next startCde performs a full
     * start.
     */
    public void setHasStartedCde(boolean flag) {
        showLog("resetCdeState");
        resetCdeState();
    }

    /**
     * Falls back to CDE_PORT until the helper exists.
     */
    public long getCdePort() {
        long port = CDE_PORT;
        if (mCdeHelper != null) {
            port = mCdeHelper.getServicePort();
        }
        showLog("getCdePort :" + port);
        return port;
    }

    /**
     * Joins version and port with a space; a null version becomes empty, e.g. version null and
     * port 6991 give " 6991", and no helper gives "".
     */
    public String getCdeInfo() {
        String info = "";
        if (mCdeHelper != null) {
            String version = mCdeHelper.getServiceVersion();
            info = (version == null ? "":version) + " " + mCdeHelper.getServicePort();
        }
        showLog("getCdeInfo :" + info);
        return info;
    }

    /**
     * Unlike getCdeInfo, a null version from the helper is returned as is.
     */
    public String getCdeVersion() {
        String version = "";
        if (mCdeHelper != null) {
            version = mCdeHelper.getServiceVersion();
        }
        showLog("getCdeVersion :" + version);
        return version;
    }

    public int getAppId() {
        return Platform.get().getAppId();
    }

    public boolean isReady() {
        return isCdeReady();
    }

    /**
     * Holds a single listener that each call replaces; stopCde clears it.
     */
    public void registerReadyLisener(CdeReadyListener cdeReadyLisener) {
        showLog("registerReadyLisener readyLisener :" + cdeReadyLisener);
        mReadyLisener = cdeReadyLisener;
    }

    public void unregisterReadyLisener() {
        showLog("unregisterReadyLisener");
        mReadyLisener = null;
    }

    public void addRegisterReadyListener(CdeReadyListener listener) {
        if (listener != null) {
            mCdeReadyListeneres.add(listener);
        }
    }

    public void removeRegisterReadyListener(CdeReadyListener listener) {
        if (listener != null) {
            mCdeReadyListeneres.remove(listener);
        }
    }

    /**
     * Returns early if a start is under way or done, so repeated calls do not restart a running
     * service.
     */
    public void startCde() {
        showLog("startCde curState :" + getCurCdeState());
        if (isCdeStart()) {
            showLog("cde is already start or staring");
            return;
        }
        // Outside the main process, the state is forced to NONE and nothing starts.
        if (!LeCommonUtils.isMainProcess(ContextProvider.getAppContext())) {
            setCdeState(CdeState.CDE_STATE_NONE);
            showLog("do not start cde service out of com.letv.tv");
            return;
        }
        setCdeState(CdeState.CDE_STATE_STARTING);
        showLog("startCde just now , this :" + this);
        // The helper is created once with the parameters from buildStartCdeParams; later restarts
        // reuse it without rebuilding them.
        if (mCdeHelper == null) {
            mCdeHelper = CdeHelper.getInstance(ContextProvider.getApplicationContext(), buildStartCdeParams());
            showLog("get cdeHelper");
        }
        // Re-attached on each start because stopCde sets it to null.
        mCdeHelper.setOnServiceConnectionListener(cdeConnectionListener);
        mCdeHelper.start();
        // If the helper reports completion at once, the state becomes CONNECTED here without
        // notifying any listener; only onServiceConnected notifies.
        if (mCdeHelper.isStartComplete()) {
            showLog("startCde isStartComplete");
            setCdeState(CdeState.CDE_STATE_CONNECTED);

        }
    }

    /**
     * Marks STOPPING first and drops both single listeners (the state listener gets onRemoved)
     * before detaching the connection listener and stopping the helper.
     */
    public void stopCde() {
        showLog("stopCde curState :" + getCurCdeState());
        setCdeState(CdeState.CDE_STATE_STOPPING);
        unregisterReadyLisener();
        removeCurCdeServiceStateListener();
        if (mCdeHelper != null) {
            mCdeHelper.setOnServiceConnectionListener(null);
            mCdeHelper.stop();
        }
    }



    /**
     * Buffering is keyed by the second element of the play-url pair; without a helper or urls it
     * only logs and returns.
     */
    public void startBuffer(VideoBuffering videoBuffering) {
        if (mCdeHelper == null || videoBuffering == null || videoBuffering.getPlayUrls() == null) {
            showLog("startBuffer fail");
            return;
        }
        String url = videoBuffering.getPlayUrls().second;
        showLog("startBuffer url :" + url);
        mCdeHelper.startBuffer(url);
    }

    /**
     * Uses the same url key as startBuffer and silently does nothing when a helper, the buffering
     * object or its urls are missing.
     */
    public void stopBuffer(VideoBuffering videoBuffering) {
        if (mCdeHelper == null || videoBuffering == null || videoBuffering.getPlayUrls() == null) {
            return;
        }
        String url = videoBuffering.getPlayUrls().second;
        showLog("stopBuffer url :" + url);
        mCdeHelper.stopBuffer(url);
    }

    /**
     * Returns 0 when there is no helper or no urls; otherwise it returns the helper's value for
     * the second url.
     */
    public long getStateDownloadedDuration(VideoBuffering videoBuffering) {
        long duration = 0;
        if (mCdeHelper == null || videoBuffering == null || videoBuffering.getPlayUrls() == null) {

        }else {
            String url = videoBuffering.getPlayUrls().second;
            duration = mCdeHelper.getStateDownloadedDuration(url);
            showLog("getStateDownloadedDuration duration :" + duration + " url :" + url);
        }
        return duration;
    }

    /**
     * Same guard and url key as getStateDownloadedDuration, also defaulting to 0.
     */
    public long getStateLastReceiveSpeed(VideoBuffering videoBuffering) {
        long speed = 0;
        if (mCdeHelper == null || videoBuffering == null || videoBuffering.getPlayUrls() == null) {

        } else {
            String url = videoBuffering.getPlayUrls().second;
            speed = mCdeHelper.getStateLastReceiveSpeed(url);
            showLog("getStateLastReceiveSpeed speed :" + speed + " url :" + url);
        }
        return speed;
    }

    /**
     * Acts only when AppFeature.isUseCde is on, a helper exists and the url is non-null.
     */
    public void stopPlayUrl(String url) {
        if (AppFeature.isUseCde()) {
            showLog("stopPlayUrl :" + url);
            if (mCdeHelper != null){
                if (url != null) {
                    showLog("do stopPlay");
                    mCdeHelper.stopPlay(url);
                }
            }
        }
    }

    /**
     * Without a helper, the input url is returned unchanged.
     */
    public String getLinkShellUrl(String url) {
        String ref;
        if (mCdeHelper != null) {
            ref = mCdeHelper.getLinkshellUrl(url);
        } else {
            ref = url;
        }
        showLog("getLinkShellUrl path :" + url +" url :" + ref);
        return ref;
    }

    /**
     * The extra parameters are built from playMediaFormat and the position, preceded by
     * "ext=m3u8&" when isAppendM3U8 is set.
     */
    public String getPlayUrlSync(String linkShellUrl, boolean isAppendM3U8, String playMediaFormat, int position) {
        showLog("getPlayUrlSync, "+" linkShellUrl: "+linkShellUrl+", appendM3U8: "+isAppendM3U8+ ", playMediaFormat: "+playMediaFormat + ", startPos: "+position);
        if (mCdeHelper == null) {
            showLog("getPlayUrlSync RuntimeException");
            throw new RuntimeException("CDE is not started when getPlayUrlSync()");
        }

        // Example: isAppendM3U8 true, format "fmt", position 30 gives the extra string
        // "ext=m3u8&fmt&playpos=30".
        String url = mCdeHelper.getPlayUrlSync(linkShellUrl, ((isAppendM3U8 ? "ext=m3u8&" : "") + playMediaFormat + "&playpos=" + position));
        showLog("getPlayUrlSync url :" + url);
        return url;
    }

    /**
     * This overload takes no format string: true and position 10 give "ext=m3u8&playpos=10", and
     * false gives "playpos=10".
     */
    public String getPlayUrlFromP2p(String linkShellUrl, String taskID, boolean isAppendM3U8, int position) {
        showLog("getPlayUrlFromP2p, "+" linkShellUrl: "+linkShellUrl + ", taskId: " + taskID + ", isAppendM3U8: "+isAppendM3U8+ ", startPos: "+position);
        if (mCdeHelper == null) {
            showLog("getPlayUrlFromP2p RuntimeException");
            throw new RuntimeException("CDE is not started when getPlayUrlFromP2p()");
        }


        String url = mCdeHelper.getPlayUrl(linkShellUrl, taskID, (isAppendM3U8 ? "ext=m3u8&":"") + "playpos=" + position);
        showLog("getPlayUrlFromP2p url :" + url);
        return url;
    }

    /**
     * Puts the format first, e.g. "fmt" and 5 give "fmt&playpos=5"; no m3u8 prefix is added.
     */
    public String getPlayUrlFromP2p(String linkShellUrl, String taskID, String playMediaFormat, int position) {
        showLog("getPlayUrlFromP2p, "+" linkShellUrl: "+linkShellUrl + ", taskId: " + taskID + ", playMediaFormat: "+playMediaFormat+ ", startPos: "+position);
        if (mCdeHelper == null) {
            showLog("getPlayUrlFromP2p RuntimeException");
            throw new RuntimeException("CDE is not started when getPlayUrlFromP2p()");
        }
        String url = mCdeHelper.getPlayUrl(linkShellUrl, taskID, playMediaFormat + "&playpos=" + position);
        showLog("getPlayUrlFromP2p url :" + url);
        return url;
    }

    /**
     * Live urls always use the fixed extra "ext=m3u8" and no position.
     */
    public String getLiveUrlSync(String linkShellUrl) {
        if (mCdeHelper == null) {
            showLog("getLiveUrlSync RuntimeException");
            throw new RuntimeException("CDE is not started when getLiveUrlSync()");
        }
        String url = mCdeHelper.getPlayUrlSync(linkShellUrl, "ext=m3u8");
        showLog("getLiveUrlSync linkshellUrl :" + linkShellUrl + " url :" + url);
        return url;
    }

    /**
     * Passes an empty task id with the same fixed "ext=m3u8" extra.
     */
    public String getLivePlayUrlFromP2p(String linkShellUrl) {
        if (mCdeHelper == null) {
            showLog("getLivePlayUrlFromP2p RuntimeException");
            throw new RuntimeException("CDE is not started when getLivePlayUrlFromP2p()");
        }
        String url = mCdeHelper.getPlayUrl(linkShellUrl, "", "ext=m3u8");
        showLog("getLivePlayUrlFromP2p path :" + linkShellUrl + " url :" + url);
        return url;
    }

    /**
     * Without a helper, the callback is called right away on the caller's thread with two nulls;
     * otherwise it runs after the background query finishes.
     */
    public void getHelpNumber(String phoneNumber, GetHelpNumberCallback callback) {
        showLog("getHelpNumber phoneNumber :" + phoneNumber);
        if (mCdeHelper == null) {
            callback.onGetHelpNumber(null, null);
        } else {
            new GetHelpNumberTask(mCdeHelper, callback)
                    .executeOnExecutor(HttpAsyncThreadPool.getThreadPoolInstance(), phoneNumber);
        }
    }

    /**
     * Keeps the helper passed in at creation time, so a helper set later does not affect a running
     * task.
     */
    private static class GetHelpNumberTask extends AsyncTask<String, Void, String> {

        private final CdeHelper mCdeHelper;
        private final GetHelpNumberCallback mCallback;

        public GetHelpNumberTask(CdeHelper cdeHelper, GetHelpNumberCallback callback) {
            mCdeHelper = cdeHelper;
            mCallback = callback;
        }

        /**
         * Only the first argument is queried; extra arguments are ignored.
         */
        protected String queryHelpNumber(String... vuids) {
            return mCdeHelper.getHelpNumber(vuids[0]);
        }

        /**
         * Passes the full number and its short form to the callback.
         */
        protected void deliverResult(String helpNumber) {
            super.onPostExecute(helpNumber);
            mCallback.onGetHelpNumber(helpNumber, getShortHelpNumber(helpNumber));
        }

        @Override
        protected String doInBackground(String... vuids) {
            return queryHelpNumber(vuids);
        }

        @Override
        protected void onPostExecute(String helpNumber) {
            deliverResult(helpNumber);
        }
    }

    private static final int HELP_NUMBER_SHORT_LENGTH = 6;

    /**
     * Keeps the last six characters, e.g. "0123456789" (length 10) gives substring(4) = "456789";
     * six or fewer are returned whole, and null gives null.
     */
    private static String getShortHelpNumber(String src) {
        String dst = null;
        if (src != null) {
            int length = src.length();
            if (length > HELP_NUMBER_SHORT_LENGTH) {
                dst = src.substring(length - HELP_NUMBER_SHORT_LENGTH);
            } else {
                dst = src;
            }
        }
        return dst;
    }

    /**
     * With neither broadcast flag set, the result is
     * "port=6991&app_id=2000&ostype=android&channel_default_multi=1&channel_max_count=2". CIBN is
     * checked before MGTV and also adds a root_domain.
     */
    private String buildStartCdeParams() {
        String params = "port=" + CDE_PORT + "&app_id=" + APP_ID;
        if (AppConfigUtils.isCibnBroadcast()) {
            params = "port=" + CDE_PORT + "&app_id=" + APP_ID_CIBN + "&root_domain=cibn";
        } else if (AppConfigUtils.isMgtvBroadcast()) {
            params = "port=" + CDE_PORT + "&app_id=" + APP_ID_MGTV + "&root_domain=mgtv";
        }
        params += "&ostype=android&channel_default_multi=1&channel_max_count=" + CHANNEL_COUNT ;
        return params;
    }

    /**
     * Every log line appends the helper, this instance and the process id, which tells entries
     * from different processes apart.
     */
    private void showLog(String message) {
        Logger.d(TAG, message + " mCdeHelper :" + mCdeHelper + " this :" + this
                + " processId :" + android.os.Process.myPid());
    }

}
