/*
 * Shows a single pause-screen ad image and reports its display lifecycle to a PauseAdViewCallback
 * and the AdApi display API. initParams must be called before start, which moves the view from the
 * none state to started, loads the ad's media URL through Fresco and, once the image is set, fades
 * it in and schedules the start-display callback. onPause and onResume keep an isPaused flag so
 * that the start-display callback is held back while the activity is paused and delivered on
 * resume. stop, also run when the view is detached, moves a started view to complete and sends the
 * end-display callbacks.
 */
package com.letv.tv.ad.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.letv.core.log.Logger;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.R;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.model.AdItemPack;
import com.letv.tv.ad.util.AdUtil;
import com.letv.tv.common.fresco.FrescoControllerListener;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Video pause ad view
 */
public class PauseAdView extends LeFrescoImageView {

    private final String TAG = "PauseAdView";
    /**
     * fade in animation duration
     */
    private final int FADE_IN_ANIMATION_DURATION = 800;
    /**
     * video ad view three state
     */
    private final int STATE_NONE = 0, STATE_STARTED = 1, STATE_COMPLETE = 3;
    /**
     * pause ad state
     */
    private int state = STATE_NONE;
    /**
     * ad api
     */
    private AdApi adApi;
    /**
     * ad interface
     */
    private PauseAdViewCallback pauseAdViewCallback;
    /**
     * mark activity is paused
     */
    private boolean isPaused;
    /**
     * mark if need call callOneAdStartDisplay
     */
    private boolean needCallOnOneAdStartDisplay;
    /**
     * current pause ad
     */
    private AdItemPack adItem;

    public PauseAdView(Context context) {
        super(context);
        init();
    }

    public PauseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PauseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Stores the collaborators that start checks for and that stop and onOneAdStartDisplay call
     * without a null check, so it has to run before start.
     */
    public void initParams(AdApi adApi, PauseAdViewCallback adViewCallback) {
        this.adApi = adApi;
        pauseAdViewCallback = adViewCallback;
    }

    /**
     * start display pause ad
     */
    public void start(final AdItemPack adItemPack) {
        Logger.print(TAG, "start");
        // Both collaborators must be set; otherwise start fails at once with a RuntimeException
        // rather than later inside a load callback.
        if (adApi == null || pauseAdViewCallback == null) {
            throw new RuntimeException("initParams first!");
        }
        // Only the none state accepts a start; a second call while started or after completion
        // does nothing, and the shown code never sets the state back to none.
        if (state == STATE_NONE) {
            state = STATE_STARTED;
            adItem = adItemPack;
            // The state is already started here, so with a null pack nothing is loaded, but a
            // later stop still sends the end callbacks, passing a null item.
            if (adItemPack == null) {
                Logger.print(TAG, "loadMaterial: adItem is null");
                return;
            }

            String imgPath = adItemPack.getAdItem().mediaFileUrl;
            FrescoControllerListener listener = new FrescoControllerListener() {
                @Override
                public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                    Logger.print(TAG, "loadMaterial: complete");
                    AdUtil.reportSdkAdLoadComplete(getContext(), adItemPack);

                    // if activity is active, call onOneAdStartDisplay after a delay, otherwise call when resumed.
                    if (!isPaused) {
                        // The runnable checks isPaused and isStarted again when it runs 800 ms
                        // later. If the activity was paused, or stop ran, during the delay, no
                        // start-display callback is sent.
                        HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isPaused && isStarted()) {
                                    onOneAdStartDisplay(adItem);
                                }
                            }
                        }, 800);
                    } else {
                        // While paused the start-display callback is deferred; onResume reads this
                        // flag and sends it for the current adItem.
                        needCallOnOneAdStartDisplay = true;
                    }

                    // download complete, begin fade in
                    FadeInBitmapDisplayer.animate(PauseAdView.this, FADE_IN_ANIMATION_DURATION);
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    Logger.print(TAG, "loadMaterial: failed");
                    // only report when network is available
                    if (NetworkChangeReceiver.isNetAvailable()) {
                        AdUtil.reportSdkAdLoadError(getContext(), adItemPack);
                    }
                    // display default ad
                    displayDefaultAd();
                }
            };

            Logger.print(TAG, "loadMaterial: url = " + imgPath);
            // A missing URL goes straight to the same failure path as a failed load: the default
            // drawable is shown, and an error is reported if the network is up.
            if (imgPath == null) {
                listener.onFailure("", null);
            } else {
                FrescoUtils.loadImageUrl(imgPath, this, listener);
            }
        }
    }

    /**
     * display default pause ad
     */
    public void displayDefaultAd() {
        setImageResource(R.drawable.default_pause_ad);
        FadeInBitmapDisplayer.animate(this, FADE_IN_ANIMATION_DURATION);
    }

    /**
     * when activity pause, you must call this method
     */
    public void onPause() {
        // Guarded so that repeated onPause calls log only once.
        if (!isPaused) {
            Logger.print(TAG, "onPause");
            isPaused = true;
        }
    }

    /**
     * when activity resume, you must call this method
     */
    public void onResume() {
        if (isPaused) {
            Logger.print(TAG, "onResume");
            isPaused = false;

            // The deferred start-display callback is sent only while still started and with a
            // non-null item. The flag is cleared in every case, so it fires at most once per
            // resume.
            if (isStarted()) {
                AdItemPack adStartedItem = adItem;
                if (needCallOnOneAdStartDisplay && adStartedItem != null) {
                    onOneAdStartDisplay(adStartedItem);
                }
            }
            needCallOnOneAdStartDisplay = false;
        }
    }

    /**
     * stop pause ad; also called when the view is detached from window
     */
    public void stop() {
        Logger.print(TAG, "stop");

        // Only a started view completes. The state is set to complete before the callbacks, so a
        // second stop, such as from onDetachedFromWindow, sends nothing more.
        if (state == STATE_STARTED) {
            // callback to activity
            state = STATE_COMPLETE;
            pauseAdViewCallback.onEndDisplay(adItem);
            adApi.getDisplayApi().onComplete();
        }
    }

    private boolean isStarted() {
        return state == STATE_STARTED;
    }

    private void onOneAdStartDisplay(AdItemPack adItemPack) {
        pauseAdViewCallback.onStartDisplay(adItemPack);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // stop only acts from the started state anyway; this check just avoids the extra stop log
        // when the view is detached without having started.
        if (isStarted()) {
            stop();
        }
    }

    /**
     * pause ad interface
     */
    public interface PauseAdViewCallback {
        /**
         * display begin
         */
        void onStartDisplay(AdItemPack adItemPack);

        /**
         * display end
         */
        void onEndDisplay(AdItemPack adItemPack);
    }
}
