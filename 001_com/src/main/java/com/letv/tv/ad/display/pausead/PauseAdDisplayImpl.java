/*
 * Drives a pause ad through a PauseAdView. initAdData takes the view from the display callback,
 * and start gives the view the ad API and an inner view callback before showing the first ad item.
 * Each lifecycle method calls the base class first and acts on the view only when that call
 * returns true and a view exists. The inner callback records when display starts and reports the
 * ad's start and end states through AdUtil.
 */
package com.letv.tv.ad.display.pausead;

import android.os.SystemClock;

import com.letv.core.log.Logger;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.display.AdDisplayApi;
import com.letv.tv.ad.display.AdDisplayCallback;
import com.letv.tv.ad.model.AdItemPack;
import com.letv.tv.ad.util.AdUtil;
import com.letv.tv.ad.view.PauseAdView;

public class PauseAdDisplayImpl extends AdDisplayApi {
    private final String TAG = "PauseAdDisplayImpl";
    private final AdApi adApi;
    private PauseAdDisplayCallback callback;
    private PauseAdView pauseAdView;

    private AdItemPack currentItem;

    private long startDisplayTime;
    /**
     * The view calls this when the ad appears and disappears, so the start and end reports follow
     * what is actually on screen.
     */
    private final PauseAdView.PauseAdViewCallback mPauseAdViewCallback = new PauseAdView.PauseAdViewCallback() {

        @Override
        public void onStartDisplay(AdItemPack adItemPack) {
            Logger.print(TAG, "onStartDisplay");
            // Elapsed realtime is used because it keeps counting during sleep and ignores changes
            // to the wall clock.
            startDisplayTime = SystemClock.elapsedRealtime();
            AdUtil.reportAdStateStart(context, adItemPack);
        }

        @Override
        public void onEndDisplay(AdItemPack adItemPack) {
            Logger.print(TAG, "onEndDisplay");
            AdUtil.reportAdStateEnd(context, adItemPack);
        }

    };

    public PauseAdDisplayImpl(AdApi adApi) {
        super(adApi);
        this.adApi = adApi;
    }

    @Override
    public void setDisplayCallback(AdDisplayCallback displayCallback) {
        super.setDisplayCallback(displayCallback);
        // The callback must be a PauseAdDisplayCallback, or this cast throws ClassCastException.
        // It must be set before initAdData runs, which reads it.
        this.callback = (PauseAdDisplayCallback) super.displayCallback;
    }

    @Override
    protected void initAdData() {
        super.initAdData();
        pauseAdView = callback.getAdView();
    }

    @Override
    public boolean start() {
        // A false result from the base class stops everything here, so the view is neither set up
        // nor started.
        if (!super.start()) {
            return false;
        }
        if (pauseAdView != null) {
            pauseAdView.initParams(adApi, mPauseAdViewCallback);
            // Only the first item of the ad list is shown, and it is kept as currentItem.
            currentItem = adApi.getAdList().get(0);
            pauseAdView.start(currentItem);
        }
        return true;
    }

    @Override
    public boolean onStop() {
        if (!super.onStop()) {
            return false;
        }
        if (pauseAdView != null) {
            pauseAdView.stop();
        }
        return true;
    }

    @Override
    public boolean onPause() {
        if (!super.onPause()) {
            return false;
        }
        if (pauseAdView != null) {
            pauseAdView.onPause();
        }
        return true;
    }

    @Override
    public boolean onResume() {
        if (!super.onResume()) {
            return false;
        }
        if (pauseAdView != null) {
            pauseAdView.onResume();
        }
        return true;
    }

}
