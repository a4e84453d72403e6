package com.letv.leso.helper;

import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.model.VideoPlayModel;

/**
 * Starts playback or opens an album for the older search screens, through the search's jump
 * interface (LesoCommonJumpUtils), which the host fills.
 */
public final class PlaybackLauncher {

    private PlaybackLauncher() {
    }

    /** Plays one video, carrying over every field the older play model holds. */
    public static void play(VideoPlayModel model) {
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
}
