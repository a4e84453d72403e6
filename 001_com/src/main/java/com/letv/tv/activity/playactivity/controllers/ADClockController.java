/*
 * Schedules a clock advertisement around the top of each hour during main-video playback. Once per
 * hour, at a minute and second picked at random for each instance, onStrikingHour asks
 * AdApiFactory for a clock ad. The fetch callback keeps the resulting AdApi in mAdApi and starts
 * its display if an ad came back. While that ad is displaying, its ClockAdView supplies the
 * countdown and duration that the base class uses to decide when the clock view shows. mAdApi is
 * torn down on a new playback, on release and before each new fetch.
 */
package com.letv.tv.activity.playactivity.controllers;

import com.letv.core.utils.AppConfig;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.AdApiFactory;
import com.letv.tv.ad.FetchAdCallback;
import com.letv.tv.ad.display.clockad.ClockAdDisplayCallback;
import com.letv.tv.ad.model.AdType;
import com.letv.tv.ad.model.AdVideoData;
import com.letv.tv.ad.view.ClockAdView;

import java.util.Random;

public class ADClockController extends BaseStrikeClockController<ADClockController.IADClockView> {
    /**
     * Set only through mFetchCallback.onStartFetchAd, not from the factory's return value. While
     * it is null the countdown and duration getters fall back to their defaults.
     */
    private AdApi mAdApi = null;

    public interface IADClockView extends IClockView {
        ClockAdView getClockAdView();
    }

    @Override
    protected String getControllerName() {
        return "ADClockController";
    }

    public ADClockController() {
        Random random = new Random();
        // With MAX_FETCH_MINUTE at 4 this is 55 + nextInt(4), so 55 to 58; for example, nextInt
        // returning 2 gives minute 57, and FETCH_SECOND adds 0 to 59, which yields the xx:55:00 to
        // xx:58:59 window.
        FETCH_MINUTE = 59 - MAX_FETCH_MINUTE + random.nextInt(MAX_FETCH_MINUTE);
        FETCH_SECOND = random.nextInt(60);
    }

    @Override
    protected int getCountDown2() {
        // With the defaults of 30 and 60, the base class shows the clock from 59:31 through 00:29.
        // Once an ad is displaying, its view's countdown and duration replace these defaults.
        return (mAdApi!=null && mAdApi.getDisplayApi().isDisplaying()) ? getClockView().getClockAdView().getCountDown() : 30/*default params*/;
    }

    @Override
    protected int getDuration2() {
        return (mAdApi!=null && mAdApi.getDisplayApi().isDisplaying()) ? getClockView().getClockAdView().getDuration() : 60/*default params*/;
    }

    @Override
    protected Class<IADClockView> getClockViewClass() {
        return IADClockView.class;
    }

    // fetch AD at a random time between xx:55:00 and xx:58:59
    private final int MAX_FETCH_MINUTE = 4;
    private final int FETCH_MINUTE;
    private final int FETCH_SECOND;

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource resource) {
        // Drops the previous video's ad so it cannot carry over into the new playback.
        destroyAdApi();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        destroyAdApi();
    }

    @Override
    public void onViewDismissed(Class viewClass, IControllerView view) {
        if (view instanceof IADClockView) {
            // The dismissed view is cast to ClockAdView and its animation is stopped, so it does
            // not keep animating while hidden.
            ClockAdView clock = (ClockAdView) view.getView();
            if (clock!=null) clock.stopAnimation();
        }
    }

    @Override
    protected void onStrikingHour(int hour, int minute, int second) {
        // Minute and second must both match exactly, so this fires on one tick per hour, and only
        // if the timer delivers that exact second.
        if (AppConfig.isSupportAd() && minute==FETCH_MINUTE && second == FETCH_SECOND) {
            IPlayingContext context = getPlayingContext();
            if (context.isPlayingMasterVideo() && context.isPlaying()) {
                // Destroying any earlier ad first keeps at most one AdApi alive at a time.
                destroyAdApi();
                AdVideoData adData = context.getPlayInfo().getAdData();
                // update current play position before fetching
                adData.setPlayPosition(String.valueOf(context.getCurrentPosition()));
                AdApiFactory.createAdApi(AdType.CLOCK_AD, adData, mFetchCallback, mDisplayCallback).fetchAdData();
            }
        }
    }

    void destroyAdApi() {
        if (mAdApi!=null) {
            mAdApi.destroy();
            mAdApi = null;
        }
    }

    private final FetchAdCallback mFetchCallback = new FetchAdCallback() {

        @Override
        public void onStartFetchAd(AdApi adApi) {
            mAdApi = adApi;
        }

        @Override
        public void onFinishFetchAd(AdApi adApi, boolean hasAd) {
            // The activity check keeps the display from starting while the player is closing. A
            // null mAdApi, for example after destroyAdApi ran during the fetch, also skips
            // display.
            if (!getActivity().isFinishing() && hasAd && mAdApi!=null) {
                mAdApi.getDisplayApi().start();
            }
        }
    };

    private final ClockAdDisplayCallback mDisplayCallback = new ClockAdDisplayCallback() {
        @Override
        public ClockAdView getAdView() {
            // Hands the ad display the clock view that the base class caches, as the surface it
            // draws on.
            IADClockView clockView = ADClockController.this.getClockView();
            return clockView.getClockAdView();
        }

        @Override
        public int getPlayerPosition() {
            return getPlayingContext().getCurrentPosition();
        }
    };
}
