/*
 * Read access, plus two setters, to the information about the current playback: album and video
 * identity, charge and purchase state, stream choice, ad requirements, duration and the player
 * response. ControllerManager hands an instance to each controller in onPlayingInfoReady, and
 * IPlayingContext.getPlayInfo returns one. PlayType classifies content by its play permission, and
 * the same enum is reused for the charge type.
 */
package com.letv.tv.activity.playactivity.controllers.core;

import com.letv.core.http.bean.ChargeInfoModel;
import com.letv.core.http.bean.StreamCode;
import com.letv.sdk.component.model.AlbumDetailTvodModel;
import com.letv.tv.component.model.TrailerResponse;
import com.letv.sdk.component.model.VideoPlayResponse;
import com.letv.tv.ad.model.AdVideoData;
import com.letv.tv.model.PlayModel;

import java.util.List;

public interface IPlayInfoRetriever {
    /**
     * Declared order does not match the integer codes used by valueOf(int), so ordinal() is not
     * the code.
     */
    enum PlayType {
        /**
         * 普通
         */
        NORMAL,
        /**
         * 试看
         */
        TRY_LOOK,
        /**
         * 免费
         */
        FREE_350,
        /**
         * 点播
         */
        CINEMA,
        /**
         * 超试看
         */
        HIGH_STREAM_TRY_LOOK,
        /**
         * 专题
         */
        VIDEO_TOPIC,
        /**
         * 点播单点
         */
        CINEMA_TVOD;

        /**
         * Overload beside the enum's own valueOf(String). Codes 2 to 7 map to specific types, with
         * 6 giving CINEMA_TVOD and 7 giving VIDEO_TOPIC; any other value, including 0, 1 and
         * negatives, falls back to NORMAL. For example, valueOf(5) returns HIGH_STREAM_TRY_LOOK.
         */
        public static PlayType valueOf(int canPlay) {
            switch (canPlay) {
                case 2:
                    return TRY_LOOK;
                case 3:
                    return FREE_350;
                case 4:
                    return CINEMA;
                case 5:
                    return HIGH_STREAM_TRY_LOOK;
                case 6:
                    return CINEMA_TVOD;
                case 7:
                    return VIDEO_TOPIC;
                default:
                    return NORMAL;
            }
        }
    }

    int getAlbumTvCopyright();

    String getAlbumId();

    String getAlbumName();

    /**
     * 是否是 正片
     */
    boolean isPositiveVideo();

    /**
     * @see PlayType
     */
    PlayType getPlayType();

    String getStreamName();

    /**
     * "1"表示付费
     */
    String getIfCharge();

    int isBuy();

    /**
     * 付费类型
     */
    PlayType getChargeType();

    boolean isPremium();

    boolean canPurchaseVideoOnly();

    List<ChargeInfoModel> getChargeInfos();

    int getDuration();

    /**
     * 视频类型，电影cf；电视剧，tv；综艺，vrs
     */
    String getSource();

    String getVideoName();

    String getShowName();

    String getImage();

    String getTryPlayTipMsg();

    long getTryLookTime();

    boolean isLoginAsVip();

    StreamCode getFreeStream();

    String getCurrentStreamOriginal();

    String getStream();

    String getUpFloatTip();

    String getIptvAlbumId();

    int getCategoryId();

    String getVideoUrl();

    /**
     * 下一集 对应的 VideoName
     */
    String getEpisode();

    /**
     * 当前集数
     */
    int getOrderInAlbum();

    PlayModel getPlayModel();

    /**
     * One of only two mutators in this interface; the other is setTvodFirstPlay.
     */
    void setTrailer(TrailerResponse trailer);

    AlbumDetailTvodModel getAlbumDetailTvodModel();

    long getPlayEndTime();

    boolean shouldRecommendForPlayEnding();

    boolean isPausingAdRequired();

    boolean hasFloatingAdForVip();

    boolean isFloatingAdRequired();

    boolean isPrevideoAdRequired();

    String getVrsVideoInfoId();

    VideoPlayResponse getPlayResponse();

    AdVideoData getAdData();

    boolean supportsDanmaku();

    String getJump();

    boolean isTvodFirstPlay();

    void setTvodFirstPlay(boolean tvodFirstPlay);

    boolean isStreamDowngraded();
}
