/*
 * Plays a trailer for other content at the end of the main video, reusing the ad pipeline to show
 * and play it. When playing info is ready, the controller registers itself as the ISelectPlayList
 * service. If no trailer has started in the last 12 hours, it also schedules timeline callbacks
 * that request trailer info from the server. A successful response is stored on the play info, and
 * initTrailer then schedules startTrailer near the tail. startTrailer builds a VIDEO_TRAILER AdApi
 * and feeds it one item pack; the fetch callback starts the display, which calls back through
 * displayCallback to add views, play the URL and report completion. reset tears all of this down
 * and runs on completion, release and failure.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.utils.StringUtils;
import com.letv.sdk.component.cde.LeSdkCdeUtil;
import com.letv.sdk.component.cde.UrlUtil;
import com.letv.tv.component.model.TrailerResponse;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.SettingKey;
import com.letv.tv.activity.playactivity.controllers.settings.SkipHeadAndTailSettings;
import com.letv.tv.activity.playactivity.utils.PlayReportUtil;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.AdApiFactory;
import com.letv.tv.ad.FetchAdCallback;
import com.letv.tv.ad.display.AdDisplayApi;
import com.letv.tv.ad.display.trailer.TailTrailerDisplayCallback;
import com.letv.tv.ad.model.AdItemPack;
import com.letv.tv.ad.model.AdType;
import com.letv.tv.control.letv.controller.exception.AlreadyExistedException;
import com.letv.tv.model.PlayModel;
import com.letv.tv.utils.PlayUtil;

import java.util.ArrayList;
import java.util.List;

public class TailTrailerController extends BaseController implements ISelectPlayList {
    /**
     * Shared-preferences key for the time the last trailer started; startTrailer writes it and
     * onPlayingInfoReady reads it to enforce the 12-hour gap.
     */
    public static String PLAY_TRAILER_TIME_KEY = "playTrailerTimeKey";
    public static String PLAY_TRAILER_NO_RECOMMEND_KEY = "playTrailerNoRecommendKey";

    /**
     * Holds one trailer session; startTrailer creates it and reset destroys it and sets it back to
     * null, so most callers check for null first.
     */
    protected AdApi adApi = null;
    private String mTrailerUrl = null;
    /**
     * Second URL of the pair built in playAdUrl; reset passes it to the CDE stopPlayUrl call
     * before clearing it.
     */
    private String mTrailerLinkShellUrl = null;
    private boolean mIsAdPlaying = false;
    /**
     * Time the trailer URL was handed to the player; onPrePared subtracts it to get
     * PlayUtil.preparedADPlayTime.
     */
    private long mSetAdVideoUrlTime = -1;
    private IVideoTimeLine mVideoTimeLine;
    /**
     * When set, trailer completion hands control to this listener instead of force-completing the
     * player.
     */
    ISelectPlayList.OnSelectPlayListListener selectPlayListListener = null;
    private ISettingsManager mSettings;

    private final FetchAdCallback mFetchCallback = new FetchAdCallback() {

        @Override
        public void onStartFetchAd(AdApi adApi) {
        }

        // If the activity is finishing, the session is torn down even when the fetch succeeded.
        // Starting the display leads it to call playTrailer on displayCallback.
        @Override
        public void onFinishFetchAd(AdApi adApi, boolean success) {
            if (getActivity().isFinishing()) {
                reset();
                return;
            }
            if (success) {
                Logger.print(getTag(), "fetched data play tail trailer");
                TailTrailerController.this.adApi.getDisplayApi().start();
            } else {
                reset();
            }
        }
    };
    public interface DisplayCallback extends TailTrailerDisplayCallback {

        void addView(View view);

        void removeView(View view);

    }
    /**
     * Default bridge from the ad display back to this controller. startTrailer passes the current
     * value into AdApiFactory, so a replacement set through setDisplayCallback applies to sessions
     * created after the call.
     */
    protected DisplayCallback displayCallback = new DisplayCallback() {

        @Override
        public void addView(View view) {
            TailTrailerController.this.addTrailerView(view);
        }

        @Override
        public void removeView(View view) {
            TailTrailerController.this.removeTrailerView(view);
        }

        @Override
        public int getPlayerPosition() {
            return getPlayer().getCurrentPosition();
        }

        @Override
        public RelativeLayout getViewContainer() {
            // Always throws; trailer views reach the screen through addView and removeView
            // instead.
            throw new UnsupportedOperationException(
                    "TailTrailerController does not support exposing the view container.");
        }

        @Override
        public void playTrailer(String playUrl) {
            TailTrailerController.this.playAdUrl(playUrl);
        }

        @Override
        public void onPlayTrailerComplete() {
            TailTrailerController.this.handlePlayTrailerComplete();
        }

    };

    public void setDisplayCallback(DisplayCallback displayCallback) {
        this.displayCallback = displayCallback;
    }

    public interface ITailTrailerView extends IControllerView {
        void setContentView(View view);
    }

    /**
     * Registered by initTrailer at the tail point of the main video; firing it begins a trailer
     * session.
     */
    private final IVideoTimeLine.VideoTimeLineCallback triggerStartTrailer = new IVideoTimeLine.VideoTimeLineCallback() {

        @Override
        public void onTriggered(int currentTime, int triggerTime, IVideoTimeLine.TriggerType triggerType) {
            startTrailer();
        }
    };

    /**
     * Registered by triggerRequestTrailerPlayUrl at one or more playback times; each firing sends
     * a new trailer info request.
     */
    private final IVideoTimeLine.VideoTimeLineCallback getTrailerPlayUrl = new IVideoTimeLine.VideoTimeLineCallback() {
        @Override
        public void onTriggered(int currentTime, int triggerTime, IVideoTimeLine.TriggerType triggerType) {
            Logger.print(getTag(), "onTriggered getTrailerPlayUrl");
            getTrailerInfoFromServer();
        }
    };

    private final TaskCallBack mTaskCallBack = new TaskCallBack() {

        @Override
        public void callback(int code, String url, String headers, Object response) {
            Logger.print(getTag(), "get trailer info, code: " + code + ", response: " + response);
            // Only code 0 with a non-null response is used; if the player or play info is gone by
            // then, the response is dropped.
            if (code == 0 && response != null) {
                TrailerResponse trailerResponse = ((CommonResponse<TrailerResponse>) response).getData();
                if (getPlayer() != null && getPlayer().getPlayInfo() != null) {
                    getPlayer().getPlayInfo().setTrailer(trailerResponse);
                    initTrailer();
                }
            }
        }
    };

    @Override
    protected String getTag() {
        return "TailTrailerController";
    }

    protected void addTrailerView(View view) {
        Logger.print(getTag(), "addView");
        ITailTrailerView tailTrailerView = getViewManager().getView(this, ITailTrailerView.class);
        // The view is dismissed before its content is swapped and then shown again, so the view
        // manager re-shows it with the new trailer content.
        getViewManager().dismissView(this, ITailTrailerView.class);
        tailTrailerView.setContentView(view);
        getViewManager().showView(this, ITailTrailerView.class, tailTrailerView);
    }

    protected void removeTrailerView(View v) {
        // Dismisses only when the hosted view is the one being removed, so removing an older view
        // does not hide the current one.
        if (getViewManager().getView(this, ITailTrailerView.class).getView() == v) {
            getViewManager().dismissView(this, ITailTrailerView.class);
        }
    }

    protected void playAdUrl(String adUrl) {
        Logger.print(getTag(), "playAd, adUrl: " + adUrl);
        // Raising this flag routes key events to the ad display in onDispatchKeyEvent.
        mIsAdPlaying = true;
        TrailerResponse trailer = getPlayer().getPlayInfo().getPlayResponse().getTrailer();
        // The pair's first URL goes to the player and the ad API; the second is kept so reset can
        // stop it.
        Pair<String, String> playUrlsPair = UrlUtil.constructTrailerPlayUrlForOverload(adUrl, trailer.getPlayMediaFormat(), trailer.getCurrentStream(),
                PlayReportUtil.getUuidWhenConstructUrl(false));
        mTrailerUrl = playUrlsPair.first;
        mTrailerLinkShellUrl = playUrlsPair.second;
        adApi.setAdPlayUrl(mTrailerUrl);
        Logger.print(getTag(), "play trailer, mTrailerUrl: " + mTrailerUrl);
        mSetAdVideoUrlTime = System.currentTimeMillis();
        getPlayer().setPlayingUrl(mTrailerUrl);
    }

    protected void handlePlayTrailerComplete() {
        Logger.print(getTag(), "onPlayTrailerComplete, mOnSelectPlayListListener: " + selectPlayListListener);
        // With a listener, completion moves on to the selected play; otherwise the player is
        // forced to complete. Either way the session is reset afterwards.
        if(selectPlayListListener != null) {
            selectPlayListListener.onClickSelectPlay();
        } else {
            getPlayer().forceComplete();
        }
        reset();
    }

    @Override
    public void onRelease() {
        // Undoes the registration made in onPlayingInfoReady.
        getControllerManager().unregisterLocalService(ISelectPlayList.class, this);
        reset();
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // The short-circuit keeps adApi from being touched unless a trailer URL has been played.
        return mIsAdPlaying && (adApi.getDisplayApi().handleKeyEvent(event.getKeyCode(), event));
    }

    @Override
    public void onInit(ControllerManager manager) {
        super.onInit(manager);
        mVideoTimeLine = manager.getLocalService(IVideoTimeLine.class);
        mSettings = getControllerManager().getLocalService(ISettingsManager.class);
    }

    @Override
    public void onCompletion() {
        Logger.print(getTag(), "onCompletion");
        if (adApi != null) {
            // The display is told the trailer finished before reset destroys the AdApi.
            adApi.getDisplayApi().onComplete();
        }
        reset();
    }

    @Override
    public boolean onCompleted() {
        Logger.print(getTag(), "onCompleted");
        return false;
    }

    @Override
    public void onActivityStop() {
        if (adApi != null) {
            adApi.getDisplayApi().onPause();
        }
    }

    @Override
    public void onActivityRestart() {
        if (adApi != null) {
            adApi.getDisplayApi().onResume();
        }
    }

    public AdDisplayApi getDisplayApi() {
        // Returns null when there is no session or the session has no display.
        return adApi != null && adApi.getDisplayApi() != null ? adApi.getDisplayApi() : null;
    }

    /**
     * Clears the session, stops the link-shell URL and lowers the playing flag; calling it again
     * after everything is cleared only re-clears the fields.
     */
    private void reset() {
        if (adApi != null) {
            adApi.destroy();
            adApi = null;
        }
        mTrailerUrl = null;
        if (mTrailerLinkShellUrl != null) {
            LeSdkCdeUtil.getInstance().stopPlayUrl(mTrailerLinkShellUrl);
            mTrailerLinkShellUrl = null;
        }
        mIsAdPlaying = false;
    }

    @Override
    public void onPrePared(boolean prepared) {
        // A prepare event while the master video is not playing means the trailer is ready, so it
        // is rewound, timed and started. For example, a URL set at 1000 and prepared at 1800 gives
        // preparedADPlayTime 800.
        if (!getPlayer().isPlayingMasterVideo()) {
            getPlayer().seekTo(0);
            PlayUtil.preparedADPlayTime = (int) (System.currentTimeMillis() - mSetAdVideoUrlTime);
            getPlayer().start();
            if (adApi != null) {
                adApi.getDisplayApi().onPrepared();
            }
        }

    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever retriever, PlayingContextListener.InfoUpdateReason reason) {
        getControllerManager().registerLocalService(ISelectPlayList.class, this);
        // request trailer info only if no trailer was started within the last 12 hours
        long lastPlayTrailerTime = SharedPreferencesManager.getLong(PLAY_TRAILER_TIME_KEY, 0L);
        // The limit is 43,200,000 ms (12 hours). With no stored value the default 0 makes the
        // difference exceed it, so the request is scheduled.
        if(System.currentTimeMillis() - lastPlayTrailerTime > 12 * 60 * 60 * 1000) {
            triggerRequestTrailerPlayUrl();
        }
        return true;
    }

    @Override
    public void onClickPlayTrailer() {
        if(hasTrailer()) {
            startTrailer();
        }
    }

    @Override
    public void addOnSelectPlayListListener(OnSelectPlayListListener onSelectPlayListener) {
        selectPlayListListener = onSelectPlayListener;
    }

    @Override
    public void removeOnSelectPlayListListener() {
        selectPlayListListener = null;
    }

    private void initTrailer() {
        if (hasTrailer()) {
            try {
                IPlayInfoRetriever playInfoRetriever = getPlayer().getPlayInfo();
                if (playInfoRetriever != null) {
                    Logger.print(getTag(), "onPlayingInfoReady trailer: " + playInfoRetriever.getPlayResponse().getTrailer());
                    if (isOn()) {
                        // With skip-head-and-tail on, the trailer is scheduled 5000 before the
                        // tail time; a tail of 2,700,000 gives 2,695,000. Otherwise it is
                        // scheduled 500 before the end of the duration.
                        int triggerTime = playInfoRetriever.getPlayResponse().getVideoTailTime() - 5000;
                        mVideoTimeLine.addCallback(triggerTime, triggerStartTrailer);
                    } else {
                        mVideoTimeLine.addCallback(playInfoRetriever.getDuration() - 500, triggerStartTrailer);
                    }
                }
            } catch (AlreadyExistedException e) {
                e.printStackTrace();
            }
        } else {
            Logger.print(getTag(), "onPlayingInfoReady do not add trailer");
        }
    }

    private void startTrailer() {
        Logger.print(getTag(), "getTrailer.");
        // The timestamp is written before the play info is checked, so the 12-hour window starts
        // even when no trailer info is found.
        SharedPreferencesManager.putLong(PLAY_TRAILER_TIME_KEY, System.currentTimeMillis());
        getViewManager().dismissView(this, ITailTrailerView.class);
        // Tears down any earlier session before a new AdApi is created.
        reset();
        IPlayInfoRetriever infoRetriever = getPlayer().getPlayInfo();
        if(infoRetriever != null && infoRetriever.getPlayResponse() != null && infoRetriever.getPlayResponse().getTrailer() != null) {
            adApi = AdApiFactory.createAdApi(AdType.VIDEO_TRAILER, null, mFetchCallback, displayCallback);
            fetchAdData(adApi, infoRetriever.getPlayResponse().getTrailer());
        } else {
            Logger.print(getTag(), "getTrailer info is null");
        }
    }

    public void fetchAdData(AdApi adApi, TrailerResponse trailerResponse) {
        String url = trailerResponse.getPlayUrl();
        Logger.print(getTag(), "fetchAdData, duration: " + trailerResponse.getDuration() + "url: " + url);
        List<AdItemPack> adItemPacks = new ArrayList<>();
        AdItemPack adItemPack = new AdItemPack();
        // Duration is capped at 999000; 1,200,000 becomes 999000 while 60,000 stays 60,000.
        if(trailerResponse.getDuration() > 999000) {
            adItemPack.setRealDuration(999000);
        } else {
            adItemPack.setRealDuration(trailerResponse.getDuration());
        }
        adItemPack.setSkipADTitle(trailerResponse.getName());
        adItemPack.setSkipADContext(trailerResponse.getSubName());
        adItemPacks.add(adItemPack);
        Logger.print(getTag(), "jonitedPlayUrl = " +url);
        // The jointed URL is set even when empty. Only a non-empty URL gets the item list and a
        // success report; an empty one is reported as a failed fetch.
        adApi.setJointedPlayUrl(url);
        if(!StringUtils.equalsNull(url)) {
            adApi.setAdList(adItemPacks);
            adApi.onFinishFetchAd(true);
        } else {
            adApi.onFinishFetchAd(false);
        }
    }

    private boolean isOn() {
        // True only when the setting is available and its value is ON.
        if(mSettings.isAvailable(SettingKey.SKIP_HEAD_AND_TAIL) && mSettings.get(SettingKey.SKIP_HEAD_AND_TAIL) == SkipHeadAndTailSettings.ON) {
            return true;
        }
        return false;
    }

    private void triggerRequestTrailerPlayUrl() {
        try {
            IPlayInfoRetriever playInfoRetriever = getPlayer().getPlayInfo();
            if (playInfoRetriever != null) {
                Logger.print(getTag(), "onPlayingInfoReady trailer: " + playInfoRetriever.getPlayResponse().getTrailer());
                // Integer division gives one request per full 15,000,000 of duration; 40,000,000
                // gives requests at 15,000,000 and 30,000,000. A request at 18000 is always added
                // after them. If any add throws, the remaining adds are skipped.
                int requestTimes = playInfoRetriever.getDuration()/15000000;
                for(int i = 1;i <= requestTimes;i++) {
                    mVideoTimeLine.addCallback(i*15000000, getTrailerPlayUrl);
                }
                mVideoTimeLine.addCallback(18000, getTrailerPlayUrl);
            }
        } catch (AlreadyExistedException e) {
            e.printStackTrace();
        }
    }

    private void getTrailerInfoFromServer() {
        // Without a play model no request is sent, and a trailer already stored on the play info
        // is cleared to null.
        if(getPlayer() != null && getPlayer().getPlayInfo() != null && getPlayer().getPlayInfo().getPlayModel() != null) {
            PlayModel playModel = getPlayer().getPlayInfo().getPlayModel();
            PlayUtil.getTrailerPlayUrlByPlayModelFromServer(ContextProvider.getApplicationContext(), playModel, mTaskCallBack);
        } else if(getPlayer() != null && getPlayer().getPlayInfo() != null) {
            getPlayer().getPlayInfo().setTrailer(null);
        }
    }
}
