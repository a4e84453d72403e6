package com.letv.leso.helper;

import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.model.QueryReportModel;
import com.letv.leso.model.SearchLive;
import com.letv.leso.model.VideoPlayModel;

/**
 * Starts playback or opens an album for the older search screens, through the search's jump
 * interface (LesoCommonJumpUtils), which the host fills.
 */
public final class PlaybackLauncher {

    /**
     * Static entry points only.
     */
    private PlaybackLauncher() {
    }

    /** Plays one video, carrying over every field the older play model holds. */
    public static void play(VideoPlayModel model) {
        // This is fully qualified because the jump interface takes the common model, which has the
        // same simple name as the older one imported here.
        com.letv.leso.common.search.model.VideoPlayModel playModel = new com.letv.leso.common.search.model.VideoPlayModel();
        playModel.albumId = model.albumId;
        playModel.albumName = model.albumName;
        playModel.videoDuration = model.videoDuration;
        playModel.isPlayButton = model.isPlayButton;
        playModel.videoName = model.videoName;
        playModel.videoId = model.videoId;
        playModel.videoType = model.videoType;
        playModel.videoSeriesNum = model.videoSeriesNum;
        playModel.videoTotalSize = model.videoTotalSize;
        playModel.categoryId = model.categoryId;
        playModel.isAlbumFlag = model.isAlbumFlag;
        playModel.playUrl = model.playUrl;
        playModel.src = model.src;
        playModel.website = model.website;
        playModel.pushFlags = model.pushFlags;
        LesoCommonJumpUtils.jumpToPlaySingleVideo(playModel);
    }

    /** Opens an album's detail page; pushFlag is the album's flag string. */
    public static void play(String aid, String src, String pushFlag) {
        LesoCommonJumpUtils.jumpToNormalDetailPage(aid, src, pushFlag);
    }

    /** The older search board's names: an album's detail page, a star's page (its source type and id), a topic. */
    public static void openAlbum(String aid, String src, String pushFlag) {
        // This is the same as the three-argument play: the album's detail page opens and nothing
        // plays yet.
        play(aid, src, pushFlag);
    }

    public static void openDetail(int starSrc, String starId) {
        LesoCommonJumpUtils.jumpToStarDetailPage(starSrc, starId);
    }

    /** A topic of albums ("2") or of videos ("1"). */
    public static void openDetail(String topicId, String topicType) {
        // topicType must be a decimal number; parseInt throws NumberFormatException on null or any
        // other text.
        LesoCommonJumpUtils.jumpToSpecialTopic(topicId, Integer.parseInt(topicType));
    }

    public static void playVideo(VideoPlayModel model) {
        play(model);
    }

    public static void playLive(SearchLive live) {
        // A live result opens its sport detail page rather than a player.
        LesoCommonJumpUtils.jumpToSportDetailPage(live);
    }

    /** The clicked result goes into the search report the host keeps. */
    public static void saveHistory(QueryReportModel record) {
        LesoCommonJumpUtils.sendQueryReport(record);
    }
}
