/*
 * Schedules and shows float ads at set points during playback. init reads the ad policies and
 * posts them to the UI thread. When both the anchors and a call to start have arrived, in either
 * order, setTasks adds one time-line task per policy. When a task fires, a new float-ad AdApi is
 * created through AdApiFactory with this manager as its fetch callback. onFinishFetchAd then
 * either starts its display or destroys it. Pause, resume and destroy are forwarded to the current
 * ad's display, and destroy also cancels the tasks that have not fired.
 */
package com.letv.tv.ad;

import com.letv.ads.bean.AdPolicy;
import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.activity.playactivity.timeline.TimeLineManager;
import com.letv.tv.activity.playactivity.timeline.TimeLineTask;
import com.letv.tv.ad.display.floatad.FloatAdDisplayCallback;
import com.letv.tv.ad.model.AdType;
import com.letv.tv.ad.model.AdVideoData;
import com.letv.tv.ad.util.LetvAdUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 浮层广告管理类
 */
public class FloatAdManager implements FetchAdCallback {

    private final String TAG = "FloatAdManager";

    private final TimeLineManager timeLineManager;
    private final FloatAdManagerCallback floatAdManagerCallback;
    private final FloatAdDisplayCallback displayCallback;
    private final AdVideoData adVideoData;
    /**
     * Ids of scheduled tasks that have not run yet. Each task removes its own id when it executes,
     * so destory cancels only pending ones.
     */
    private final List<String> taskIds = new ArrayList<>();
    /**
     * Never cleared in this class once set, so a destroyed manager ignores later anchors, tasks
     * and fetch results.
     */
    private boolean isDestoryed = false;
    private boolean isPaused;
    private boolean isShowOverlayForVIP;
    private boolean isStarted = false;
    /**
     * Together with isStarted this gates setTasks, so tasks are added by whichever of start or
     * onGetAdAnchors happens second.
     */
    private boolean hasGetTimeAnchors = false;
    private List<AdPolicy> adPolicies;
    private boolean displayFloatAd;

    /**
     * The ad being fetched or shown. It is replaced on each new fetch and set to null when a fetch
     * result is dropped.
     */
    private AdApi curentAdApi;

    private boolean isHasAdTimeAnchors = false;


    public FloatAdManager(TimeLineManager timeLineManager, FloatAdManagerCallback floatAdManagerCallback,
                          FloatAdDisplayCallback displayCallback, AdVideoData adVideoData) {
        this.timeLineManager = timeLineManager;
        this.floatAdManagerCallback = floatAdManagerCallback;
        this.displayCallback = displayCallback;
        this.adVideoData = adVideoData;
    }

    public void init(boolean displayFloatAd, boolean isShowOverlayForVIP) {
        Logger.print(TAG, "init");
        this.displayFloatAd = displayFloatAd;
        this.isShowOverlayForVIP = isShowOverlayForVIP;

        // The policies are read on the caller's thread but handled later on the UI thread.
        final List<AdPolicy> policies = LetvAdUtil.getmAdPolicy();
        HandlerUtils.getUiThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                onGetAdAnchors(policies);
            }
        });
    }

    public void start() {
        Logger.print(TAG, "start");
        // Only the first call does anything; if the anchors have not arrived yet, the tasks are
        // set when they do.
        if (!isStarted) {
            isStarted = true;
            if (hasGetTimeAnchors) {
                setTasks();
            }
        }
    }

    public void onPause() {
        // The guard forwards a pause to the display only once per change of state; onResume works
        // the same way.
        if (!isPaused) {
            isPaused = true;
            if (curentAdApi != null) {
                curentAdApi.getDisplayApi().onPause();
            }
        }
    }

    public void onResume() {
        if (isPaused) {
            isPaused = false;
            if (curentAdApi != null) {
                curentAdApi.getDisplayApi().onResume();
            }
        }
    }

    public void destory() {
        Logger.print(TAG, "destroy");
        if (!isDestoryed) {
            for (String taskId : taskIds) {
                // A null time-line manager ends the loop early, but the ids are still cleared
                // below.
                if(timeLineManager == null){
                    Logger.print(TAG, "timeLineManager is null" );
                    break;
                }
                timeLineManager.cancelTask(taskId);
            }
            taskIds.clear();
            isDestoryed = true;
            isStarted = false;

            // Stops the current ad's display, if there is one.
            if (curentAdApi != null && curentAdApi.getDisplayApi() != null) {
                curentAdApi.getDisplayApi().onStop();
            }
        }
    }

    public boolean hasAdTimeAnchors() {
        return isHasAdTimeAnchors;
    }

    public boolean isPaused() {
        return isPaused;
    }

    private void onGetAdAnchors(List<AdPolicy> adPolicies) {
        // Null or empty policies leave hasGetTimeAnchors false, so start never schedules tasks and
        // the manager callback is not called.
        if (isDestoryed || adPolicies == null || adPolicies.size() == 0) {
            Logger.print(TAG, "ad policies is null");
            return;
        }
        Logger.print(TAG, "onGetAdAnchors: " + adPolicies);
        this.adPolicies = adPolicies;
        hasGetTimeAnchors = true;
        if (isStarted) {
            setTasks();
        }
        // Past the early return the list is non-empty, so this is true whenever it is reached.
        isHasAdTimeAnchors = adPolicies != null && adPolicies.size() > 0;
        if (floatAdManagerCallback != null) {
            floatAdManagerCallback.onGetAdTimeAnchors(isHasAdTimeAnchors);
        }
    }

    private void setTasks() {
        Logger.print(TAG, "setTask");
        if (adPolicies != null) {
            for (AdPolicy adPolicy : adPolicies) {
                if (adPolicy != null) {
                    final int startTime = adPolicy.startTime;
                    Logger.print(TAG, "setTaskAt: " + startTime + "s");
                    // The policy start time is multiplied by 1000 for the task, e.g. 30 becomes
                    // 30000; the log above prints it with an "s" suffix.
                    final TimeLineTask task = new TimeLineTask(startTime * 1000, false) {

                        @Override
                        protected void execute() {
                            // Removing its own id first keeps taskIds limited to pending tasks,
                            // then the fetch starts for this anchor.
                            taskIds.remove(getUuid());
                            startFetchAndDisplayAd(startTime);
                        }
                    };
                    taskIds.add(task.getUuid());
                    // The id is recorded even without a time-line manager; in that case the task
                    // is never added and never runs.
                    if(timeLineManager != null) {
                        timeLineManager.addTask(task);
                    }else{
                        Logger.print(TAG, "timeLineManager is null " );
                    }
                }
            }
        }
    }

    public boolean isDisplayingAd() {
        // Relies on the current AdApi having a display object, which AdApiFactory attaches in
        // every case.
        return curentAdApi != null && curentAdApi.getDisplayApi().isDisplaying();
    }

    private void startFetchAndDisplayAd(int timeAnchor) {
        // An ad still on screen is not interrupted; this anchor is skipped, not queued.
        if (isDestoryed || isDisplayingAd()) {
            return;
        }
        // An earlier ad that has finished is destroyed before its reference is replaced.
        if (curentAdApi != null) {
            curentAdApi.destroy();
        }
        // The current player position is written into the shared AdVideoData before the new API is
        // created with it.
        if (displayCallback != null) {
            adVideoData.setPlayPosition(String.valueOf(displayCallback.getPlayerPosition()));
        }
        curentAdApi = AdApiFactory.createAdApi(AdType.FLOAT_AD, adVideoData, this, this.displayCallback);
        curentAdApi.setFloatAdTimeAnchor(timeAnchor);
        curentAdApi.fetchAdData();
    }

    @Override
    public void onStartFetchAd(AdApi adApi) {
        Logger.print(TAG, "onStartFetchAd");
    }

    @Override
    public void onFinishFetchAd(AdApi adApi, boolean hasAdToShow) {
        Logger.print(TAG, "onFinishedFetchAd: displayFloatAd = " + displayFloatAd
                + ", hasAdToShow = " + hasAdToShow + ", isDestoryed = " + isDestoryed);
        // While destroyed or paused the result is dropped and the ad is not shown. The reference
        // is cleared only if it still points to this API.
        if (isDestoryed || isPaused) {
            if (curentAdApi == adApi) {
                curentAdApi = null;
            }
            return;
        }
        // The ad is shown only when float ads were enabled in init and the fetch found one. The
        // manager callback hears of it before display starts; otherwise the API is destroyed.
        boolean needDisplayAd = displayFloatAd && hasAdToShow;
        if (needDisplayAd) {
            if (floatAdManagerCallback != null) {
                floatAdManagerCallback.onFinishFetchAd(hasAdToShow);
            }
            adApi.getDisplayApi().start();
        } else {
            adApi.destroy();
            // Comparing with curentAdApi stops the result of an older API from clearing a newer
            // one.
            if (curentAdApi == adApi) {
                curentAdApi = null;
            }
        }
    }

    public interface FloatAdManagerCallback {


        /**
         * 控制器得到广告时间锚值回调
         */
        void onGetAdTimeAnchors(boolean hasAd);

        /**
         * 控制器请求广告完成回调
         */
        void onFinishFetchAd(boolean hasAdToShow);
    }

}
