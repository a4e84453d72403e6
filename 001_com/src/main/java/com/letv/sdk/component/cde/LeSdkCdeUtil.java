/*
 * Runs the CDE service as a process-wide singleton and delegates play-url, buffering, statistics
 * and help-number requests to its CdeHelper. startCde starts the helper only when the calling
 * process's pid matches the process named after the package, and records progress in the CdeState
 * field. The connection listener moves the state to CONNECTED or DISCONNECT and then notifies
 * listeners. These are the single current service-state listener, the single ready slot, the
 * ready-listener set and the init listener, and the init listener is answered once on the UI
 * thread. On disconnect it restarts the service up to MAX_RESTART_TIME times before reporting
 * failure. Delegates return a fallback when no helper exists, except the three play-url getters,
 * which throw.
 */
package com.letv.sdk.component.cde;

import android.os.AsyncTask;
import android.os.Process;

import com.letv.coresdk.async.HttpAsyncThreadPool;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.pp.func.CdeHelper;
import com.letv.pp.listener.OnServiceConnectionListener;
import com.letv.sdk.LetvShellTool;

import java.util.HashSet;
import com.letv.lib.core.utils.LeCommonUtils;

/**
 * cde相关
 */
public class LeSdkCdeUtil {

    private static final String TAG = "CdeUtil";

    public static final int CDE_ERROR_RESULT_NULL = -12345;

    /**
     * Default port, used in the start parameters and returned by getCdePort while no helper
     * exists.
     */
    public static final int CDE_PORT = 6991;

    /**
     * 最大启动CDE尝试次数
     */
    private static final int MAX_RESTART_TIME = 5;

    /**
     * The holder class is initialised only on the first call, and the JVM's class initialisation
     * guarantees that exactly one instance is created.
     */
    public static LeSdkCdeUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final LeSdkCdeUtil INSTANCE = new LeSdkCdeUtil();
    }

    /**
     * 超负荷拒绝
     */
    public static final int CDE_ERR_OVERLOAD_REJECT = 444;

    /**
     * 影响CDE启动模式的状态
     */
    private static CdeState mCurCdeState;
    /**
     * Counts disconnects since the last successful connection and is compared against
     * MAX_RESTART_TIME in onServiceDisconnected.
     */
    private int mRestartTime = 0;
    /**
     * Created lazily by startCde and only in the matching process; while it is null, delegates
     * fall back to defaults or throw.
     */
    private CdeHelper mCdeHelper;

    /**
     * Sets the shared state to CDE_STATE_NONE when the single instance is built.
     */
    private LeSdkCdeUtil() {
        showLog("getInstance curState :" + mCurCdeState);
        mCurCdeState = CdeState.CDE_STATE_NONE;
    }

    /**
     * CDE启动参数－app id
     */
    public String getAppId() {
        return "YOUR_CDE_APP_ID";
    }

    /**
     * 获取当前cde的状态
     */
    public CdeState getCurCdeState() {
        showLog("getCurCdeState curState :" + mCurCdeState);
        return mCurCdeState;
    }

    /**
     * 重置服务的状态为初始状态
     */
    public void resetCdeState() {
        setCdeState(CdeState.CDE_STATE_NONE);
    }

    /**
     * 设置服务的状态
     */
    private void setCdeState(CdeState newState) {
        showLog("setCdeState oldState :" + mCurCdeState + " newState :" + newState);
        mCurCdeState = newState;
    }

    /**
     * CDE是否已经启动
     * 
     * @return " true 已经/正在 启动("CDE_STATE_STARTING" 或 "CDE_STATE_CONNECTED") ; false 没有启动"
     */
    private boolean isCdeStart() {
        // CDE_STATE_STARTING counts as started, so a second startCde while a start is pending does
        // not start the helper again.
        boolean isCdeStart = mCurCdeState == CdeState.CDE_STATE_STARTING || mCurCdeState == CdeState.CDE_STATE_CONNECTED;
        showLog("isCdeStart :" + isCdeStart);
        return isCdeStart;
    }

    public boolean isCdeReady() {
        // Unlike isCdeStart, only CDE_STATE_CONNECTED counts, so a pending start is not ready.
        boolean isReady = mCurCdeState == CdeState.CDE_STATE_CONNECTED;
        showLog("isCdeReady :" + isReady);
        return isReady;
    }

    public interface CdeServiceStateListener {
        public void onStartSuccess();

        public void onStartFail(int errCode);

        public void onRemoved();
    }

    /**
     * 只保留当前最新的一个回调
     */
    public void addCurCdeServiceStateListener(CdeServiceStateListener listener) {
        // The replaced listener is told onRemoved before it is dropped, so at most one waiter is
        // active at a time.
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

    public void setHasStartedCde(boolean hasStarted) {
        showLog("resetCdeState");
        resetCdeState();
    }

    public long getCdePort() {
        // Without a helper this returns CDE_PORT (6991); with one, it returns the port the helper
        // reports.
        long port = CDE_PORT;
        if (mCdeHelper != null) {
            port = mCdeHelper.getServicePort();
        }
        showLog("getCdePort :" + port);
        return port;
    }

    public String getCdeInfo() {
        // Produces "version port", for example "1.0 6991", with an empty version part when the
        // helper returns null. It is an empty string when there is no helper.
        String cdeInfo = "";
        if (mCdeHelper != null) {
            String version = mCdeHelper.getServiceVersion();
            cdeInfo += (version == null ? "" : version) + " ";
            cdeInfo += mCdeHelper.getServicePort();
        }
        showLog("getCdeInfo :" + cdeInfo);
        return cdeInfo;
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
     * Single ready slot, separate from the listener set; a new registration overwrites it and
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
     * Add a CdeReadyListener which will be called when CDE is ready.
     * 
     * <p>
     * To unregister the ready listener, {@link #removeRegisterReadyListener(CdeReadyListener)} must be invoked.
     */
    public void addRegisterReadyListener(CdeReadyListener readyLisener) {
        // The HashSet keeps a listener only once, however often it is added, and ignores null.
        if (readyLisener != null) {
            mCdeReadyListeneres.add(readyLisener);
        }
    }

    /**
     * Remove the CdeReadyListener
     */
    public void removeRegisterReadyListener(CdeReadyListener readyLisener) {
        if (readyLisener != null) {
            mCdeReadyListeneres.remove(readyLisener);
        }
    }

    /**
     * Passed as channel_max_count in the start parameters.
     */
    private static final int CHANNEL_COUNT = 2;

    /**
     * CDE服务连接状态监听
     */
    private final OnServiceConnectionListener cdeConnectionListener = new OnServiceConnectionListener() {
        // The state is set to CONNECTED before any listener runs, so a listener that calls
        // isCdeReady sees true. The callbacks then run in order: the current state listener, the
        // ready slot, each set member, and finally the init listener on the UI thread.
        @Override
        public void onServiceConnected() {
            showLog("onServiceConnected curState :" + getCurCdeState() + " this :" + cdeConnectionListener);
            setCdeState(CdeState.CDE_STATE_CONNECTED);
            if (curCdeServiceStateListener != null) {
                curCdeServiceStateListener.onStartSuccess();
            }
            if (mReadyLisener != null) {
                mReadyLisener.onCdeReady();
            }
            // Iterating over a clone lets a listener add or remove itself during onCdeReady
            // without a ConcurrentModificationException on the live set.
            for (CdeReadyListener listener : (HashSet<CdeReadyListener>) mCdeReadyListeneres.clone()) {
                listener.onCdeReady();
            }
            if (mLetvInitListener != null) {
                // The null check is repeated inside run and the field is cleared afterwards, so
                // the init listener gets exactly one result even if several posts are queued.
                HandlerUtils.getUiThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLetvInitListener != null) {
                            mLetvInitListener.onSuccess();
                            mLetvInitListener = null;
                        }
                    }
                });
            }
            // A successful connection restores the full restart allowance.
            mRestartTime = 0;
        }

        // The current state listener receives onStartFail on every disconnect, even when a restart
        // follows.
        @Override
        public void onServiceDisconnected(final int errorCode) {
            showLog("onServiceDisconnected curState :" + getCurCdeState() + " this :" + cdeConnectionListener);
            setCdeState(CdeState.CDE_STATE_DISCONNECT);
            if (curCdeServiceStateListener != null) {
                curCdeServiceStateListener.onStartFail(errorCode);
            }
            // With MAX_RESTART_TIME 5, the first five disconnects without a connection in between
            // bring the counter to 1 through 5 and restart. The sixth brings it to 6 and reports
            // onFailed to the init listener instead.
            if (++mRestartTime <= MAX_RESTART_TIME) {
                showLog("cde service disconnected , restart cde service time :" + mRestartTime);
                startCde();
            } else {
                showLog("cde service disconnected , restart cde service time out :" + mRestartTime);
                if (mLetvInitListener != null) {
                    HandlerUtils.getUiThreadHandler().post(new Runnable() {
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

    /**
     * The only service-state listener; it is replaced through addCurCdeServiceStateListener and
     * cleared through removeCurCdeServiceStateListener or stopCde.
     */
    private CdeServiceStateListener curCdeServiceStateListener = null;

    public static interface CdeReadyListener {
        public void onCdeReady();
    }

    /**
     * Only CONNECTED makes isCdeReady true, and only STARTING or CONNECTED makes startCde skip a
     * start.
     */
    public static enum CdeState {
        /**
         * do nothing，初始状态或者重置状态
         */
        CDE_STATE_NONE,
        /**
         * CDE正在启动中，此时应该使用回调方式获取启动结果
         */
        CDE_STATE_STARTING,
        /**
         * CDE已经启动
         */
        CDE_STATE_CONNECTED,
        /**
         * CDE服务连接断开
         */
        CDE_STATE_DISCONNECT,
        /**
         * CDE正在结束
         */
        CDE_STATE_STOPPING
    }

    /**
     * CDE就绪时回调的监听集合
     */
    private final HashSet<CdeReadyListener> mCdeReadyListeneres = new HashSet<CdeReadyListener>();
    /**
     * Ready listener held in a single slot, notified before the members of the set.
     */
    private CdeReadyListener mReadyLisener = null;

    /**
     * Pending init listener, shared by startCde and both connection callbacks and cleared once it
     * has been answered.
     */
    private LetvShellTool.LetvInitListener mLetvInitListener;

    /**
     * 启动cde服务
     * 
     * @param letvInitListener
     *            启动cde服务的结果回调，回调(onSuccess|onFailed)在主线程
     */
    public void initCde(LetvShellTool.LetvInitListener letvInitListener) {
        // Replaces any earlier pending init listener, which then never receives a result.
        mLetvInitListener = letvInitListener;
        startCde();
    }

    /**
     * 启动cde服务
     */
    public void startCde() {
        showLog("startCde curState :" + getCurCdeState());

        // When already starting or connected, the init listener is answered with onSuccess on the
        // UI thread without waiting for the connection.
        if (isCdeStart()) {
            showLog("cde is already start or staring");
            if (mLetvInitListener != null) {
                HandlerUtils.getUiThreadHandler().post(new Runnable() {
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
            // Compares this process's pid with the pid LeCommonUtils finds for the process named
            // after the package name.
            int myPid = Process.myPid();
            int myPid1 = LeCommonUtils.getPidByProcessName(ContextProvider.getApplicationContext(), ContextProvider.getApplicationContext().getApplicationInfo().packageName);
            showLog("myPid1 :" + myPid + " myPid2 :" + myPid1);
            // In any other process the state returns to NONE, nothing is started and the init
            // listener is not answered.
            if (myPid != myPid1) {
                setCdeState(CdeState.CDE_STATE_NONE);
                showLog("do not start cde service out of com.letv.tv");
            } else {
                // STARTING is set before start so that calls made during the start count as
                // already started.
                setCdeState(CdeState.CDE_STATE_STARTING);

                showLog("startCde just now , this :" + this);
                // The helper is built once with the start parameters and is reused by later
                // starts, including starts after stopCde.
                if (mCdeHelper == null) {
                    mCdeHelper = CdeHelper.getInstance(ContextProvider.getApplicationContext(), buildStartCdeParams());
                    showLog("get cdeHelper");
                }
                // The connection listener is attached again on each start because stopCde detaches
                // it.
                mCdeHelper.setOnServiceConnectionListener(cdeConnectionListener);
                mCdeHelper.start();

                // If the helper reports that its start is already complete, the state becomes
                // CONNECTED at once.
                if (mCdeHelper.isStartComplete()) {
                    showLog("startCde isStartComplete");
                    setCdeState(CdeState.CDE_STATE_CONNECTED);
                }
            }
        }
    }

    /**
     * 停止cde服务
     */
    public void stopCde() {
        showLog("stopCde curState :" + getCurCdeState());
        // STOPPING is not counted by isCdeStart, so a later startCde starts the helper again.
        setCdeState(CdeState.CDE_STATE_STOPPING);

        unregisterReadyLisener();
        // Clears the ready slot and the current state listener, which receives onRemoved. The
        // ready-listener set and the pending init listener are left unchanged.
        removeCurCdeServiceStateListener();

        if (mCdeHelper != null) {
            // The connection listener is detached before stopping, so the restart logic in
            // onServiceDisconnected is no longer attached to this helper.
            mCdeHelper.setOnServiceConnectionListener(null);
            mCdeHelper.stop();
        }
    }

    /**
     * 启动cde播放器的缓冲
     */
    public void startBuffer(VideoBuffering videoBuffering) {
        // The second element of the play-url pair is the key the helper buffers by; UrlFetcher
        // gives the first element to the player.
        if (mCdeHelper != null && videoBuffering != null && videoBuffering.getPlayUrls() != null) {
            String rate = videoBuffering.getPlayUrls().second;
            showLog("startBuffer url :" + rate);
            mCdeHelper.startBuffer(rate);
        } else {
            showLog("startBuffer fail");
        }
    }

    /**
     * 停止cde播放器的缓冲
     */
    public void stopBuffer(VideoBuffering videoBuffering) {
        if (mCdeHelper != null && videoBuffering != null && videoBuffering.getPlayUrls() != null) {
            String rate = videoBuffering.getPlayUrls().second;
            showLog("stopBuffer url :" + rate);
            mCdeHelper.stopBuffer(rate);
        }
    }

    /**
     * Returns 0 when there is no helper, no buffering, or no url pair.
     */
    public long getStateDownloadedDuration(VideoBuffering videoBuffering) {
        long duration = 0;
        if (mCdeHelper != null && videoBuffering != null && videoBuffering.getPlayUrls() != null) {
            String rate = videoBuffering.getPlayUrls().second;
            duration = mCdeHelper.getStateDownloadedDuration(rate);
            showLog("getStateDownloadedDuration duration :" + duration + " url :" + rate);
        }
        return duration;
    }

    public long getStateLastReceiveSpeed(VideoBuffering videoBuffering) {
        long speed = 0;
        if (mCdeHelper != null && videoBuffering != null && videoBuffering.getPlayUrls() != null) {
            String rate = videoBuffering.getPlayUrls().second;
            speed = mCdeHelper.getStateLastReceiveSpeed(rate);
            showLog("getStateLastReceiveSpeed speed :" + speed + " url :" + rate);
        }
        return speed;
    }

    /**
     * 停止播放url
     */
    public void stopPlayUrl(String playUrl) {
        showLog("stopPlayUrl :" + playUrl);
        if (mCdeHelper != null && playUrl != null) {
            showLog("do stopPlay");
            mCdeHelper.stopPlay(playUrl);
        }
    }

    /**
     * 获取linkshell地址
     */
    public String getLinkShellUrl(String url) {
        // Without a helper the input url is returned unchanged.
        String urlRet = url;
        if (mCdeHelper != null) {
            urlRet = mCdeHelper.getLinkshellUrl(url);
        }
        showLog("getLinkShellUrl path :" + url + " url :" + urlRet);
        return urlRet;
    }

    /**
     * 获取播放地址
     */
    public String getPlayUrlSync(String linkShellUrl, boolean appendM3U8, String playMediaFormat, int startPos) {
        showLog("getPlayUrlSync,  linkShellUrl: " + linkShellUrl + ", appendM3U8: " + appendM3U8 + ", playMediaFormat: " + playMediaFormat + ", startPos: " + startPos);
        String url;
        if (mCdeHelper != null) {
            // Requires a started helper and throws RuntimeException otherwise. appendM3U8 puts
            // "ext=m3u8&" before playMediaFormat, which is joined with e.g. "&playpos=30".
            url = mCdeHelper.getPlayUrlSync(linkShellUrl, (appendM3U8 ? "ext=m3u8&" : "") + playMediaFormat + "&playpos=" + startPos);
        } else {
            showLog("getPlayUrlSync RuntimeException");
            throw new RuntimeException("CDE is not started when getPlayUrlSync()");
        }
        showLog("getPlayUrlSync url :" + url);
        return url;
    }

    /**
     * 通过P2P获取播放地址
     */
    public String getPlayUrlFromP2p(String linkShellUrl, String taskid, boolean appendM3U8, int startPos) {
        showLog("getPlayUrlFromP2p,  linkShellUrl: " + linkShellUrl + ", taskId: " + taskid + ", isAppendM3U8: " + appendM3U8 + ", startPos: " + startPos);
        String url;
        if (mCdeHelper != null) {
            // Unlike getPlayUrlSync, no format part is added; for example, appendM3U8 with
            // startPos 0 gives "ext=m3u8&playpos=0".
            url = mCdeHelper.getPlayUrl(linkShellUrl, taskid, (appendM3U8 ? "ext=m3u8&" : "") + "playpos=" + startPos);
        } else {
            showLog("getPlayUrlFromP2p RuntimeException");
            throw new RuntimeException("CDE is not started when getPlayUrlFromP2p()");
        }
        showLog("getPlayUrlFromP2p url :" + url);
        return url;
    }

    /**
     * 获取直播地址
     */
    public String getLiveUrlSync(String linkshellUrl) {
        String url;
        if (mCdeHelper != null) {
            // Live requests always ask for "ext=m3u8" and give no play position.
            url = mCdeHelper.getPlayUrlSync(linkshellUrl, "ext=m3u8");
        } else {
            showLog("getLiveUrlSync RuntimeException");
            throw new RuntimeException("CDE is not started when getLiveUrlSync()");
        }
        showLog("getLiveUrlSync linkshellUrl :" + linkshellUrl + " url :" + url);
        return url;
    }

    /**
     * 短的客服电话号码 展示后6位
     */
    private static final int HELP_NUMBER_SHORT_LENGTH = 6;

    /**
     * 根据电话异步获取客服电话
     */
    public void getHelpNumber(String phoneNumber, GetHelpNumberCallback callback) {
        showLog("getHelpNumber phoneNumber :" + phoneNumber);
        // Without a helper the callback runs at once on the caller's thread with both numbers
        // null. Otherwise the lookup runs on the HTTP thread pool and the callback runs on the
        // main thread through onPostExecute.
        if (mCdeHelper == null) {
            callback.onGetHelpNumber(null, null);
        } else {
            GetHelpNumberTask task = new GetHelpNumberTask(mCdeHelper, callback);
            task.executeOnExecutor(HttpAsyncThreadPool.getThreadPoolInstance(), phoneNumber);
        }
    }

    /**
     * A static nested class, so the task keeps only the helper and callback it was given and holds
     * no reference to the outer instance.
     */
    private static class GetHelpNumberTask extends AsyncTask<String, Integer, String> {
        private final CdeHelper mCdeHelper;
        private final GetHelpNumberCallback mCallback;

        public GetHelpNumberTask(CdeHelper helper, GetHelpNumberCallback callback) {
            super();
            mCdeHelper = helper;
            mCallback = callback;
        }

        @Override
        protected String doInBackground(String... params) {
            String phoneNumber = fetchHelpNumber(params);
            return phoneNumber;
        }

        @Override
        protected void onPostExecute(String result) {
            deliverHelpNumber(result);
        }

        /**
         * 获取全号
         */
        protected String fetchHelpNumber(String... params) {
            // Only the first parameter, the phone number passed to executeOnExecutor, is used.
            return mCdeHelper.getHelpNumber(params[0]);
        }

        /**
         * 分发全号和短号
         */
        protected void deliverHelpNumber(String fullNumber) {
            super.onPostExecute(fullNumber);
            // The short number is derived from the full one, so both are null together.
            String shortNumber = getShortHelpNumber(fullNumber);
            mCallback.onGetHelpNumber(fullNumber, shortNumber);
        }
    }

    /**
     * Keeps the last six characters of a longer number; for example, "4001234567" has length 10,
     * so start becomes 4 and the result is "234567". Null input gives null.
     */
    private static String getShortHelpNumber(String fullHelpNumber) {
        String shortNumber;
        if (fullHelpNumber == null) {
            shortNumber = null;
        } else {
            int start, end;
            start = end = fullHelpNumber.length();
            if (end > HELP_NUMBER_SHORT_LENGTH) {
                int length = end - HELP_NUMBER_SHORT_LENGTH;
                start = length;
            }
            shortNumber = fullHelpNumber.substring(start, end);
        }
        return shortNumber;
    }

    /**
     * 获取客服电话的回调
     */
    public interface GetHelpNumberCallback {
        /**
         * 获取客服全/短号
         * 
         * @param fullHelpNumber
         *            获取到的客服全号
         * @param shortHelpNumber
         *            获取到的客服短号
         */
        public void onGetHelpNumber(String fullHelpNumber, String shortHelpNumber);
    }

    private String buildStartCdeParams() {
        // Gives, for example, "port=6991&app_id=" followed by getAppId(), then
        // "&root_domain=cibn&ostype=android&channel_default_multi=1&channel_max_count=2".
        return "port=" + CDE_PORT + "&app_id=" + getAppId() + "&root_domain=" + "cibn" + "&ostype=android&channel_default_multi=1&channel_max_count=" + CHANNEL_COUNT;
    }

    private void showLog(String msg) {
        // Adds the helper, the instance and the pid to each message so that log lines from
        // different processes can be told apart.
        Logger.i(TAG, msg + " mCdeHelper :" + mCdeHelper + " this :" + this + " processId :" + Process.myPid());
    }
}
