package com.letv.tv.activity.playactivity.controllers.music;

import com.letv.core.log.Logger;
import com.letv.tv.activity.playactivity.controllers.IADFetcher;
import com.letv.tv.activity.playactivity.controllers.PlaybackStateReporter;
import com.letv.tv.activity.playactivity.utils.PlayReportUtil;
import com.letv.tv.utils.PlayUtil;

/**
 * Playback reporter for music stations; every report is tagged with the "music" channel, the
 * station's id and its repeat count.
 */
public class MusicStationReporter extends PlaybackStateReporter {
    private static final String CHANNEL = "music";

    @Override
    protected void reportEnd() {
        PlayReportUtil.reportTimeOnEnd(mPlayTime,
                mCategoryId, mAlbumId, mVideoId, mStreamName, mIntentParser.getRef(),
                mVideoDuration, mPlayUuid, CHANNEL, getMLId(), getRepeatCount(), mPlayType, null);
    }

    @Override
    protected void reportBlock(int kindType, String buffer) {
        PlayReportUtil.reportBlock(mCategoryId,
                mAlbumId, mVideoId, mStreamName, mIntentParser.getRef(),
                mVideoDuration, mPlayUuid, kindType, CHANNEL, getMLId(), getRepeatCount(), mBlockTime, String.valueOf(System.currentTimeMillis()), buffer);
    }

    @Override
    protected void reportInit() {
        PlayReportUtil
                .reportInit(null,
                        mAlbumId, mVideoId,
                        null, mIntentParser.getRef(), null, mPlayUuid, mIntentParser.getSpecialTopicId(), CHANNEL, getMLId(), getRepeatCount(), mCategoryId, mPlayType, null, null);
    }

    @Override
    protected void reportPlay2(String action) {
        Logger.print("MusicStationReporter", "reportPlay() Called");
        boolean hasPreAD = false;
        // The pre-roll ad flag is only checked before the first play report; after that it is
        // always reported as "0".
        if (!mHasReportedPlay) {
            IADFetcher adFetcher = getControllerManager().getLocalService(IADFetcher.class);
            hasPreAD = adFetcher != null && adFetcher.hasPrevideoAD();
        }
        PlayReportUtil.reportPlay(action, mCategoryId,
                mAlbumId, mVideoId, mStreamName, mIntentParser.getRef(),
                mVideoDuration, mPlayUuid, mIntentParser.getSpecialTopicId(), CHANNEL, getMLId(), getRepeatCount(), mPlayType, mIsFirstPlay?"1":"0", mPlayFrom, hasPreAD?"1":"0", PlayUtil.getSTC(), null, null, 0, 0, 0, 0, "", 0, 0);
        PlayReportUtil.reportPv(mCategoryId, mAlbumId, mVideoId,
                mIntentParser.getCT(), mIntentParser.getRef(), mPlayUuid, mIntentParser.getSpecialTopicId(), getControllerManager().getConfiguration().getReportPageId(), getPvExtra());
        // Later reports are marked as not first play, and the STC value is cleared so it is sent
        // only once.
        mIsFirstPlay = false;
        mHasReportedPlay = true;
        PlayUtil.clearSTC();
    }

    @Override
    protected void reportPlaying() {
        PlayReportUtil.reportTimeOnPlaying(mPlayTime, mCategoryId,
                mAlbumId, mVideoId, mStreamName, mIntentParser.getRef(),
                mVideoDuration, mPlayUuid, CHANNEL, getMLId(), getRepeatCount(), mPlayType, null);
    }

    /**
     * Returns 0 when no station service is registered.
     */
    private int getRepeatCount() {
        IMusicStation station = getControllerManager().getLocalService(IMusicStation.class);
        return station != null ? station.getReportCount() : 0;
    }

    /**
     * Returns an empty id when no station service is registered.
     */
    private String getMLId() {
        IMusicStation station = getControllerManager().getLocalService(IMusicStation.class);
        return station != null ? station.getMLId() : "";
    }
}
