/*
 * Shows float ads through a FloatAdView created anew on each successful start, passing the whole
 * cached ad list and the current paused flag. Pause, resume and stop are forwarded to that view
 * only when the base class reports a real state change. The view calls back through
 * floatAdViewCallback, which reports display start and end with AdUtil and asks the host callback
 * for the container and for show and dismiss. The host callback must be set before start because
 * the view reaches it through that bridge.
 */
package com.letv.tv.ad.display.floatad;

import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.display.AdDisplayApi;
import com.letv.tv.ad.display.AdDisplayCallback;
import com.letv.tv.ad.model.AdItemPack;
import com.letv.tv.ad.util.AdUtil;
import com.letv.tv.ad.view.FloatAdView;

public class FloatAdDisplayImpl extends AdDisplayApi {
    private final String TAG = FloatAdDisplayImpl.class.getSimpleName();

    private long startDisplayTime;

    private FloatAdDisplayCallback callback;
    private final AdApi adApi;

    private FloatAdView floatAdView;

    public FloatAdDisplayImpl(AdApi adApi) {
        super(adApi);
        this.adApi = adApi;
    }

    @Override
    public void setDisplayCallback(AdDisplayCallback displayCallback) {
        super.setDisplayCallback(displayCallback);
        // Any callback not implementing FloatAdDisplayCallback throws ClassCastException here.
        callback = (FloatAdDisplayCallback) this.displayCallback;
    }

    @Override
    public boolean start() {
        boolean ret = false;

        if (super.start()) {
            ret = true;

            // A new view is built on every fresh start; passing paused matters because onStop does
            // not clear it, so a start after a stop while paused begins in the paused state.
            floatAdView = new FloatAdView(ContextProvider.getApplicationContext(), adApi, floatAdViewCallback, paused);
            // Hands over the base-class list cached on the first start, not a fresh read from
            // adApi.
            floatAdView.start(adItemPacks);
        }

        return ret;
    }

    @Override
    public boolean onPause() {
        boolean ret = false;

        if (super.onPause()) {
            ret = true;
            // The null check covers the case where no start has created a view yet.
            if (floatAdView != null) {
                floatAdView.onPause();
            }
        }

        return ret;
    }

    @Override
    public boolean onResume() {
        boolean ret = false;

        if (super.onResume()) {
            ret = true;
            if (floatAdView != null) {
                floatAdView.onResume();
            }
        }

        return ret;
    }

    @Override
    public boolean onStop() {
        boolean ret = false;

        if (super.onStop()) {
            ret = true;
            if (floatAdView != null) {
                // The view object is kept after stop; the next start replaces it with a new one.
                floatAdView.stop();
            }
        }

        return ret;
    }

    /**
     * Bridge between FloatAdView and the host callback; only start and end are reported, and pause
     * and resume are just logged.
     */
    private final FloatAdView.FloatAdViewCallback floatAdViewCallback = new FloatAdView.FloatAdViewCallback() {

        @Override
        public void onStartDisplay(AdItemPack adItemPack) {
            Logger.print(TAG, "onStartDisplay");
            startDisplayTime = SystemClock.elapsedRealtime();
            AdUtil.reportAdStateStart(context, adItemPack);
        }

        @Override
        public void onPauseDisplay(AdItemPack adItemPack) {
            Logger.print(TAG, "onPauseDisplay");
        }

        @Override
        public void onResumeDisplay(AdItemPack adItemPack) {
            Logger.print(TAG, "onResumeDisplay");
        }

        @Override
        public void onEndDisplay(AdItemPack adItemPack) {
            Logger.print(TAG, "onEndDisplay");
            AdUtil.reportAdStateEnd(context, adItemPack);
        }

        @Override
        public RelativeLayout getAdViewContainer() {
            // Dereferences callback directly, so a null callback throws NullPointerException here.
            return callback.getViewContainer();
        }

        @Override
        public void showView(View view) throws UnsupportedOperationException {
            // Only a FloatAdDisplayCallbackEx host can show or dismiss the view; a plain
            // FloatAdDisplayCallback makes the caller get UnsupportedOperationException.
            if (callback instanceof FloatAdDisplayCallbackEx) {
                ((FloatAdDisplayCallbackEx) callback).showView(view);
            } else {
                throw new UnsupportedOperationException();
            }
        }

        @Override
        public void dismissView(View view) throws UnsupportedOperationException {
            // Same rule as showView: dismissal is forwarded only to a FloatAdDisplayCallbackEx
            // host.
            if (callback instanceof FloatAdDisplayCallbackEx) {
                ((FloatAdDisplayCallbackEx) callback).dismissView(view);
            } else {
                throw new UnsupportedOperationException();
            }
        }
    };
}
