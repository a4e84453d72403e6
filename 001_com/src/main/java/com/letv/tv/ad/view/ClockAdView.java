/*
 * Displays a time-announcement ad: a clock line, a date or tip line, and a front and back image
 * that flip on a timer. start loads both images through Fresco and records the ad's timing fields.
 * The caller then feeds the current time into setTimeText, which reports the first visible display
 * through ClockAdViewCallback. Once the back image has loaded, setTimeText also starts a Timer
 * whose task posts to mHandler, so the flip runs on the handler's thread. stopAnimation cancels
 * the timer, the task and any pending flip, and reports the end of display.
 */
package com.letv.tv.ad.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.ad.model.AdItemPack;
import com.letv.tv.ad.util.AdUtil;
import com.letv.tv.common.fresco.FrescoControllerListener;
import com.letv.core.fresco.FrescoUtils;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 报时广告位
 */
public class ClockAdView extends ScaleFrameLayout {

    private final String TAG = "ClockAdView";
    private TextView mTime;
    private TextView mDate;
    private View mFrontView;
    private ImageView mFrontImage;
    private ImageView mBackImage;
    private String mBackImageUrl;
    /**
     * A null value means no flip schedule is running. setTimeText uses this as its guard, so at
     * most one schedule exists at a time.
     */
    private Timer mStrikeTimer;
    private StrikeTimerTask mStrikeTimerTask;
    private final Context context;
    private static final int STRIKE_TIME_AD_FLAG = 7;
    /**
     * Default flip period in milliseconds, used when the ad's interval is 0.
     */
    private static final int STIKE_TIME_AD_INTERVAL = 5000;
    /**
     * Starts false, so the first flip shows the back image. Later flips alternate between the two
     * faces.
     */
    private boolean isFront;
    private LinearLayout mTextContainer;
    private ClockAdViewCallback clockAdViewCallback;
    /**
     * Set once onStartDisplay has fired for the current ad. start clears it, and stopAnimation
     * uses it to send onEndDisplay only after a matching start.
     */
    private boolean isReportData;
    /**
     * Set only by the back image's load callback. No shown code clears it, so it stays true across
     * later start calls on the same view.
     */
    private boolean isStartAnimation;
    private String mTipTimeText;
    private int mCountDown;
    private int mDuration;
    /**
     * Seconds between flips, where 0 selects the default period.
     */
    private int mInterval;
    private AdItemPack adItemPack;


    public ClockAdView(Context context) {
        super(context);
        this.context = context;
    }

    public ClockAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ClockAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Must be called before setTimeText or stopAnimation reach the callback, because neither
     * checks it for null.
     */
    public void initParams(ClockAdViewCallback clockAdViewCallback) {
        this.clockAdViewCallback = clockAdViewCallback;

    }

    @SuppressWarnings("ResourceType")
    public void start(final AdItemPack adPack) {

        // A null pack or item returns before any field changes, so the previous ad's state stays
        // in place.
        if (adPack == null || adPack.getAdItem() == null) {
            return;
        }
         adItemPack = adPack;
        String frontImageUrl = adPack.getAdItem().mediaFileUrl;
        mBackImageUrl = adPack.getAdItem().mediaFileUrlEx0;
        mTipTimeText = adPack.getAdItem().text;
        mCountDown = adPack.getAdItem().countDown;
        mDuration = adPack.getAdItem().duration;
        mInterval = adPack.getAdItem().interval;

        Logger.print(TAG, "frontImageUrl:" + frontImageUrl + "--------mBackImageUrl:"
                + mBackImageUrl + "------tipTimeText:" + mTipTimeText + "------mCountDown:" + mCountDown+"----------mDuration"+ mDuration+"-------mInterval"+mInterval);
        // With no front URL, nothing is loaded, hasDataViewVisible is never called, and no load
        // result is reported.
        if (frontImageUrl != null) {

            FrescoControllerListener mFrontImageCallBack = new FrescoControllerListener() {
                @Override
                public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {

                    // Only a successful front image load makes the date line and front image
                    // visible and reports load complete. A failed load reports the load error and
                    // leaves the display as it is.
                    hasDataViewVisible();
                    AdUtil.reportSdkAdLoadComplete(getContext(), adPack);
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    AdUtil.reportSdkAdLoadError(getContext(), adPack);
                }
            };
            // The layout's front and back image views must be SimpleDraweeView instances, or these
            // casts throw.
            FrescoUtils.loadImageUrl(frontImageUrl, (SimpleDraweeView) mFrontImage, mFrontImageCallBack);
        }
        if (mBackImageUrl != null) {
            FrescoControllerListener mBackImageCallBack = new FrescoControllerListener() {
                @Override
                public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                    // Enables flip scheduling in setTimeText. A failed back image load leaves it
                    // unchanged, so the views do not flip.
                    isStartAnimation = true;
                }

                @Override
                public void onFailure(String id, Throwable throwable) {

                }
            };
            FrescoUtils.loadImageUrl(mBackImageUrl, (SimpleDraweeView) mBackImage, mBackImageCallBack);
        }
        // Cleared so the next visible setTimeText reports a start for this ad.
        isReportData = false;

    }

    private void hasDataViewVisible() {

        // getDimension returns pixels as a float, which is truncated to an int here.
        int width = (int) getResources().getDimension(R.dimen.dimen_160dp);
        int height = (int) getResources().getDimension(R.dimen.dimen_73_3dp);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.RIGHT_OF);
        mTextContainer.setLayoutParams(layoutParams);
        mDate.setVisibility(VISIBLE);
        mFrontImage.setVisibility(VISIBLE);


    }

    public void setTimeText(String time) {
        if (!TextUtils.isEmpty(time)) {

            mTime.setText(time);
            // A non-empty tip text replaces the date.
            if (!StringUtils.isStringEmpty(mTipTimeText)) {
                mDate.setText(mTipTimeText);
            } else {
                // Formats the current day as a four-digit year, two-digit month and two-digit day
                // separated by slashes.
                CharSequence date = DateFormat.format("yyyy/MM/dd", Calendar.getInstance());
                mDate.setText(date + "");
            }
            // Fires at most once per start call, and only while the view is visible. A call made
            // while the view is hidden leaves the flag clear, so a later call can still report.
            if (!isReportData && getVisibility() == VISIBLE) {
                if (adItemPack != null) clockAdViewCallback.onStartDisplay(adItemPack);
                isReportData = true;
            }
            // Example: an interval of 3 schedules the first flip at 3000 ms and then every 3000
            // ms; an interval of 0 uses 5000 ms for both.
            if (mStrikeTimer == null && mBackImageUrl != null && isStartAnimation) {

                mStrikeTimer = new Timer();
                // A TimerTask cannot be scheduled again once cancelled or already scheduled, so a
                // new task is created every time.
                if (mStrikeTimerTask != null) {
                    mStrikeTimerTask.cancel();
                }
                mStrikeTimerTask = new StrikeTimerTask();
                if (mInterval != 0) {
                    int strikeTime = mInterval * 1000;
                    mStrikeTimer.schedule(mStrikeTimerTask, strikeTime, strikeTime);
                } else {
                    mStrikeTimer.schedule(mStrikeTimerTask, STIKE_TIME_AD_INTERVAL, STIKE_TIME_AD_INTERVAL);
                }
            }
        }
    }

    public int getCountDown() {
        return mCountDown;

    }

    public int getDuration() {
        return mDuration;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTime = (TextView) findViewById(R.id.ad_strike_time_view);
        mDate = (TextView) findViewById(R.id.ad_strike_date_view);
        mFrontView = findViewById(R.id.ad_strike_front_view);
        mFrontImage = (ImageView) findViewById(R.id.ad_strike_front_image_view);
        mBackImage = (ImageView) findViewById(R.id.ad_strike_back_view);
        mTextContainer = (LinearLayout) findViewById(R.id.ad_strike_text_container);
    }

    private class StrikeTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's own thread, so it only posts a message. The animation and
            // visibility changes then run on the thread that owns mHandler.
            mHandler.sendEmptyMessage(STRIKE_TIME_AD_FLAG);
        }
    }

    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case STRIKE_TIME_AD_FLAG:
                    strikeTimeAnimation();
                    break;
                default:
                    break;
            }

        }
    };

    private void strikeTimeAnimation() {
        // A hidden view skips the flip, but the timer keeps ticking.
        if (getVisibility() == VISIBLE) {
            Animation backAnimation = AnimationUtils.loadAnimation(context, R.anim.view_turn_back_scale);
            backAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the turn-away half ends, the turn-back half starts on the whole view
                    // and the faces are swapped, so the swap happens between the two halves.
                    startAnimation(AnimationUtils.loadAnimation(context, R.anim.view_turn_front_scale));
                    if (isFront) {
                        mFrontView.setVisibility(VISIBLE);
                        mBackImage.setVisibility(INVISIBLE);
                        isFront = false;
                    } else {
                        mFrontView.setVisibility(INVISIBLE);
                        mBackImage.setVisibility(VISIBLE);
                        isFront = true;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            startAnimation(backAnimation);
        }

    }

    /**
     * onEndDisplay is called only when onStartDisplay was reported, which pairs the two.
     * A pending message is removed so that no flip runs after stopping.
     */
    public void stopAnimation() {
        // Nulling the timer lets a later setTimeText start a new schedule.
        if (mStrikeTimer != null) {
            mStrikeTimer.cancel();
            mStrikeTimer = null;
        }
        if (isReportData) {
            if (adItemPack != null) clockAdViewCallback.onEndDisplay(adItemPack);
            isReportData = false;
        }

        if (mStrikeTimerTask != null) {
            mStrikeTimerTask.cancel();
            mStrikeTimerTask = null;
        }
        if (mHandler != null) {
            mHandler.removeMessages(STRIKE_TIME_AD_FLAG);
        }

    }

    /**
     * onStartDisplay is called once per start, from the first setTimeText that runs while the view
     * is visible. onEndDisplay is called from stopAnimation only after that start was reported.
     */
    public interface ClockAdViewCallback {
        void onStartDisplay(AdItemPack adItemPack);

        void onEndDisplay(AdItemPack adItemPack);

    }

}
