/*
 * Sends music station playback reports through PlayReportUtil. Each report carries the "music"
 * channel plus the station id and repeat count from the IMusicStation service. Referrer, CT and
 * special-topic values come from the inherited intentParser. The play-action report also sends a
 * page-view report and a pre-roll ad flag, and it queries the ad fetcher only until the first play
 * report has gone out.
 */
package com.letv.tv.activity.playactivity.controllers.music;

import com.letv.core.log.Logger;
import com.letv.tv.activity.playactivity.controllers.IADFetcher;
import com.letv.tv.activity.playactivity.controllers.PlaybackStateReporter;
import com.letv.tv.activity.playactivity.utils.PlayReportUtil;
import com.letv.tv.utils.PlayUtil;

public class MusicStationReporter extends PlaybackStateReporter {
    private static final String CHANNEL = "music";

    @Override
    protected void reportTimeOnEnd() {
        PlayReportUtil.reportTimeOnEnd(timeReportPaused,
                categoryId, iptvAlbumId, vrsVideoId, durationSeconds, intentParser.getRef(),
                streamOriginal, videoName, CHANNEL, getMLId(), getRepeatCount(), playStartType, null);
    }

    @Override
    protected void reportBlock2(int kindType, String buffer) {
        PlayReportUtil.reportBlock(categoryId,
                iptvAlbumId, vrsVideoId, durationSeconds, intentParser.getRef(),
                streamOriginal, videoName, kindType, CHANNEL, getMLId(), getRepeatCount(), btStatus, String.valueOf(System.currentTimeMillis()), buffer);
    }

    @Override
    protected void reportInit2() {
        PlayReportUtil
                .reportInit(null,
                        iptvAlbumId, vrsVideoId,
                        null, intentParser.getRef(), null, videoName, intentParser.getSpecialTopicId(), CHANNEL, getMLId(), getRepeatCount(), categoryId, playStartType, null, null);
    }

    @Override
    protected void reportPlayAction(String action) {
        Logger.print("MusicStationReporter", "reportPlay() Called");
        boolean hasPreAD = false;
        // The ad lookup runs only before the first play report; after that the pre-roll flag is
        // sent as "0".
        if (!prevideoReported) {
            IADFetcher adFetcher = getControllerManager().getLocalService(IADFetcher.class);
            hasPreAD = adFetcher != null && adFetcher.hasPrevideoAD();
        }
        PlayReportUtil.reportPlay(action, categoryId,
                iptvAlbumId, vrsVideoId, durationSeconds, intentParser.getRef(),
                streamOriginal, videoName, intentParser.getSpecialTopicId(), CHANNEL, getMLId(), getRepeatCount(), playStartType, preBuffered?"1":"0", premiumFlag, hasPreAD?"1":"0", PlayUtil.getSTC(), null, null, 0, 0, 0, 0, "", 0, 0);
        // A page-view report goes out with every play action and carries the configured report
        // page id.
        PlayReportUtil.reportPv(categoryId, iptvAlbumId, vrsVideoId,
                intentParser.getCT(), intentParser.getRef(), videoName, intentParser.getSpecialTopicId(), getControllerManager().getConfiguration().getReportPageId(), getContainerId());
        // Later reports are marked as not pre-buffered, and the STC value is cleared so it is sent
        // only once.
        preBuffered = false;
        prevideoReported = true;
        PlayUtil.clearSTC();
    }

    @Override
    protected void reportTimeOnPlaying() {
        PlayReportUtil.reportTimeOnPlaying(timeReportPaused, categoryId,
                iptvAlbumId, vrsVideoId, durationSeconds, intentParser.getRef(),
                streamOriginal, videoName, CHANNEL, getMLId(), getRepeatCount(), playStartType, null);
    }

    /**
     * Falls back to 0 when the station service is not registered, so reports still go out.
     */
    private int getRepeatCount() {
        IMusicStation station = getControllerManager().getLocalService(IMusicStation.class);
        return station != null ? station.getReportCount() : 0;
    }

    /**
     * Falls back to an empty id under the same condition.
     */
    private String getMLId() {
        IMusicStation station = getControllerManager().getLocalService(IMusicStation.class);
        return station != null ? station.getMLId() : "";
    }
}
