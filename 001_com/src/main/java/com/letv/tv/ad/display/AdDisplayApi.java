/*
 * Base lifecycle state for one ad display, built around three flags: inited, started and paused.
 * start() loads the ad list and jointed play URL from the AdApi the first time only, then marks
 * the display as started. Each lifecycle method changes a flag and returns true only when the
 * state really changed, so a subclass calls super first and does its own work only on true. Calls
 * are expected in the order start, then any onPause/onResume pairs, then onStop or onComplete.
 */
package com.letv.tv.ad.display;

import android.content.Context;
import android.view.KeyEvent;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.model.AdItemPack;

import java.util.List;

public abstract class AdDisplayApi {
    private final String TAG = AdDisplayApi.class.getSimpleName();

    /**
     * Set by the first initAdData and never cleared, so the ad data is read from the AdApi at most
     * once per instance.
     */
    protected boolean inited = false;
    protected boolean started;
    protected boolean paused;

    protected AdDisplayCallback displayCallback;
    protected AdApi adApi;
    protected String jointedPlayUrl;
    protected List<AdItemPack> adItemPacks;
    protected Context context = ContextProvider.getApplicationContext();

    public AdDisplayApi(AdApi adApi) {
        this.adApi = adApi;
    }

    /**
     * Caches the list and URL as they are at the first start; later changes inside the AdApi are
     * not picked up by adItemPacks or jointedPlayUrl.
     */
    protected void initAdData() {
        inited = true;
        adItemPacks = adApi.getAdList();
        jointedPlayUrl = adApi.getJointedPlayUrl();
    }

    public boolean isDisplaying() {
        return started;
    }

    /**
     * Returns true only on the not-started to started transition, so a second start() while
     * displaying returns false and subclasses skip showing again.
     */
    public boolean start() {
        boolean ret = false;

        Logger.print(TAG, "start");

        if (!inited) {
            initAdData();
        }

        if (!started) {
            started = true;
            ret = true;
        }

        return ret;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Does not change state; it only reports whether the display is currently started.
     */
    public boolean onPrepared() {
        Logger.print(TAG, "onPrepared: isInited = " + inited + ", isStarted = " + started);

        return started;
    }

    /**
     * Pausing only counts while started and not already paused, so a duplicate onPause returns
     * false.
     */
    public boolean onPause() {
        boolean ret = false;

        Logger.print(TAG, "onPause: isInited = " + inited + ", isStarted = " + started);

        if (started && !paused) {
            paused = true;
            ret = true;
        }

        return ret;
    }

    public boolean onResume() {
        boolean ret = false;

        Logger.print(TAG, "onResume: isInited = " + inited + ", isStarted = " + started);

        if (started && paused) {
            paused = false;
            ret = true;
        }

        return ret;
    }

    /**
     * Clears only started and leaves paused as it was, so an instance stopped while paused is
     * still paused when it is started again.
     */
    public boolean onStop() {
        boolean ret = false;

        Logger.print(TAG, "stop: isInited = " + inited + ", isStarted = " + started);

        if (started) {
            started = false;
            ret = true;
        }

        return ret;
    }

    /**
     * Same transition as onStop; the two differ only in the log tag, which lets subclasses treat a
     * natural end and a forced stop separately.
     */
    public boolean onComplete() {
        boolean ret = false;

        Logger.print(TAG, "onComplete: isInited = " + inited + ", isStarted = " + started);

        if (started) {
            started = false;
            ret = true;
        }

        return ret;
    }

    /**
     * Default offset of 0 for implementations that don't override it.
     */
    public int getDisplayStartPosition() {
        return 0;
    }

    public void setDisplayCallback(AdDisplayCallback displayCallback) {
        this.displayCallback = displayCallback;
    }

    /**
     * Replaces only this base field and does not reset inited, so after the first start the cached
     * adItemPacks and jointedPlayUrl still come from the earlier AdApi.
     */
    public void setAdApi(AdApi adApi) {
        this.adApi = adApi;
    }
}
