/*
 * Base ad controller for a stream of several ads played back to back. After a fetch the subclass
 * stores the joined play URL and the ad list; init, which must run after setAdList, then derives
 * per-ad durations and cumulative end times in milliseconds. The report control maps player events
 * for the whole stream onto per-ad statistics calls, using the cumulative borders to pick the
 * current ad and the offset within it. The displaying and paused flags gate the reports so each
 * transition is reported once. Fetch completion reaches the callback through the UI-thread
 * handler.
 */
package com.letv.sdk.component.ad.impl;

import android.content.Context;
import android.os.Looper;

import com.letv.core.utils.HandlerUtils;
import com.letv.sdk.component.ad.ILetvAdApi;
import com.letv.sdk.component.ad.ILetvAdCallback;
import com.letv.sdk.component.ad.report.ILetvAdReportControl;
import com.letv.sdk.component.ad.utils.LetvAdStatisticsUtil;
import com.letv.sdk.component.ad.utils.LetvAdUtil;
import com.letv.sdk.component.model.LetvADParameterModel;
import com.letv.sdk.component.model.LetvAdItemPack;
import com.letv.sdk.component.model.LetvAdVideoData;

import java.util.List;

/**
 * 广告api基类
 */
public abstract class LetvAdApi implements ILetvAdApi {
    /**广告类型*/
    final int adType = getAdType();
	/** 是否已经初始化了*/
	protected boolean initialized = false;
    /** 是否正在展示 */
    protected boolean displaying;
    /** 是否是暂停状态 */
    protected boolean paused;

    /** 各条广告总时长 */
    private int[] adDurations;
    /** 各条广告时间节点 */
    private int[] adTimeBorders;
    /**
     * Cumulative end times in ms built from each item's declared duration field, parallel to
     * adTimeBorders, which uses the real duration.
     */
    private int[] fakeAdTimeBorders;
	private int fakeTotalAdDuration;
    /**
     * Index into adList and adDurations of the ad being reported; it is set to 0 by init and
     * advanced only by progress callbacks.
     */
    private int currentAdIndex;
    /** 当前播放的广告 */
    private LetvAdItemPack currentAdItem;

    /** 广告地址 */
    String jointedPlayUrl;
	/**
	 * Sum of real durations truncated to a long, set by setAdList; e.g. 15.5 + 30.7 gives 46.
	 */
	long adDuration;
	/** 视频相关数据 */
    LetvAdVideoData videoData;

    /** 上下文 */
    Context context;
    /** 广告组 */
    protected List<LetvAdItemPack> adList;
    /** 回调 */
    ILetvAdCallback adCallback;

	/**
	 * Parsed parameters of the current ad, recomputed whenever currentAdItem changes and passed to
	 * start and progress statistics.
	 */
	private LetvADParameterModel mADParameterModel;

    /**
     *
     * @return	广告类型
     */
	protected abstract int getAdType();

    @Override
    public void init() {
		// Set even when adList is null, in which case no arrays are built.
		initialized = true;
        if (adList != null) {
            int adSize = adList.size();
            adDurations = new int[adSize];
            adTimeBorders = new int[adSize];
            fakeAdTimeBorders = new int[adSize];
            int d = 0;

            LetvAdUtil.log("LetvPreVideoAdApiImpl", "init adItems.size:  " + adList.size());
            for (int i = 0; i < adSize; i++) {
                LetvAdItemPack adItem = adList.get(i);
                // Scaling by 1000 puts durations on the millisecond scale that progress positions
                // are converted to.
                int duration = (int) (adItem.getRealDuration() * 1000);
                d += duration;
                adDurations[i] = duration;
                // Example: ads of 15 and 30 give adDurations {15000, 30000} and adTimeBorders
                // {15000, 45000}.
                adTimeBorders[i] = d;
                fakeTotalAdDuration += adItem.getAdItem().duration * 1000;
                fakeAdTimeBorders[i] = fakeTotalAdDuration;

				// The first branch does nothing and the second only logs, so neither changes
				// state.
				if (i == 0 && adList.size() == 1 && adItem.getSkipTime() >= 5 && adItem.getRealDuration() - adItem.getSkipTime() >= 10) {
					//不处理
				} else if (i == 0 && adList.size() == 1 && adItem.getSkipTime() > 0) {
					LetvAdUtil.log("LetvPreVideoAdApiImpl", "adItem.getRealDuration(): " + adItem.getRealDuration() + ", adItem.getSkipTime(): " + adItem.getSkipTime());
				}
            }
            // Index 0 is read, so an empty list leaves the current ad unset.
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
	public void setAdList(List<LetvAdItemPack> adList) {
        this.adList = adList;
        float duration = 0;
        for (LetvAdItemPack adItem : adList) {
			duration += adItem.getRealDuration();
        }
		adDuration = (long) duration;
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
    public void setContext(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void setAdCallback(ILetvAdCallback callback) {
        this.adCallback = callback;
    }

    /**
     * One shared instance whose callbacks read and update this object's displaying, paused,
     * currentAdIndex and currentAdItem. Events for one stream should therefore arrive through it
     * in order: start, then progress, pause or resume, then complete.
     */
    private final ILetvAdReportControl mReportControl = new ILetvAdReportControl() {
        // PVMS
        @Override
        public void onAdPlayStarted() {
            // Reported once until onAdPlayComplete clears displaying.
            if (!displaying) {
                displaying = true;

                if (currentAdItem != null) {
                    mADParameterModel = LetvAdStatisticsUtil.pareAdParameter(currentAdItem.getAdItem().adParameter);
                    LetvAdStatisticsUtil.onAdPlayStarted(context, currentAdItem.getAdItem(), mADParameterModel);
                }
            }
        }

        // CVMS
        @Override
        public void onAdPlayProgress(int position) {
            // Ignored while nothing is displaying or before init has built adDurations.
            if (displaying && adDurations != null) {
                if (currentAdIndex < adDurations.length) {
                    // Scaled by 1000 to compare with the millisecond borders.
                    position = position * 1000;
                    // Advances to the next ad once the playback passes the current ad's duration,
                    // but never past the last ad. onAdPlayComplete clears displaying, which is set
                    // again here as the next start is reported directly.
                    if (getAdDisplayPosition(position) > adDurations[currentAdIndex] && currentAdIndex < adDurations.length - 1) {
                        // At most one ad is advanced per call, so a jump across several ads
                        // catches up over successive progress calls.
                        onAdPlayComplete();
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
                        // Example: with ads of 15 and 30, position 20 switches to the second ad
                        // and reports (20000 - 15000) / 1000 = 5.
                        LetvAdStatisticsUtil.onAdPlayProgress(context, currentAdItem.getAdItem(), getAdDisplayPosition(position) / 1000, mADParameterModel);
                    }
                }
            }
        }

        // PVMS
        @Override
        public void onAdPlayPause() {
            // Pause is reported only while displaying and not already paused, so repeated pauses
            // count once.
            if (displaying && !paused) {
                paused = true;
                if (currentAdItem != null) {
                    LetvAdStatisticsUtil.onAdPlayPause(context, currentAdItem.getAdItem());
                }
            }

        }

        // PVMS
        @Override
        public void onAdPlayResume() {
            // Resume keeps currentAdIndex, so later progress is measured against the ad that was
            // playing.
            if (displaying && paused) {
                paused = false;
                if (currentAdItem != null) {
                    LetvAdStatisticsUtil.onAdPlayResume(context, currentAdItem.getAdItem());
                }
            }
        }

        // PVMS
        @Override
        public void onAdPlayClick() {
        }

        // PVMS
        @Override
        public void onAdPageBack() {
        }

        // CVMS
        @Override
        public void onAdPlayComplete() {
            // Clears displaying, so a later start is reported again and progress is ignored until
            // then.
            if (displaying) {
                displaying = false;
                if (currentAdItem != null) {
                    LetvAdStatisticsUtil.onAdPlayComplete(context, currentAdItem.getAdItem());
                }
            }

        }
    };

    @Override
    public ILetvAdReportControl getAdReportControl() {
        return mReportControl;
    }

    @Override
    public void setVideoData(LetvAdVideoData data) {
        videoData = data;
    }

    public LetvAdVideoData getVideoData() {
		return videoData;
	}

    public final void onFinishFetchAd(final boolean hasAdToShow) {
        LetvAdUtil.log("LetvPreVideoAdApiImpl", "onFinishFetchAd: hasAdToShow = " + hasAdToShow);
        // Off the main thread, the method posts itself to the UI-thread handler, which runs it
        // again and repeats this check there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (adCallback != null) {
                adCallback.onFinishFetchAd(this, hasAdToShow);
            }
        } else {
	        HandlerUtils.getUiThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    onFinishFetchAd(hasAdToShow);}
            });
        }
    }

    private void initFirstAdAndStatusManager() {
        currentAdIndex = 0;
        currentAdItem = adList.get(currentAdIndex);
    }

	/**
	 * Offset of a stream position within the current ad, clamped to 0 before that ad's start; e.g.
	 * at index 1 with border 15000, position 12000 gives 0.
	 */
	public int getAdDisplayPosition(int position) {
        return position < getAdStartTime(currentAdIndex) ? 0 : (position - getAdStartTime(currentAdIndex));
    }

    private int getAdStartTime(int adIndex) {
        // An ad starts at the previous ad's cumulative end; ad 0 starts at 0.
        return adIndex > 0 ? adTimeBorders[adIndex - 1] : 0;
    }
}
