/*
 * Manages one CDE service through CdeHelper and exposes its URL, buffering and help-number
 * queries. startCde creates the helper once, attaches cdeConnectionListener and moves a shared
 * static state from NONE to STARTING. The listener then moves the state to CONNECTED or DISCONNECT
 * and fans the result out to one service-state listener, one ready listener, a set of ready
 * listeners and a one-shot init listener posted to the main thread. Disconnects restart the
 * service up to MAX_RESTART_TIME times before the init listener hears of failure. URL and buffer
 * methods delegate to the helper, falling back to defaults or throwing when no helper exists.
 */
package com.letv.tv.component.cde;

import android.os.AsyncTask;

import com.letv.core.log.Logger;
import com.letv.core.thread.AsyncThreadPool;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.pp.func.CdeHelper;
import com.letv.pp.listener.OnServiceConnectionListener;
import com.letv.tv.LetvShellTool;

import java.util.HashSet;

public class CdeUtil {

    private static final String TAG = "CdeUtil";

    public static final int CDE_ERR_OVERLOAD_REJECT = 444;
    public static final int CDE_ERROR_RESULT_NULL = -12345;
    /**
     * Sent as channel_max_count in the start parameters.
     */
    private static final int CHANNEL_COUNT = 1;
    /**
     * Upper bound on automatic restarts after disconnects. mRestartTime is compared with <=, so
     * five restarts are tried and the sixth consecutive disconnect reports failure.
     */
    private static final int MAX_RESTART_TIME = 5;
    /**
     * Extra ready listeners beside mReadyLisener. Because this is a HashSet, adding the same
     * listener twice keeps one entry.
     */
    private final HashSet<CdeReadyListener> mCdeReadyListeneres = new HashSet<CdeUtil.CdeReadyListener>();
    /**
     * Requested port in the start parameters; it is also the value getCdePort reports until a
     * helper exists.
     */
    public final int CDE_PORT = 6991;
    /**
     * Counts disconnects since the last successful connect; only onServiceConnected resets it.
     */
    private int mRestartTime = 0;
    /**
     * Number of trailing characters kept by getShortHelpNumber.
     */
    private static final int HELP_NUMBER_SHORT_LENGTH = 6;
    private CdeReadyListener mReadyLisener = null;
    /**
     * Static, so together with the singleton there is one state for the whole process.
     */
    private static CdeState mCurCdeState;
    /**
     * Created lazily by the first startCde in the main process and reused by every later start, so
     * the start parameters are built only once.
     */
    private CdeHelper mCdeHelper;
    /**
     * One-shot listener set by initCde. Each notification path clears it after delivering, so it
     * gets at most one success or failure.
     */
    private LetvShellTool.LetvInitListener mLetvInitListener;

    private enum CdeState {
        CDE_STATE_NONE, CDE_STATE_STARTING, CDE_STATE_CONNECTED, CDE_STATE_DISCONNECT, CDE_STATE_STOPPING;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final CdeUtil INSTANCE = new CdeUtil();
    }

    public static CdeUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private CdeUtil() {
        // Logs the static state before it is forced to NONE.
        showLog("getInstance curState :" + mCurCdeState);
        mCurCdeState = CdeState.CDE_STATE_NONE;
    }

    public String getAppId() {
        return "2204";
    }

    /**
     * Receives connect and disconnect events from CdeHelper; stopCde detaches it before stopping.
     */
    private final OnServiceConnectionListener cdeConnectionListener = new OnServiceConnectionListener() {

        @Override
        public void onServiceConnected() {
            showLog("onServiceConnected curState :" + getCurCdeState() + " this :" + cdeConnectionListener);

            // The state is set before anyone is notified, so listeners that call isCdeReady or
            // re-enter startCde already see CONNECTED.
            setCdeState(CdeState.CDE_STATE_CONNECTED);
            if (curCdeServiceStateListener != null) {
                curCdeServiceStateListener.onStartSuccess();
            }
            if (mReadyLisener != null) {
                mReadyLisener.onCdeReady();
            }
            // Iterates over a clone so a listener may add or remove itself from
            // mCdeReadyListeneres during the callback without a ConcurrentModificationException.
            for (CdeReadyListener listener : (HashSet<CdeReadyListener>) mCdeReadyListeneres.clone()) {
                listener.onCdeReady();
            }
            if (mLetvInitListener != null) {
                // Delivered on the main thread. The null check is repeated inside run because
                // another posted runnable may already have consumed and cleared the listener.
                HandlerUtils.getMainHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        if (mLetvInitListener != null) {
                            mLetvInitListener.onSuccess();
                            mLetvInitListener = null;
                        }
                    }
                });
            }
            // A successful connect restores the retry budget, so the next disconnect counts from
            // one again.
            mRestartTime = 0;
        }

        @Override
        public void onServiceDisconnected(final int errorCode) {
            showLog("onServiceDisconnected curState :" + getCurCdeState() + " this :" + cdeConnectionListener);

            setCdeState(CdeState.CDE_STATE_DISCONNECT);
            // The service-state listener hears every disconnect as a start failure, even when a
            // restart follows.
            if (curCdeServiceStateListener != null) {
                curCdeServiceStateListener.onStartFail(errorCode);
            }

            // Example: after five disconnects with no connect in between, mRestartTime is 5 and
            // startCde runs again. The sixth disconnect makes it 6, which exceeds the limit, so no
            // restart happens and a pending init listener gets onFailed with the error code.
            mRestartTime++;
            if (mRestartTime <= MAX_RESTART_TIME) {
                showLog("cde service disconnected , restart cde service time :" + mRestartTime);
                startCde();
            } else {
                showLog("cde service disconnected , restart cde service time out :" + mRestartTime);
                if (mLetvInitListener != null) {
                    HandlerUtils.getMainHandler().post(new Runnable() {

                        @Override
                        public void run() {
                            if (mLetvInitListener != null) {
                                mLetvInitListener.onFailed(errorCode, "cde service disconnected!");
                                mLetvInitListener = null;
                            }
                        }
                    });
                }
            }
        }
    };

    public CdeState getCurCdeState() {
        showLog("getCurCdeState curState :" + mCurCdeState);
        return mCurCdeState;
    }

    public void resetCdeState() {
        setCdeState(CdeState.CDE_STATE_NONE);
    }

    private void setCdeState(CdeState cdeState) {
        showLog("setCdeState oldState :" + mCurCdeState + " newState :" + cdeState);
        mCurCdeState = cdeState;
    }

    /**
     * STARTING counts as started, so a second startCde while the first is pending does not start
     * the helper twice.
     */
    private boolean isCdeStart() {
        boolean isCdeStart = mCurCdeState == CdeState.CDE_STATE_STARTING //
                        || mCurCdeState == CdeState.CDE_STATE_CONNECTED;
        showLog("isCdeStart :" + isCdeStart);
        return isCdeStart;
    }

    public boolean isCdeReady() {
        boolean isCdeReady = mCurCdeState == CdeState.CDE_STATE_CONNECTED;
        showLog("isCdeReady :" + isCdeReady);
        return isCdeReady;
    }

    public interface CdeServiceStateListener {
        public void onStartSuccess();

        public void onStartFail(int errorCode);

        public void onRemoved();
    }

    private CdeServiceStateListener curCdeServiceStateListener = null;

    /**
     * Only one service-state listener is held; the one being replaced is told through onRemoved.
     */
    public void addCurCdeServiceStateListener(CdeServiceStateListener listener) {
        if (curCdeServiceStateListener != null) {
            curCdeServiceStateListener.onRemoved();
        }
        curCdeServiceStateListener = listener;
    }

    /**
     * The removed listener also gets onRemoved, so a listener that removes itself receives that
     * callback too.
     */
    public void removeCurCdeServiceStateListener() {
        if (curCdeServiceStateListener != null) {
            curCdeServiceStateListener.onRemoved();
        }
        curCdeServiceStateListener = null;
    }

    /**
     * Only resets the state to NONE, which lets the next startCde take the full start path.
     */
    public void setHasStartedCde() {
        showLog("resetCdeState");
        resetCdeState();
    }

    /**
     * Returns the port the helper reports once it exists, otherwise the configured 6991.
     */
    public long getCdePort() {
        long port = CDE_PORT;
        if (mCdeHelper != null) {
            port = mCdeHelper.getServicePort();
        }
        showLog("getCdePort :" + port);
        return port;
    }

    public String getCdeInfo() {
        String info = "";
        if (mCdeHelper != null) {
            String version = mCdeHelper.getServiceVersion();
            // Version and port separated by a space. A null version becomes empty, giving for
            // example " 6991".
            info = (version == null ? "" : version) + " " + mCdeHelper.getServicePort();
        }
        showLog("getCdeInfo :" + info);
        return info;
    }

    public String getCdeVersion() {
        String version = "";
        if (mCdeHelper != null) {
            version = mCdeHelper.getServiceVersion();
        }
        showLog("getCdeVersion :" + version);
        return version;
    }

    public boolean isReady() {
        return isCdeReady();
    }

    /**
     * Single-slot ready listener: registering replaces the previous one without notice, and
     * stopCde clears it.
     */
    public void registerReadyLisener(CdeReadyListener readyLisener) {
        showLog("registerReadyLisener readyLisener :" + readyLisener);
        mReadyLisener = readyLisener;
    }

    public void unregisterReadyLisener() {
        showLog("unregisterReadyLisener");
        mReadyLisener = null;
    }

    /**
     * Null is ignored. Unlike the single slot, stopCde does not clear these listeners.
     */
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

    public interface CdeReadyListener {
        public void onCdeReady();
    }

    /**
     * Stores the init listener before starting so that whichever path answers can notify it: an
     * already-started state, a connect, or the final failed restart.
     */
    public void initCde(LetvShellTool.LetvInitListener listener) {
        mLetvInitListener = listener;
        startCde();
    }

    public void startCde() {
        showLog("startCde curState :" + getCurCdeState());
        // Already starting or connected: nothing is restarted, and a pending init listener is told
        // it succeeded.
        if (isCdeStart()) {
            showLog("cde is already start or staring");
            if (mLetvInitListener != null) {
                HandlerUtils.getMainHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        if (mLetvInitListener != null) {
                            mLetvInitListener.onSuccess();
                            mLetvInitListener = null;
                        }
                    }
                });
            }
        } else {
            int myPid = android.os.Process.myPid();
            int myPid2 = SystemUtil.getProcessId();
            showLog("myPid1 :" + myPid + " myPid2 :" + myPid2);
            // When android.os.Process.myPid differs from SystemUtil.getProcessId, the state stays
            // NONE and no helper is created or started.
            if (myPid != myPid2) {
                // 只在主进程中启动cde
                setCdeState(CdeState.CDE_STATE_NONE);
                showLog("do not start cde service out of com.letv.tv");
            } else {
                setCdeState(CdeState.CDE_STATE_STARTING);
                showLog("startCde just now , this :" + this);

                // The parameters are only read on first creation; later restarts reuse the same
                // helper.
                if (mCdeHelper == null) {
                    mCdeHelper = CdeHelper.getInstance(ContextProvider.getApplication(), buildStartCdeParams());
                    showLog("get cdeHelper");
                }

                // Attached before start so the helper already has the listener when it reports the
                // connection.
                mCdeHelper.setOnServiceConnectionListener(cdeConnectionListener);
                mCdeHelper.start();
                // When the helper reports completion right away, the state goes straight to
                // CONNECTED. The ready listeners are not notified from here.
                if (mCdeHelper.isStartComplete()) {
                    showLog("startCde isStartComplete");
                    setCdeState(CdeState.CDE_STATE_CONNECTED);
                }
            }
        }
    }

    public void stopCde() {
        showLog("stopCde curState :" + getCurCdeState());
        // STOPPING is not counted by isCdeStart, so a later startCde starts the service again.
        setCdeState(CdeState.CDE_STATE_STOPPING);
        unregisterReadyLisener();
        removeCurCdeServiceStateListener();
        if (mCdeHelper != null) {
            // Detached before stop so that a disconnect raised by stopping does not reach
            // cdeConnectionListener and set off its restart logic.
            mCdeHelper.setOnServiceConnectionListener(null);
            mCdeHelper.stop();
        }
    }

    /**
     * Buffering works on the second element of the VideoBuffering play URL pair. A missing helper,
     * object or URL pair only logs a failure.
     */
    public void startBuffer(VideoBuffering videoBuffering) {
        if (mCdeHelper != null && videoBuffering != null && videoBuffering.getPlayUrls() != null) {
            String flvUrl = videoBuffering.getPlayUrls().second;
            showLog("startBuffer url :" + flvUrl);
            mCdeHelper.startBuffer(flvUrl);
        } else {
            showLog("startBuffer fail");
        }
    }

    public void stopBuffer(VideoBuffering videoBuffering) {
        if (mCdeHelper != null && videoBuffering != null && videoBuffering.getPlayUrls() != null) {
            String flvUrl = videoBuffering.getPlayUrls().second;
            showLog("stopBuffer url :" + flvUrl);
            mCdeHelper.stopBuffer(flvUrl);
        }
    }

    /**
     * Returns 0 when the helper, the object or its URLs are missing, which callers cannot tell
     * apart from nothing downloaded.
     */
    public long getStateDownloadedDuration(VideoBuffering videoBuffering) {
        long duration = 0;
        if (mCdeHelper != null && videoBuffering != null && videoBuffering.getPlayUrls() != null) {
            String flvUrl = videoBuffering.getPlayUrls().second;
            duration = mCdeHelper.getStateDownloadedDuration(flvUrl);
            showLog("getStateDownloadedDuration duration :" + duration + " url :" + flvUrl);
        }
        return duration;
    }

    public long getStateLastReceiveSpeed(VideoBuffering videoBuffering) {
        long speed = 0;
        if (mCdeHelper != null && videoBuffering != null && videoBuffering.getPlayUrls() != null) {
            String flvUrl = videoBuffering.getPlayUrls().second;
            speed = mCdeHelper.getStateLastReceiveSpeed(flvUrl);
            showLog("getStateLastReceiveSpeed speed :" + speed + " url :" + flvUrl);
        }
        return speed;
    }

    public void stopPlayUrl(String url) {
        showLog("stopPlayUrl :" + url);
        if (mCdeHelper != null && url != null) {
            showLog("do stopPlay");
            mCdeHelper.stopPlay(url);
        }
    }

    /**
     * Without a helper the original URL is returned unchanged.
     */
    public String getLinkShellUrl(String originalUrl) {
        String url = originalUrl;
        if (mCdeHelper != null) {
            url = mCdeHelper.getLinkshellUrl(originalUrl);
        }
        showLog("getLinkShellUrl path :" + originalUrl + " url :" + url);
        return url;
    }

    public String getPlayUrlSync(String linkshellUrl, boolean isM3u8, String playId, int startPosition) {
        showLog("getPlayUrlSync, "
                + " linkShellUrl: " + linkshellUrl
                + ", appendM3U8: " + isM3u8
                + ", playMediaFormat: " + playId
                + ", startPos: " + startPosition);

        // Unlike the buffer queries, the play URL methods throw instead of returning a default
        // when startCde has never created the helper.
        if (mCdeHelper == null) {
            showLog("getPlayUrlSync RuntimeException");
            throw new RuntimeException("CDE is not started when getPlayUrlSync()");
        }
        // Example: isM3u8 true, playId "abc" and startPosition 30 give "ext=m3u8&abc&playpos=30";
        // with isM3u8 false the result is "abc&playpos=30". playId is inserted as a raw query
        // fragment.
        String playUrl = mCdeHelper.getPlayUrlSync(linkshellUrl, (isM3u8 ? "ext=m3u8&" : "") + playId + "&playpos=" + startPosition);
        showLog("getPlayUrlSync url :" + playUrl);
        return playUrl;
    }

    public String getPlayUrlFromP2p(String linkshellUrl, String playId, boolean append, int startPosition) {
        showLog("getPlayUrlFromP2p, "
                + " linkShellUrl: " + linkshellUrl
                + ", taskId: " + playId
                + ", isAppendM3U8: " + append
                + ", startPos: " + startPosition);

        if (mCdeHelper == null) {
            showLog("getPlayUrlFromP2p RuntimeException");
            throw new RuntimeException("CDE is not started when getPlayUrlFromP2p()");
        }

        // Here playId goes to the helper as its own argument. For example, append true and
        // startPosition 30 give "ext=m3u8&playpos=30".
        String url = mCdeHelper.getPlayUrl(linkshellUrl, playId, (append ? "ext=m3u8&" : "") + "playpos=" + startPosition);
        showLog("getPlayUrlFromP2p url :" + url);
        return url;
    }

    public String getLivePlayUrlFromP2p(String linkShellUrl) {
        if (mCdeHelper == null) {
            showLog("getLivePlayUrlFromP2p RuntimeException");
            throw new RuntimeException("CDE is not started when getLivePlayUrlFromP2p()");
        }
        // Live streams always ask for m3u8 with an empty id.
        String url = mCdeHelper.getPlayUrl(linkShellUrl, "", "ext=m3u8");
        showLog("getLivePlayUrlFromP2p path :" + linkShellUrl + " url :" + url);
        return url;
    }

    public String getLiveUrlSync(String linkshellUrl) {
        if (mCdeHelper == null) {
            showLog("getLiveUrlSync RuntimeException");
            throw new RuntimeException("CDE is not started when getLiveUrlSync()");
        }
        String url = mCdeHelper.getPlayUrlSync(linkshellUrl, "ext=m3u8");
        showLog("getLiveUrlSync linkshellUrl :" + linkshellUrl + " url :" + url);
        return url;
    }

    public interface GetHelpNumberCallback {
        public void onGetHelpNumber(String number, String shortNumber);
    }

    /**
     * Without a helper the callback is answered synchronously with two nulls. Otherwise the lookup
     * runs on the shared pool and the callback fires on the main thread from onPostExecute.
     */
    public void getHelpNumber(String phoneNumber, GetHelpNumberCallback callback) {
        showLog("getHelpNumber phoneNumber :" + phoneNumber);
        if (mCdeHelper == null) {
            callback.onGetHelpNumber(null, null);
        } else {
            GetHelpNumberTask task = new GetHelpNumberTask(mCdeHelper, callback);
            task.executeOnExecutor(AsyncThreadPool.getThreadPoolInstance(), phoneNumber);
        }
    }

    /**
     * Keeps the last six characters: "4001234567" (length 10) becomes substring(4) = "234567".
     * Null and strings of six or fewer characters pass through unchanged.
     */
    private static String getShortHelpNumber(String number) {
        String shortNumber = number;
        if (shortNumber != null) {
            int length = shortNumber.length();
            if (length > HELP_NUMBER_SHORT_LENGTH) {
                shortNumber = shortNumber.substring(length - HELP_NUMBER_SHORT_LENGTH);
            }
        }
        return shortNumber;
    }

    /**
     * Static, so the task holds no reference to CdeUtil; it keeps the helper reference taken when
     * the task is created.
     */
    private static class GetHelpNumberTask extends AsyncTask<String, Void, String> {

        private final CdeHelper mCdeHelper;
        private final GetHelpNumberCallback mCallback;

        public GetHelpNumberTask(CdeHelper cdeHelper, GetHelpNumberCallback callback) {
            mCdeHelper = cdeHelper;
            mCallback = callback;
        }

        @Override
        protected String doInBackground(String... params) {
            return requestHelpNumber(params);
        }

        @Override
        protected void onPostExecute(String result) {
            deliverHelpNumber(result);
        }

        protected String requestHelpNumber(String... params) {
            // params[0] is the phone number passed to executeOnExecutor.
            return mCdeHelper.getHelpNumber(params[0]);
        }

        protected void deliverHelpNumber(String result) {
            super.onPostExecute(result);
            mCallback.onGetHelpNumber(result, getShortHelpNumber(result));
        }
    }

    /**
     * Builds the query-style start string, for example
     * port=6991&app_id=2204&root_domain=cibn&ostype=android&channel_default_multi=0&channel_max_count=1&log_type=4&log_file=
     * followed by the CDE log path.
     */
    private String buildStartCdeParams() {
        StringBuilder params = new StringBuilder();
        params.append("port=");
        params.append(CDE_PORT);
        params.append("&app_id=");
        params.append(getAppId());
        params.append("&root_domain=");
        params.append("cibn");
        params.append("&ostype=");
        params.append("android");

        params.append("&channel_default_multi=0");
        params.append("&channel_max_count=");
        params.append(CHANNEL_COUNT);

        params.append("&log_type=");
        params.append(4);
        params.append("&log_file=");
        params.append(Logger.getCDELog());

        return params.toString();
    }

    /**
     * Each line carries the helper, this object and the process id, which makes starts from
     * different processes visible in the log.
     */
    private void showLog(String log) {
        Logger.i(TAG, log + " mCdeHelper :" + mCdeHelper + " this :" + this + " processId :" + android.os.Process.myPid());
    }

}
