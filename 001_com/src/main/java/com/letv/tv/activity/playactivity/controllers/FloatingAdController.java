/*
 * Schedules and shows floating ads over the main video. When IADFetcher reports that its fetch is
 * finished and the play info requires floating ads, each ad policy start time, given in seconds,
 * is registered as an IVideoTimeLine callback; after a seek, the ads are registered again from the
 * new position. A callback that fires close enough to its time creates a new AdApi, which fetches
 * ad data and, on success, starts its display API, whose callback places the ad view through the
 * view manager. Playback events are forwarded to the display API only while an ad is displaying.
 * mCurrentAdApi is reset on new playback and release, and mDisplayedFlags, indexed like the policy
 * list, stops a triggered ad from being scheduled again.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.view.View;
import android.widget.RelativeLayout;

import com.letv.ads.bean.AdPolicy;
import com.letv.core.log.Logger;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.AdApiFactory;
import com.letv.tv.ad.FetchAdCallback;
import com.letv.tv.ad.display.floatad.FloatAdDisplayCallbackEx;
import com.letv.tv.ad.model.AdType;
import com.letv.tv.ad.model.AdVideoData;
import com.letv.tv.ad.util.LetvAdUtil;
import com.letv.tv.control.letv.controller.exception.AlreadyExistedException;

import java.util.List;

/**
 * 悬浮广告相关的控制器<BR>
 * <ul>
 * <li>播放之前:尝试打开一个悬浮广告 {@link #mAdFetchedListener}</li>
 * <li>播放之中: 当到达某个广告点，尝试打开一个悬浮广告 {@link #mFloatingAdTrigger}</li>
 * <li>当悬浮广告的View可以显示的时候，如果当前有悬浮广告正在展示，重新显示它</li>
 * </ul>
 * 需要{@link IVideoTimeLine} 支持, 以便实现悬浮广告的定时触发<br>
 */
public class FloatingAdController extends BaseController {
    /**
     * Allowed lateness: a trigger at 30000 ms still shows its ad if the position is below 31000.
     */
    private static final int THRESHOLD_PERFORM_FLOAT_AD_MS = 1000;

    /**
     * The view manager uses this type as the key for this controller's ad view.
     */
    private interface IFloatingAdView extends IControllerView {
        void setContentView(View view);
    }

    private IADFetcher mAdFetcher;

    private IVideoTimeLine mVideoTimeLine;

    /**
     * Holds only the latest ad; it is replaced on each trigger and set to null by reset.
     */
    private AdApi mCurrentAdApi = null;

    /**
     * Ad request data taken from the play info; its play position is overwritten before each
     * fetch.
     */
    private AdVideoData mAdVideoData = null;

    // 记录每个悬浮广告是否已经展示过
    private boolean[] mDisplayedFlags = null;

    /**
     * Holds whatever view the display callback passes in; attachFocusView does nothing.
     */
    private final IFloatingAdView mAdViewWrapper = new IFloatingAdView() {
        private View mAdView;

        @Override
        public void setContentView(View v) {
            mAdView = v;
        }

        @Override
        public View getView() {
            return mAdView;
        }

        @Override
        public ViewType getViewType() {
            return ViewType.FLOATING_AD;
        }

        @Override
        public void attachFocusView(AbsFocusView view) {

        }
    };

    @Override
    protected String getTag() {
        return "FloatingAdController";
    }

    /**
     * 获取 广告数据
     */
    private final FetchAdCallback mFetchCallback = new FetchAdCallback() {

        @Override
        public void onStartFetchAd(AdApi adApi) {
            Logger.print(getTag(), "fetching floating ad.");
        }

        @Override
        public void onFinishFetchAd(AdApi adApi, boolean hasAd) {
            // reset nulls mCurrentAdApi, so a fetch that finishes after a new playback or release
            // is dropped.
            if (mCurrentAdApi == null) {
                Logger.print(getTag(), "We've destroyed during fetching the floating ad");
                return;
            }

            if (hasAd) {
                Logger.print(getTag(), "We've got some thing to show, show it now!");
                mCurrentAdApi.getDisplayApi().start();
                // Resumed straight after start so the ad view is put into its shown state without
                // waiting for a playback resume event.
                mCurrentAdApi.getDisplayApi().onResume(); // 在这里直接告诉ADView显示状态
            } else {
                Logger.print(getTag(), "We haven't got any thing to show, do nothing.");
            }
        }
    };

    /**
     * 显示广告
     */
    private final FloatAdDisplayCallbackEx mFloatAdCallback = new FloatAdDisplayCallbackEx() {

        @Override
        public void showView(View adView) {
            mAdViewWrapper.setContentView(adView);
            getViewManager().showView(FloatingAdController.this, IFloatingAdView.class, mAdViewWrapper);
        }

        @Override
        public void dismissView(View adView) {
            if (getViewManager().isViewShown(FloatingAdController.this, IFloatingAdView.class)) {
                getViewManager().dismissView(FloatingAdController.this, IFloatingAdView.class);
            }
        }

        @Override
        public RelativeLayout getViewContainer() {
            // The ad view is added through showView instead, so calling this throws.
            throw new UnsupportedOperationException("getViewContainer() is a legacyway of adding ad view.");
        }

        @Override
        public int getPlayerPosition() {
            // Ads see position 0 whenever something other than the master video is playing.
            return getPlayingContext().isPlayingMasterVideo() ? getPlayingContext().getCurrentPosition() : 0;
        }
    };

    /**
     * 悬浮广告抓取之后
     */
    private final IADFetcher.OnAdFetchedListener mAdFetchedListener = new IADFetcher.OnAdFetchedListener() {
        @Override
        public void onFinishedFetchingAd(AdApi adApi, boolean hasAd) {
            // 如果影片存在悬浮广告，设置悬浮广告任务
            boolean needFloatingAd = getPlayingContext().getPlayInfo().isFloatingAdRequired();

            Logger.print(getTag(), "We got the notification for ADFetcher service, hasAd? "
                    + hasAd + " video has floating ad? " + needFloatingAd);

            if (needFloatingAd) {
                setUpFloatingAdTasks(0);
            }
        }
    };

    private final IVideoTimeLine.VideoTimeLineCallback mFloatingAdTrigger = new IVideoTimeLine.VideoTimeLineCallback() {
        @Override
        public void onTriggered(int triggerTime, int currentPosition, IVideoTimeLine.TriggerType type) {
            // 只有在触发时刻之后的阈值内才展示广告
            if (currentPosition < triggerTime + THRESHOLD_PERFORM_FLOAT_AD_MS) {
                Logger.print(getTag(), "We are just in time.");
                fetchAdDisplayFloatAd(triggerTime);
            } else {
                Logger.print(getTag(), "It's too late to show this floating ad: " + triggerTime);
            }
        }
    };

    @Override
    public void onInit(ControllerManager cm) {
        super.onInit(cm);
        // Both services come from the controller manager, so this must follow super.onInit.
        mVideoTimeLine = getControllerManager().getLocalService(IVideoTimeLine.class);
        mAdFetcher = getControllerManager().getLocalService(IADFetcher.class);
        mAdFetcher.addAdFetchListener(mAdFetchedListener);

    }

    @Override
    public void onRelease() {
        mAdFetcher.removeAdFetchListener(mAdFetchedListener);
        reset();
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource resource) {
        reset();
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever info, PlayingContextListener.InfoUpdateReason reason) {
        mAdVideoData = info.getAdData();
        // Cleared because new play info may come with a different policy list.
        mDisplayedFlags = null;
        return true;
    }

    @Override
    public void onSeekComplete() {
        // After a seek, ads starting at or after the new position are registered; times that are
        // already registered throw AlreadyExistedException, which is ignored below.
        setUpFloatingAdTasks(getPlayingContext().getCurrentPosition());
    }

    @Override
    public void onPrePared(boolean isAdPrepared) {
        if (isFloatingAdShowing()) {
            mCurrentAdApi.getDisplayApi().onPrepared();
        }
    }

    @Override
    public void onPlayPause() {
        if (isFloatingAdShowing()) {
            mCurrentAdApi.getDisplayApi().onPause();
        }
    }

    @Override
    public void onPlayResume() {
        if (isFloatingAdShowing()) {
            mCurrentAdApi.getDisplayApi().onResume();
        }
    }

    @Override
    public void onPlayStop() {
        if (isFloatingAdShowing()) {
            mCurrentAdApi.getDisplayApi().onStop();
        }
    }

    @Override
    public void onNeedBuffer(int bufferPercentage) {
        if (isFloatingAdShowing()) {
            mCurrentAdApi.getDisplayApi().onPause();
        }
    }

    @Override
    public void onBufferOver() {
        if (isFloatingAdShowing()) {
            mCurrentAdApi.getDisplayApi().onResume();
        }

    }

    @Override
    public void onCompletion() {
        if (isFloatingAdShowing()) {
            mCurrentAdApi.getDisplayApi().onComplete();
        }
    }

    @Override
    public void onViewCanBeShown(Class viewType) {
        if (isFloatingAdShowing()) {
            // Re-shows the ad only when the view type that became free is this controller's own.
            if (viewType.equals(IFloatingAdView.class)) {
                getViewManager().showView(this, viewType, mAdViewWrapper);
            }
        }
    }

    /**
     * 显示悬浮广告的实际操作
     *
     * @param triggerTime 触发广告展示的时刻
     */
    private void fetchAdDisplayFloatAd(int triggerTime) {
        Logger.print(getTag(), "Time to start fetching and displaying float ad item: " + triggerTime);
        // Without a policy list nothing is fetched or marked.
        if (LetvAdUtil.getmAdPolicy() == null) {
            return;
        }

        // Only one ad shows at a time; a trigger during a display is dropped without marking its
        // policy, so a later seek can register it again.
        if (isFloatingAdShowing()) {
            Logger.print(getTag(), "Currently a floating ad is showing, this one is ignored: "
                    + triggerTime);
            return;
        }

        // The previous AdApi has finished displaying here and is destroyed before it is replaced.
        if (mCurrentAdApi != null) {
            mCurrentAdApi.destroy();
        }

        List<AdPolicy> adPolicyList = LetvAdUtil.getmAdPolicy();
        for (int i = 0; i < adPolicyList.size(); ++i) {
            AdPolicy p = adPolicyList.get(i);
            // startTime is in seconds, so trigger 15000 matches startTime 15; only the first
            // matching policy is marked, and the flags array is created with the list size if
            // needed.
            if (p.startTime * 1000 == triggerTime) {
                Logger.print(getTag(), "marking " + p + " as displayed!");

                if (mDisplayedFlags == null) {
                    mDisplayedFlags = new boolean[adPolicyList.size()];
                }
                mDisplayedFlags[i] = true;
                break;
            }
        }

        // Stamps the position at the moment of the fetch, not the trigger time.
        mAdVideoData.setPlayPosition(String.valueOf(getPlayingContext().getCurrentPosition()));
        mCurrentAdApi = AdApiFactory.createAdApi(AdType.FLOAT_AD, mAdVideoData, mFetchCallback, mFloatAdCallback);

        mCurrentAdApi.setFloatAdTimeAnchor(triggerTime);
        mCurrentAdApi.fetchAdData();
    }

    /**
     * 设置悬浮广告
     *
     * @param timeAnchor 播放位置, 只设置在此之后开始的广告
     */
    private void setUpFloatingAdTasks(int timeAnchor) {
        List<AdPolicy> floatingAds = LetvAdUtil.getmAdPolicy();
        if (floatingAds == null) {
            Logger.print(getTag(), "Well, no floating ad item present.");
            return;
        }

        // Created once per play info, so flags from earlier triggers survive later calls such as
        // seeks.
        if (mDisplayedFlags == null) {
            mDisplayedFlags = new boolean[floatingAds.size()];
        }

        // Setup floating ad tasks
        Logger.print(getTag(), "Setting up floating ad tasks, count: " + floatingAds.size());
        for (int i = 0; i < floatingAds.size(); ++i) {
            AdPolicy fai = floatingAds.get(i);
            if (mDisplayedFlags[i]) {
                Logger.print(getTag(), "Ad item: " + fai.toString()
                        + " is already displayed. ignore this ad.");
                continue;
            }

            try {
                int startTimeMs = fai.startTime * 1000;
                int durationMS = fai.duration * 1000;
                // For example, after a seek to 20000, an ad at 15 s is skipped and one at 45 s is
                // registered.
                if (startTimeMs >= timeAnchor) {
                    Logger.print(getTag(), "Floating Ad item: " + startTimeMs + " duration: " + durationMS);
                    mVideoTimeLine.addCallback(startTimeMs, mFloatingAdTrigger);
                }
            } catch (AlreadyExistedException e) { // Neglected
            }
        }
    }

    /**
     * 是否正在展示一个悬浮广告
     */
    private boolean isFloatingAdShowing() {
        // An ad that is fetched but not yet displaying counts as not showing.
        return mCurrentAdApi != null && mCurrentAdApi.getDisplayApi().isDisplaying();
    }

    /**
     * 重置
     */
    private void reset() {
        Logger.print(getTag(), "Destroyed current ad api");
        // Destroying and nulling the ad makes pending fetch callbacks return early.
        if (mCurrentAdApi != null) {
            mCurrentAdApi.destroy();
            mCurrentAdApi = null;
        }
    }
}
