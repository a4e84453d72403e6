/*
 * Maps a live program to a playback jump in three cases: notice (pre-video id), replay (recording
 * id) and highlights (vid). Each case builds a VideoJumpModel, sets category 4 for SportProgram
 * instances and keeps the default for others, then routes it through playByCategory. TV live, and
 * a replay without a recording id, instead open the channel through LiveChannelJumper with type
 * "1". A null program is logged and ignored.
 */
package com.letv.search.plugin.jump;

import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.jump.LeVideoJumpManger;
import com.letv.search.core.jump.LechildJumpManager;
import com.letv.search.core.jump.SportJumpManager;
import com.letv.search.core.jump.model.VideoJumpModel;
import com.letv.search.plugin.util2.CornerLabelUtils;
import com.letv.search.plugin.http.model.search.BaseLiveProgram;
import com.letv.search.plugin.http.model.search.MusicProgram;
import com.letv.search.plugin.http.model.search.SportProgram;

public final class LiveDetailJumper {
    private static Logger2 logger = new Logger2("LiveDetailJumper");

    /**
     * The isFreeVip check runs before the category 4 test, so a model that matches both goes to
     * the Lechild manager; every other model goes to LeVideo.
     */
    private static void playByCategory(VideoJumpModel videoJumpModel) {
        if (CornerLabelUtils.isFreeVip(videoJumpModel.getCategoryId(), videoJumpModel.getSubCategoryId())) {
            LechildJumpManager.jumpVideoPlayPage(videoJumpModel);
        } else if (4 == videoJumpModel.getCategoryId()) {
            SportJumpManager.jumpVideoPlayPage(videoJumpModel);
        } else {
            LeVideoJumpManger.jumpVideoPlayPage(videoJumpModel);
        }

    }

    /** 预约 */
    public static void jumpToNotice(BaseLiveProgram liveProgram) {
        if (liveProgram == null) {
            logger.info("jump to notice,program is null");
            return;
        }

        VideoJumpModel videoJumpModel = new VideoJumpModel();
        videoJumpModel.setVideoId(liveProgram.getPreVid());
        videoJumpModel.setVideoName(liveProgram.getTitle());
        // Only the notice path copies the program's platform into push flags; replay and
        // highlights leave them unset.
        videoJumpModel.setPushFlags(liveProgram.getPlatform());

        if (liveProgram instanceof SportProgram) {
            logger.info("jump to sport notice");
            videoJumpModel.setCategoryId(4);
        } else if (liveProgram instanceof MusicProgram) {
            logger.info("jump to music notice");
        }
        playByCategory(videoJumpModel);
    }

    /** 播放电视直播 */
    public static void jumpToTvLive(BaseLiveProgram liveProgram) {
        if (liveProgram == null) {
            logger.info("jump to tv live,program is null");
            return;
        }

        // The channel is identified by the program's own id, not by any video id.
        LiveChannelJumper.jumpToLive2(liveProgram.getId(), "1");// 类型固定为直播
    }

    /** 播放回看 */
    public static void jumpToReplay(BaseLiveProgram liveProgram) {
        if (liveProgram == null) {
            logger.info("jump to replay,program is null");
            return;
        }

        // Without a recording id there is nothing to replay, so the channel itself is opened in
        // live mode.
        if (StringUtils2.isEmpty(liveProgram.getRecordingId())) {// 回看ID为空
            logger.info("recordingId is null,jump to live Time-Shifting");
            LiveChannelJumper.jumpToLive2(liveProgram.getId(), "1");
            return;
        }

        VideoJumpModel videoJumpModel = new VideoJumpModel();
        videoJumpModel.setVideoId(liveProgram.getRecordingId());
        videoJumpModel.setVideoName(liveProgram.getTitle());

        if (liveProgram instanceof SportProgram) {
            logger.info("jump to sport program for replay");
            videoJumpModel.setCategoryId(4);
        } else if (liveProgram instanceof MusicProgram) {
            logger.info("jump to music program for replay");
        }
        playByCategory(videoJumpModel);

    }

    /** 播放高光 */
    public static void jumpToHighlights(BaseLiveProgram liveProgram) {
        if (liveProgram == null) {
            logger.info("jump to highlights,program is null");
            return;
        }

        VideoJumpModel videoJumpModel = new VideoJumpModel();
        videoJumpModel.setVideoId(liveProgram.getVid());
        videoJumpModel.setVideoName(liveProgram.getTitle());

        if (liveProgram instanceof SportProgram) {
            logger.info("jump to sport program for highlights");
            videoJumpModel.setCategoryId(4);
        } else if (liveProgram instanceof MusicProgram) {
            logger.info("jump to music program for highlights");
        }

        playByCategory(videoJumpModel);
    }

}
