/*
 * Runs the pre-roll ad that may precede a video, then hands playback back to the video's own URL.
 * When playing info is ready for a new playback or a replay, it resets any earlier ad state. If an
 * ad is required, it saves the video URL, builds an AdApi with fetchCallback and displayCallback,
 * and starts fetching. The fetch callback either starts ad display or restores the original URL.
 * The display callback then drives showing the view, playing the ad through a generated URL, and
 * switching back through playOriginalVideo, and fetch, display and set listeners are notified
 * along the way. resetAdState clears everything, originalUrl included, so every path uses that URL
 * before resetting.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.sdk.component.cde.LeSdkCdeUtil;
import com.letv.sdk.component.cde.UrlUtil;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.utils.PlayReportUtil;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.AdApiFactory;
import com.letv.tv.ad.FetchAdCallback;
import com.letv.tv.ad.display.AdDisplayApi;
import com.letv.tv.ad.display.prevideo.PreVideoAdDisplayCallback;
import com.letv.tv.ad.model.AdType;
import com.letv.tv.ad.model.AdVideoData;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.tv.playPayGuide.PlayPayGuideFactory;
import com.letv.tv.utils.PlayUtil;

import java.util.ArrayList;
import java.util.List;

public class PrevideoADController extends BaseController implements IADFetcher, IADViewDisplay {
    /**
     * Current ad API, set when onPlayingInfoReady creates it and cleared by resetAdState. The
     * no-ad fetch branch assigns it again after that reset.
     */
    protected AdApi adApi = null;
    private AdVideoData mAdVideoData = null;
    /**
     * Video URL saved before the ad; it is restored by playOriginalVideo or the no-ad branch and
     * then cleared by resetAdState.
     */
    protected String originalUrl = null;
    protected String adPlayUrl = null;
    /**
     * Handle returned alongside the ad URL; resetAdState passes it to stopPlayUrl.
     */
    protected String adPlayHandle = null;
    /**
     * True from startAdPlayback until playOriginalVideo or resetAdState; it gates key forwarding
     * to the ad.
     */
    protected boolean adPlaying = false;
    /**
     * Wall-clock time at which the ad URL was set, used by onPrePared to time ad preparation; -1
     * until the first ad plays.
     */
    protected long adPlayStartTime = -1;
    protected boolean hasAd = false;
    /**
     * adReady means fetching has finished and hasAd says whether it yielded an ad; late fetch
     * listeners are replayed only when adReady is true.
     */
    protected boolean adReady = false;
    protected final List<OnAdFetchedListener> fetchAdListeners = new ArrayList();
    protected final List<OnAdDisplayListener> adDisplayListeners = new ArrayList();
    protected final List<OnAdSetListener> adSetListeners = new ArrayList();
    /**
     * Passed to AdApiFactory when the API is created, so replacing it through setFetchCallback
     * affects only APIs created afterwards.
     */
    protected FetchAdCallback fetchCallback = new FetchAdCallback() {
        public void onStartFetchAd(AdApi api) {
        }

        public void onFinishFetchAd(AdApi api, boolean hasAd) {
            // If the activity is finishing, all ad state is torn down and no listener is notified.
            if (PrevideoADController.this.getActivity().isFinishing()) {
                PrevideoADController.this.resetAdState();
            } else if (hasAd) {
                PrevideoADController.this.startAdDisplay();
            } else {
                Logger.print("PrevideoADController", "server does not required to show ad, playing original url");
                // Set listeners hear beforeSetAd before the original URL is applied. setPlayingUrl
                // must run before resetAdState, which nulls originalUrl.
                for (OnAdSetListener onAdSetListener : PrevideoADController.this.adSetListeners) {
                    onAdSetListener.beforeSetAd();
                }
                PrevideoADController.this.getPlayingContext().setPlayingUrl(PrevideoADController.this.originalUrl);
                PrevideoADController.this.resetAdState();
                // The fetched API, now destroyed, is kept so listeners can be given it.
                PrevideoADController.this.adApi = api;
                PrevideoADController.this.adReady = true;
                PrevideoADController.this.hasAd = false;
                for (OnAdFetchedListener onAdFetchedListener : PrevideoADController.this.fetchAdListeners) {
                    onAdFetchedListener.onFinishedFetchingAd(PrevideoADController.this.adApi, PrevideoADController.this.hasAd);
                }
            }
        }
    };
    /**
     * Routes display events to this controller's protected hooks. Like fetchCallback, it is
     * captured by the AdApi at creation, so setDisplayCallback affects only later APIs.
     */
    protected DisplayCallback displayCallback = new DisplayCallback() {
        public void addView(View view) {
            PrevideoADController.this.showAdView(view);
        }

        public void removeView(View view) {
            PrevideoADController.this.hideAdView(view);
        }

        public void playAd(String url) {
            PrevideoADController.this.startAdPlayback(url);
        }

        public void playOriginUrl() {
            PrevideoADController.this.playOriginalVideo();
        }

        public void gotoPayGuideByAd() {
            PrevideoADController.this.openPayGuide();
        }

        public void gotoPayPageByAdJump(String jumpUrl) {
            PrevideoADController.this.gotoPayPage(jumpUrl);
        }

        public int getPlayerPosition() {
            return PrevideoADController.this.getPlayingContext().getCurrentPosition();
        }

        public RelativeLayout getViewContainer() {
            // Always throws; callers must not ask this callback for a container.
            throw new UnsupportedOperationException("PrevideoADController does not support exposing the view container.");
        }
    };

    /**
     * Adds attaching and detaching the ad view to the display callback handed to the ad API.
     */
    public interface DisplayCallback extends PreVideoAdDisplayCallback {
        void addView(View view);

        void removeView(View view);
    }

    /**
     * View slot that receives the ad view through setContentView.
     */
    public interface IADTimerView extends IControllerView {
        void setContentView(View view);
    }

    @Override
    protected String getName() {
        return "PrevideoADController";
    }

    public void addAdFetchListener(OnAdFetchedListener listener) {
        // Duplicates are ignored. A listener added after fetching has finished is called back at
        // once with the stored API and hasAd result.
        if (!this.fetchAdListeners.contains(listener)) {
            this.fetchAdListeners.add(listener);
            if (this.adApi != null && this.adReady) {
                listener.onFinishedFetchingAd(this.adApi, this.hasAd);
            }
        }
    }

    public void removeAdFetchListener(OnAdFetchedListener listener) {
        this.fetchAdListeners.remove(listener);
    }

    public boolean hasPrevideoAD() {
        return this.hasAd;
    }

    public void addAdDisplayListener(OnAdDisplayListener listener) {
        if (!this.adDisplayListeners.contains(listener)) {
            this.adDisplayListeners.add(listener);
        }
    }

    public void removeAdDisplayListener(OnAdDisplayListener listener) {
        this.adDisplayListeners.remove(listener);
    }

    public void addAdSetListener(OnAdSetListener listener) {
        if (!this.adSetListeners.contains(listener)) {
            this.adSetListeners.add(listener);
        }
    }

    public void removeAdSetListener(OnAdSetListener listener) {
        this.adSetListeners.remove(listener);
    }

    public void onRelease() {
        getControllerManager().unregisterLocalService(IADFetcher.class, this);
        getControllerManager().unregisterLocalService(IADViewDisplay.class, this);
        // Iterates over a copy because removeAdDisplayListener changes the list; removing while
        // iterating the list directly would throw ConcurrentModificationException.
        for (OnAdDisplayListener adDisplayListener : new ArrayList<OnAdDisplayListener>(this.adDisplayListeners)) {
            if (adDisplayListener != null) {
                removeAdDisplayListener(adDisplayListener);
            }
        }
        resetAdState();
    }

    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Short-circuit evaluation: the key is consumed only while an ad is playing and the
        // display API handles it; otherwise the event is not consumed here.
        return this.adPlaying && this.adApi.getDisplayApi().handleKeyEvent(event.getKeyCode(), event);
    }

    public void onInit(ControllerManager manager) {
        super.onInit(manager);
        // Other controllers look this controller up through these two service keys; onRelease
        // unregisters both.
        getControllerManager().registerLocalService(IADFetcher.class, this);
        getControllerManager().registerLocalService(IADViewDisplay.class, this);
    }

    public void onCompletion() {
        if (this.adApi != null) {
            this.adApi.getDisplayApi().onComplete();
        }
    }

    public void onActivityStop() {
        if (this.adApi != null) {
            this.adApi.getDisplayApi().onPause();
        }
    }

    public void onActivityRestart() {
        if (this.adApi != null) {
            this.adApi.getDisplayApi().onResume();
        }
    }

    public AdDisplayApi getDisplayApi() {
        // Returns null instead of throwing when there is no API or it has no display API.
        if (this.adApi == null || this.adApi.getDisplayApi() == null) {
            return null;
        }
        return this.adApi.getDisplayApi();
    }

    /**
     * Destroys the API, stops the ad stream when a handle exists, and clears URLs and flags.
     * Repeated calls add nothing, since the API and the handle are null-checked.
     */
    protected void resetAdState() {
        if (this.adApi != null) {
            this.adApi.destroy();
            this.adApi = null;
        }
        this.mAdVideoData = null;
        this.adPlayUrl = null;
        if (this.adPlayHandle != null) {
            LeSdkCdeUtil.getInstance().stopPlayUrl(this.adPlayHandle);
            this.adPlayHandle = null;
        }
        this.hasAd = false;
        this.adReady = false;
        this.originalUrl = null;
        this.adPlaying = false;
    }

    protected void startAdDisplay() {
        Logger.print("PrevideoADController", "fetched adata, now start displaying ad");
        // The display is started before the state is marked ready, and fetch listeners are then
        // told that hasAd is true.
        this.adApi.getDisplayApi().start();
        this.adReady = true;
        this.hasAd = true;
        for (OnAdFetchedListener onAdFetchedListener : this.fetchAdListeners) {
            onAdFetchedListener.onFinishedFetchingAd(this.adApi, this.hasAd);
        }
    }

    public void setFetchCallback(FetchAdCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }

    public void setDisplayCallback(DisplayCallback displayCallback) {
        this.displayCallback = displayCallback;
    }

    protected void showAdView(View child) {
        Logger.print("PrevideoADController", "play---ad----Ad is going to be addView");
        // The slot is dismissed, given the new content and shown again, so it shows this ad view
        // even if it was already visible.
        IADTimerView adTimerView = getViewManager().getView(this, IADTimerView.class);
        getViewManager().dismissView(this, IADTimerView.class);
        adTimerView.setContentView(child);
        getViewManager().showView(this, IADTimerView.class, adTimerView);
        for (OnAdDisplayListener onShown : this.adDisplayListeners) {
            onShown.onShown();
        }
    }

    protected void hideAdView(View currentView) {
        // Dismisses only when the slot still holds this exact view, so a newer view stays; display
        // listeners hear onHidden either way.
        if (getViewManager().getView(this, IADTimerView.class).getView() == currentView) {
            getViewManager().dismissView(this, IADTimerView.class);
        }
        for (OnAdDisplayListener onHidden : this.adDisplayListeners) {
            onHidden.onHidden();
        }
    }

    protected void startAdPlayback(String clickUrl) {
        Logger.print("PrevideoADController", "play---ad----Ad is going to be played");
        this.adPlaying = true;
        IPlayInfoRetriever info = getPlayingContext().getPlayInfo();
        String vid = info.getVrsVideoInfoId();
        long startTime = System.currentTimeMillis();
        // The time taken to build the ad URL is stored in milliseconds in
        // PlayUtil.generateADPlayUrlTime. The Pair carries the play URL first and the stop handle
        // second.
        Pair adResult = UrlUtil.constructAdPlayUrl(clickUrl, vid, PlayReportUtil.getAdUuid(), info.getStream());
        PlayUtil.generateADPlayUrlTime = (int) (System.currentTimeMillis() - startTime);
        reportPlayEvent("ac_start");
        this.adPlayUrl = (String) adResult.first;
        this.adPlayHandle = (String) adResult.second;
        this.adApi.setAdPlayUrl(this.adPlayUrl);
        // This controller is registered with the playing context before the ad URL is set;
        // playOriginalVideo removes it again.
        getPlayingContext().pushListener(this);
        this.adPlayStartTime = System.currentTimeMillis();
        getPlayingContext().setPlayingUrl(this.adPlayUrl);
    }

    protected void playOriginalVideo() {
        Logger.print("PrevideoADController", "play---ad----Video is going to be played");
        this.adPlaying = false;
        getPlayingContext().removeListener(this);
        // The original URL is applied before resetAdState clears it, and ac_end is reported last,
        // reading play info from the playing context.
        getPlayingContext().setPlayingUrl(this.originalUrl);
        resetAdState();
        reportPlayEvent("ac_end");
    }

    protected void openPayGuide() {
        getControllerManager().getLocalService(IPayGuide.class).gotoPayGuide(PlayPayGuideFactory.PayGuideType.TYPE_PRE_AD, "1000118", false, false);
    }

    protected void gotoPayPage(String jumpUrl) {
        // The movie id is recorded only when both the playing context and its play info exist.
        if (!(getPlayingContext() == null || getPlayingContext().getPlayInfo() == null)) {
            ExternalParametersUtils.getInstance().setCPSIDandMovieID("8387407950802167", getPlayingContext().getPlayInfo().getVrsVideoInfoId());
        }
        getControllerManager().getLocalService(IPayGuide.class).gotoPayGuideJump(PlayPayGuideFactory.PayGuideType.TYPE_PRE_AD, "1000118", false, false, jumpUrl);
    }

    public void onPrePared(boolean firstPrepared) {
        // Only non-master playback, that is the ad, is handled here: it restarts from 0 and plays
        // at once. Example: with adPlayStartTime 1000 and prepare at 1850, preparedADPlayTime is
        // 850.
        if (!getPlayingContext().isPlayingMasterVideo()) {
            getPlayingContext().seekTo(0);
            PlayUtil.preparedADPlayTime = (int) (System.currentTimeMillis() - this.adPlayStartTime);
            getPlayingContext().start();
            if (this.adApi != null) {
                this.adApi.getDisplayApi().onPrepared();
            }
        }
    }

    public boolean onPlayingInfoReady(IPlayInfoRetriever info, PlayingContextListener.InfoUpdateReason reason) {
        // The timer view is dismissed on every info update. Only NEW_PLAYBACK and REPLAY rerun ad
        // selection, and the method returns false only when an ad fetch was started.
        getViewManager().dismissView(this, IADTimerView.class);
        if (reason == PlayingContextListener.InfoUpdateReason.NEW_PLAYBACK || reason == PlayingContextListener.InfoUpdateReason.REPLAY) {
            boolean needAd;
            resetAdState();
            needAd = isAdRequired(info);
            Logger.print("PrevideoADController", "Playing info is ready.");
            if (needAd) {
                Logger.print("PrevideoADController", "Prevideo ad is required. now requesting ad url");
                this.originalUrl = info.getVideoUrl();
                this.mAdVideoData = info.getAdData();
                this.adApi = AdApiFactory.createAdApi(AdType.PRE_VIDEO_AD, this.mAdVideoData, this.fetchCallback, this.displayCallback);
                this.adApi.fetchAdData();
            } else {
                Logger.print("PrevideoADController", "Prevideo ad is not required, now starting playback");
            }
            if (needAd) {
                return false;
            }
        }
        return true;
    }

    protected boolean isAdRequired(IPlayInfoRetriever info) {
        // When getTvodAndBuy() is true the ad is skipped; otherwise the play info decides.
        return getTvodAndBuy() ? false : info.isPrevideoAdRequired();
    }

    protected void reportPlayEvent(String type) {
        IPlayInfoRetriever info = getPlayingContext().getPlayInfo();
        String cid = String.valueOf(info.getCategoryId());
        String videoId = info.getVrsVideoInfoId();
        // Integer division turns the duration into whole units of 1000, e.g. 125999 becomes "125".
        String videoTimeLength = "" + (info.getDuration() / 1000);
        String originStreamType = info.getCurrentStreamOriginal();
        String videoName = info.getVideoName();
        String albumId = info.getIptvAlbumId();
        String extension = PlaybackStateReporter.makeVideoReportExtension(info);
        String ref = "";
        String topicId = "";
        String containerId = "";
        // The intent parser is optional; without it, ref, topic and container stay empty strings.
        IIntentParser parser = getControllerManager().getLocalService(IIntentParser.class);
        if (parser != null) {
            ref = parser.getRef();
            topicId = parser.getSpecialTopicId();
            containerId = parser.getContainerId();
        }
        Logger.print("PrevideoADController", "ref = " + ref + ", topicId = " + topicId + ", containerId = " + containerId);
        // Premium videos report "2" in this slot and all others "0".
        PlayReportUtil.reportPlay(type, "" + cid, albumId, videoId, videoTimeLength, ref, originStreamType, videoName, topicId, "0", "0", info.isPremium() ? "2" : "0", "1", PlayUtil.getSTC(), ExternalParametersUtils.getInstance().getFrom(), containerId, getPyPay(), getVip(), getIsPay(), getChargeType(), extension);
    }

    private int getPyPay() {
        int pyPay = 0;
        IPlayInfoRetriever info = getPlayingContext().getPlayInfo();
        // Trace: no info or TRY_LOOK gives 0; premium and not TVOD-first gives 1; TVOD-first gives
        // 3; neither premium nor TVOD-first gives 2.
        if (!(info == null || info.getPlayType() == IPlayInfoRetriever.PlayType.TRY_LOOK)) {
            if (!info.isTvodFirstPlay() && info.isPremium()) {
                pyPay = 1;
            } else if (info.isTvodFirstPlay()) {
                return 3;
            } else {
                if (!info.isPremium()) {
                    return 2;
                }
            }
        }
        return pyPay;
    }

    private int getVip() {
        // The condition holds only when the user is logged in and VIP, giving 2; every other case
        // gives 0.
        if ((!LeLoginUtils.isLogin() || LeLoginUtils.isVIPLogin()) && LeLoginUtils.isLogin() && LeLoginUtils.isVIPLogin()) {
            return 2;
        }
        return 0;
    }

    private int getIsPay() {
        IPlayInfoRetriever info = getPlayingContext().getPlayInfo();
        // 1 for a premium video; 0 when it is not premium or the info is missing.
        return (info == null || !info.isPremium()) ? 0 : 1;
    }

    private int getChargeType() {
        int chargeType = 0;
        IPlayInfoRetriever info = getPlayingContext().getPlayInfo();
        if (info != null) {
            if (info.isPremium()) {
                chargeType = 1;
            }
            // CINEMA_TVOD overrides premium, so a premium CINEMA_TVOD video gives 2.
            if (info.getPlayType() == IPlayInfoRetriever.PlayType.CINEMA_TVOD) {
                chargeType = 2;
            }
        }
        return chargeType;
    }
}
