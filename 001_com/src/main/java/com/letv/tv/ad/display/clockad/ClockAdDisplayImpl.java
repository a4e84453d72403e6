/*
 * Shows a clock ad by handing the first ad in the list to a host-supplied ClockAdView. The view is
 * fetched from the callback during the first start, so setDisplayCallback must come before start
 * or nothing is shown. The view's start and end events come back through mClockAdViewCallback,
 * which reports them with AdUtil. Pause, resume and stop only change the base flags and never
 * touch the view.
 */
package com.letv.tv.ad.display.clockad;

import android.os.SystemClock;

import com.letv.core.log.Logger;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.display.AdDisplayApi;
import com.letv.tv.ad.display.AdDisplayCallback;
import com.letv.tv.ad.model.AdItemPack;
import com.letv.tv.ad.util.AdUtil;
import com.letv.tv.ad.view.ClockAdView;

public class ClockAdDisplayImpl extends AdDisplayApi {
    private final String TAG = ClockAdDisplayImpl.class.getSimpleName();

    private long startDisplayTime;

    private ClockAdDisplayCallback callback;
    /**
     * Kept apart from the base field, so setAdApi on the base class does not change which AdApi
     * start reads here.
     */
    private final AdApi adApi;

    private ClockAdView clockAdView;

    public ClockAdDisplayImpl(AdApi adApi) {
        super(adApi);
        this.adApi = adApi;
    }

    @Override
    public void setDisplayCallback(AdDisplayCallback displayCallback) {
        super.setDisplayCallback(displayCallback);
        // The cast throws ClassCastException for any other callback type; a null callback passes
        // and leaves clockAdView unset.
        callback = (ClockAdDisplayCallback) displayCallback;
    }

    @Override
    protected void initAdData() {
        super.initAdData();

        // initAdData runs once, inside the first start, so the view is captured then; setting a
        // callback after that has no effect on clockAdView.
        if (callback != null) {
            clockAdView = callback.getAdView();
        }
    }

    @Override
    public boolean start() {
        boolean ret = false;

        // Acts only on a fresh start; a repeated start returns false without re-initialising the
        // view.
        if (super.start()) {
            ret = true;

            if (clockAdView != null) {
                clockAdView.initParams(mClockAdViewCallback);
                // Only the first ad is shown; an empty or null list leaves the view initialised
                // but not started.
                if (adApi.getAdList() != null && adApi.getAdList().size() > 0) {
                    clockAdView.start(adApi.getAdList().get(0));
                }
            }
        }

        return ret;
    }

    @Override
    public boolean onStop() {
        boolean ret = false;

        if (super.onStop()) {
            ret = true;
        }

        return ret;
    }

    @Override
    public boolean onPause() {
        boolean ret = false;

        if (super.onPause()) {
            ret = true;
        }

        return ret;
    }

    @Override
    public boolean onResume() {
        boolean ret = false;

        if (super.onResume()) {
            ret = true;
        }

        return ret;
    }

    /**
     * The view drives reporting: start records the elapsed-realtime timestamp and reports the
     * start state, and end reports the end state for the same AdItemPack.
     */
    private final ClockAdView.ClockAdViewCallback mClockAdViewCallback = new ClockAdView.ClockAdViewCallback() {

        @Override
        public void onStartDisplay(AdItemPack adItemPack) {
            Logger.print(TAG, "onStartDisplay");
            startDisplayTime = SystemClock.elapsedRealtime();
            AdUtil.reportAdStateStart(context, adItemPack);
        }

        @Override
        public void onEndDisplay(AdItemPack adItemPack) {
            Logger.print(TAG, "onEndDisplay");
            AdUtil.reportAdStateEnd(context, adItemPack);
        }
    };
}
