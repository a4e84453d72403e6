/*
 * Shows an exit ad image in a host-supplied view, which must be a SimpleDraweeView when present.
 * start() takes the first ad in the list and startShow loads its media URL with Fresco. A
 * successful load reports load-complete and start state; a failure, including a null URL, reports
 * a load error only when the network is up and then shows a bundled default image. onStop reports
 * the end state for the ad chosen by start. Unlike the clock ad, the view is taken from the
 * callback both when the callback is set and on first start, so either order works.
 */
package com.letv.tv.ad.display.exitad;

import android.graphics.drawable.Animatable;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.log.Logger;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.tv.R;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.display.AdDisplayApi;
import com.letv.tv.ad.display.AdDisplayCallback;
import com.letv.tv.ad.model.AdItemPack;
import com.letv.tv.ad.util.AdUtil;
import com.letv.tv.common.fresco.FrescoControllerListener;
import com.letv.core.fresco.FrescoUtils;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ExitAdDisplayImpl extends AdDisplayApi {
    private final String TAG = ExitAdDisplayImpl.class.getSimpleName();

    private long startDisplayTime;

    /**
     * A duration of 0 makes the fade-in effectively immediate.
     */
    private final int FADE_IN_ANIMATION_DURATION = 0;

    private ExitAdDisplayCallback callback;
    private final AdApi adApi;

    private ImageView exitAdView;
    /**
     * Set by start() and used by the load-success path and onStop; it stays null when the ad list
     * was null or empty.
     */
    private AdItemPack currentAdItem;

    public ExitAdDisplayImpl(AdApi adApi) {
        super(adApi);
        this.adApi = adApi;
    }

    @Override
    public void setDisplayCallback(AdDisplayCallback displayCallback) {
        super.setDisplayCallback(displayCallback);

        // Casts the base field just assigned; any callback not derived from ExitAdDisplayCallback
        // throws ClassCastException here.
        callback = (ExitAdDisplayCallback) this.displayCallback;

        if (callback != null) {
            exitAdView = callback.getAdView();
        }
    }

    @Override
    protected void initAdData() {
        super.initAdData();

        if (callback != null) {
            exitAdView = callback.getAdView();
        }
    }

    @Override
    public boolean start() {
        boolean ret = false;

        if (super.start()) {
            ret = true;

            // Only the first ad is shown; with no ads, start still returns true but loads nothing.
            if (adApi.getAdList() != null && adApi.getAdList().size() > 0) {
                currentAdItem = adApi.getAdList().get(0);
                startShow(currentAdItem);
            }
        }

        return ret;
    }

    @Override
    public boolean onStop() {
        boolean ret = false;

        // Reports the end only on the started to stopped transition, so a second onStop does not
        // report twice.
        if (super.onStop()) {
            AdUtil.reportAdStateEnd(context, currentAdItem);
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
     * Public so callers can show a specific ad, but the success path reports the start for
     * currentAdItem rather than the adItemPack argument; the two match only when called from
     * start().
     */
    public void startShow(final AdItemPack adItemPack) {
        String imgUrl = adItemPack.getAdItem().mediaFileUrl;
        FrescoControllerListener listener = new FrescoControllerListener() {
            @Override
            public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable anim) {
                Logger.print(TAG, "loadMaterial: complete");
                AdUtil.reportSdkAdLoadComplete(context, adItemPack);
                FadeInBitmapDisplayer.animate(exitAdView, FADE_IN_ANIMATION_DURATION);
                // The display timestamp is taken after the image is set, not when loading begins.
                startDisplayTime = SystemClock.elapsedRealtime();
                AdUtil.reportAdStateStart(context, currentAdItem);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                Logger.print(TAG, "loadMaterial: failed");
                // Load errors are reported only while the network is available, so offline
                // failures are not counted; the default image is shown in both cases.
                if (NetworkChangeReceiver.isNetAvailable()) {
                    AdUtil.reportSdkAdLoadError(context, adItemPack);
                }
                displayDefaultAd();
            }
        };
        Logger.print(TAG, "loadMaterial: url = " + imgUrl);
        // A null URL skips Fresco and goes straight to the failure path, which ends in the default
        // image.
        if (imgUrl == null) {
            listener.onFailure("", new Throwable());
        } else {
            // The cast requires the host view to be a SimpleDraweeView; any other ImageView throws
            // ClassCastException here.
            if (exitAdView != null) {
                FrescoUtils.loadImageUrl(imgUrl, (SimpleDraweeView) exitAdView, listener);
            } else {
                // Without a view the image is only fetched; no listener is attached, so no load or
                // start events are reported.
                FrescoUtils.loadImageUrl(imgUrl);
            }
        }
    }

    /**
     * Falls back to the bundled pause-ad drawable; does nothing when no view is attached.
     */
    public void displayDefaultAd() {
        if (exitAdView != null) {
            exitAdView.setImageResource(R.drawable.default_pause_ad);
        }
    }
}
