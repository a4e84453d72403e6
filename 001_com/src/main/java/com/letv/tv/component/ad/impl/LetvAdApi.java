/*
 * Base for ad sources that play several ad items back as one joined stream and turn playback
 * events into per-item statistics. A subclass fetches the ads, stores the joined URL and the item
 * list through setJointedPlayUrl and setAdList, and calls onFinishFetchAd, which delivers the
 * callback only on the main looper thread. init then builds per-item durations and cumulative end
 * times in milliseconds and selects the first item. The report control from getAdReportControl
 * maps stream progress onto those end times to decide which item is being shown. It guards start,
 * pause, resume and complete with the displaying and paused flags, so repeated events are reported
 * once.
 */
package com.letv.tv.component.ad.impl;

import android.content.Context;
import android.os.Looper;

import com.letv.core.utils.HandlerUtils;
import com.letv.tv.component.ad.ILetvAdApi;
import com.letv.tv.component.ad.ILetvAdCallback;
import com.letv.tv.component.ad.report.ILetvAdReportControl;
import com.letv.tv.component.ad.utils.LetvAdStatisticsUtil;
import com.letv.tv.component.ad.utils.LetvAdUtil;
import com.letv.tv.component.model.LetvADParameterModel;
import com.letv.tv.component.model.LetvAdItemPack;
import com.letv.tv.component.model.LetvAdVideoData;

import java.util.List;

public abstract class LetvAdApi implements ILetvAdApi {
    final int adType;

    /**
     * End time in milliseconds of each ad item, accumulated from the real
     * durations; same index as adList.
     */
    private int[] adTimeBorders;

    /**
     * Sum of the declared durations of the ad items, in milliseconds.
     */
    private int fakeTotalAdDuration;

    /**
     * End time in milliseconds of each ad item, accumulated from the declared
     * durations; same index as adList.
     */
    private int[] fakeAdTimeBorders;

    /**
     * Real duration in milliseconds of each ad item; same index as adList.
     */
    private int[] adDurations;

    /**
     * Index in adList of the ad item being displayed.
     */
    private int currentAdIndex;

    /**
     * The ad item being displayed.
     */
    private LetvAdItemPack currentAdItem;

    /**
     * Items in playback order; the index-based arrays and currentAdIndex refer to positions in
     * this list.
     */
    protected List<LetvAdItemPack> adList;


    String jointedPlayUrl;
    /**
     * Total ad length in whole seconds: the truncated sum of the real durations, set by setAdList.
     */
    long adDuration;

    /**
     * Whether init() has been called.
     */
    protected boolean initialized = false;

    /**
     * Context.
     */
    Context context;

    /**
     * Callback for ad fetch events.
     */
    ILetvAdCallback adCallback;

    /**
     * Pause and resume act only while displaying is true.
     */
    protected boolean displaying, paused;

    private LetvADParameterModel mADParameterModel;

    LetvAdVideoData videoData;

    public LetvAdApi() {
        // getAdType runs inside this constructor, before any subclass field initializer, so an
        // override must not depend on subclass instance state.
        adType = getAdType();
    }

    protected abstract int getAdType();

    private final ILetvAdReportControl mReportControl = new ILetvAdReportControl() {

        /**
         * Ad presentation.
         */
        @Override
        public void onAdPlayStarted() {

            // Reports the start once; further calls are ignored until onAdPlayComplete clears
            // displaying. Before init selects an item, currentAdItem is null and only the flag
            // changes.
            if (!displaying) {

                displaying = true;

                if (currentAdItem != null) {
                    mADParameterModel = LetvAdStatisticsUtil.pareAdParameter(currentAdItem.getAdItem().adParameter);
                    LetvAdStatisticsUtil.onAdPlayStarted(context, currentAdItem.getAdItem(), mADParameterModel);
                }
            }
        }

        /**
         * Ad show.
         *
         * @param currentDuration playback position in seconds
         */
        @Override
        public void onAdPlayProgress(int currentDuration) {

            // Nothing happens until a start has been reported, or while init has not built the
            // arrays.
            if (displaying) {
                if (adDurations != null && currentAdIndex < adDurations.length) {

                    // Playback time arrives in seconds for the whole joined stream and is compared
                    // in milliseconds.
                    currentDuration *= 1000;
                    int displayPosition = getAdDisplayPosition(currentDuration);

                    // Judgment is the need to switch to the next ad.
                    int displayDuration = adDurations[currentAdIndex];
                    // Example: items of 15 s and 30 s give adDurations [15000, 30000] and end
                    // times [15000, 45000]. At 16 s with index 0, the position 16000 exceeds
                    // 15000, so item 0 completes and index 1 starts. The strict > switches on the
                    // first tick past the end, and the last item never switches.
                    if (displayPosition > displayDuration &&
                            currentAdIndex < adDurations.length - 1) {

                        onAdPlayComplete();
                        // onAdPlayComplete cleared the flag; setting it back keeps progress and
                        // completion active for the new item without another start call.
                        displaying = true;
                        currentAdIndex++;
                        LetvAdUtil.log("LetvPreVideoAdApiImpl", "display item changed: currentAdIndex = " + currentAdIndex);
                        currentAdItem = adList.get(currentAdIndex);
                        if (currentAdItem != null) {
                            mADParameterModel = LetvAdStatisticsUtil.pareAdParameter(currentAdItem.getAdItem().adParameter);
                            LetvAdStatisticsUtil.onAdPlayStarted(context, currentAdItem.getAdItem(), mADParameterModel);
                        }
                    }
                    if (currentAdItem != null) {
                        // The position is recomputed after a possible index change, so in the
                        // example above the new item reports 1 second, not 16.
                        LetvAdStatisticsUtil.onAdPlayProgress(context, currentAdItem.getAdItem(), getAdDisplayPosition(currentDuration) / 1000, mADParameterModel);
                    }
                }
            }
        }

        @Override
        public void onAdPageBack() {

        }

        /**
         * Ad suspend.
         */
        @Override
        public void onAdPlayPause() {

            // Guarded so a repeated pause is reported once and a pause outside display is dropped.
            if (displaying && !paused) {

                paused = true;

                if (currentAdItem != null) {
                    LetvAdStatisticsUtil.onAdPlayPause(context, currentAdItem.getAdItem());
                }
            }
        }

        /**
         * Ad continue play.
         */
        @Override
        public void onAdPlayResume() {

            if (displaying && paused) {

                paused = false;

                if (currentAdItem != null) {
                    LetvAdStatisticsUtil.onAdPlayResume(context, currentAdItem.getAdItem());
                }
            }
        }

        @Override
        public void onAdPlayClick() {

        }

        @Override
        public void onAdPlayComplete() {

            // Clearing displaying stops a duplicate completion from being reported and lets a
            // later onAdPlayStarted report again.
            if (displaying) {

                displaying = false;

                if (currentAdItem != null) {
                    LetvAdStatisticsUtil.onAdPlayComplete(context, currentAdItem.getAdItem());
                }
            }
        }
    };

    /**
     * Initialize class.
     */
    @Override
    public void init() {

        // The flag is set even when no list was given; in that case no arrays are built and
        // progress reports stay off.
        initialized = true;

        if (adList != null) {
            int adSize = adList.size();

            adDurations = new int[adSize];
            adTimeBorders = new int[adSize];

            fakeAdTimeBorders = new int[adSize];

            LetvAdUtil.log("LetvPreVideoAdApiImpl", "init adItems.size:  " + adList.size());

            int preDuration = 0;
            int index = 0;
            // Example: real durations of 15.5 s and 10 s give adDurations [15500, 10000] and
            // adTimeBorders [15500, 25500]. The declared durations feed the fake totals in the
            // same way.
            for (LetvAdItemPack adItem : adList) {

                int durationMilliSecond = (int) (adItem.getRealDuration() * 1000);

                adDurations[index] = durationMilliSecond;

                adTimeBorders[index] = preDuration + durationMilliSecond;
                preDuration = adTimeBorders[index];

                fakeTotalAdDuration += (adItem.getAdItem().duration * 1000);
                fakeAdTimeBorders[index] = fakeTotalAdDuration;

                // For a single item this break comes after its slots are filled, so the arrays are
                // complete either way; it only skips the log below.
                if (index == 0 && adList.size() == 1 &&
                        adItem.getSkipTime() >= 5 && adItem.getRealDuration() - adItem.getSkipTime() >= 10) {
                    break;
                }
                if (index == 0 && adList.size() == 1 && adItem.getSkipTime() > 0) {
                    LetvAdUtil.log("LetvPreVideoAdApiImpl", "adItem.getRealDuration(): " + adItem.getRealDuration() + ", adItem.getSkipTime(): " + adItem.getSkipTime());
                }

                index++;
            }

            // With an empty list, currentAdItem stays unset, so no statistics are reported.
            if (adSize > 0) {
                initFirstAdAndStatusManager();
            }
        }
    }

    public boolean isDisplaying() {
        return displaying;
    }

    public List<LetvAdItemPack> getAdList() {
        return adList;
    }

    /**
     * Must be called before init, which reads this list to build the timelines.
     */
    public void setAdList(List<LetvAdItemPack> adList) {
        this.adList = adList;

        float tempDuration = 0;
        for (LetvAdItemPack item : adList) {
            tempDuration += item.getRealDuration();
        }
        // Example: 15.5 s and 10.2 s sum to 25.7, which is stored as 25.
        adDuration = (long) tempDuration;
    }

    public String getJointedPlayUrl() {
        return jointedPlayUrl;
    }

    public void setJointedPlayUrl(String jointedPlayUrl) {
        this.jointedPlayUrl = jointedPlayUrl;
    }

    @Override
    public String getAdUrl() {
        return jointedPlayUrl;
    }

    @Override
    public long getAdDuration() {
        return adDuration;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setAdCallback(ILetvAdCallback callback) {
        adCallback = callback;
    }

    @Override
    public ILetvAdReportControl getAdReportControl() {
        return mReportControl;
    }

    @Override
    public void setVideoData(LetvAdVideoData videoData) {
        this.videoData = videoData;
    }

    public LetvAdVideoData getVideoData() {
        return videoData;
    }

    /**
     * Off the main looper, the call re-posts itself to the main handler and repeats the check
     * there, so adCallback runs only on the main looper thread. With no callback set, the result
     * is dropped.
     */
    public final void onFinishFetchAd(final boolean hasAdToShow) {
        LetvAdUtil.log("LetvPreVideoAdApiImpl", "onFinishFetchAd: hasAdToShow = " + hasAdToShow);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (adCallback != null) {
                adCallback.onFinishFetchAd(this, hasAdToShow);
            }
        } else {
            HandlerUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    onFinishFetchAd(hasAdToShow);
                }
            });
        }
    }

    /**
     * Initialize the current advertising and advertising state management.
     */
    private void initFirstAdAndStatusManager() {
        currentAdIndex = 0;
        currentAdItem = adList.get(currentAdIndex);
    }

    /**
     * The video position into timestamp list corresponding to.<br>
     * 视频位置所对应的段落时间戳.
     */
    public int getAdDisplayPosition(int position) {

        // Converts a stream position in ms into one relative to the current item's start, clamped
        // at 0. For example, at index 1 with end times [15000, 45000], 16000 maps to 1000.
        return position < getAdStartTime(currentAdIndex) ? 0 :
                position - getAdStartTime(currentAdIndex);
    }

    /**
     * Start play ad time.
     */
    private int getAdStartTime(int currentPosition) {

        // An item starts where the one before it ends; index 0 starts at 0.
        return currentPosition > 0 ?
                adTimeBorders[currentPosition - 1] : 0;
    }
}
