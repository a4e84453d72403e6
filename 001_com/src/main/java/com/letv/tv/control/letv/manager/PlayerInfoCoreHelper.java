/*
 * Holds the data for the current playback: jump, promotion, playlist-item, history, auth, report
 * and config info, plus the screen type and auth type. The setters store whatever they are given
 * without checks. The fields are package-visible, so PlayerInfoHelper reads them directly.
 */
package com.letv.tv.control.letv.manager;

import com.letv.core.log.Logger;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.model.PlayerJumpInfo;
import com.letv.tv.control.letv.model.PlayerPromotionInfo;
import com.letv.tv.control.letv.model.PlayerReportInfo;
import com.letv.tv.control.letv.model.VideoAuthInfo;

public class PlayerInfoCoreHelper {

    /**
     * The tag reads PlayerInfoHelper, so log lines from this class appear under the subclass's
     * name.
     */
    protected final String tag = "PlayerInfoHelper";
    PlayerPromotionInfo promotionInfo;
    PlayerJumpInfo jumpInfo;
    VideoPlayListItemModel videoItemInfo;
    PlayHistoryModel historyModel;
    VideoAuthInfo videoAuthInfo;
    /**
     * These start as NONE and SMALL until they are set, so the screen-type checks return an answer
     * before any setter runs.
     */
    PlayerEnum.VideoAuthType videoAuthType = PlayerEnum.VideoAuthType.NONE;
    PlayerEnum.PlayerScreenType playerScreenType = PlayerEnum.PlayerScreenType.SMALL;
    PlayerReportInfo reportInfo;
    /**
     * Stays null until setPlayerConfigInfo is called. PlayerInfoHelper's window checks dereference
     * it, so it must be set before any of them is called.
     */
    PlayerConfigInfo configInfo;

    public PlayerJumpInfo getPlayerJumpInfo() {
        return jumpInfo;
    }

    public void setPlayerJumpInfo(PlayerJumpInfo p) {
        // Only the jump-info and promotion-info setters log the value they receive.
        Logger.i(tag, "setPlayerJumpInfo :" + p);
        jumpInfo = p;
    }

    public VideoPlayListItemModel getVideoItemInfo() {
        return videoItemInfo;
    }

    public void setVideoItemInfo(VideoPlayListItemModel videoItemInfo) {
        this.videoItemInfo = videoItemInfo;
    }

    public PlayHistoryModel getHistoryModel() {
        return historyModel;
    }

    public void setHistoryModel(PlayHistoryModel historyModel) {
        this.historyModel = historyModel;
    }

    public VideoAuthInfo getVideoAuthInfo() {
        return videoAuthInfo;
    }

    public void setVideoAuthInfo(VideoAuthInfo videoAuthInfo) {
        this.videoAuthInfo = videoAuthInfo;
    }

    public PlayerEnum.PlayerScreenType getPlayerScreenType() {
        return playerScreenType;
    }

    public void setPlayerScreenType(PlayerEnum.PlayerScreenType playerScreenType) {
        this.playerScreenType = playerScreenType;
    }

    public PlayerReportInfo getPlayerReportInfo() {
        return reportInfo;
    }

    public void setPlayerReportInfo(PlayerReportInfo p) {
        reportInfo = p;
    }

    public PlayerConfigInfo getPlayerConfigInfo() {
        return configInfo;
    }

    public void setPlayerConfigInfo(PlayerConfigInfo p) {
        configInfo = p;
    }

    public void setVideoAuthType(PlayerEnum.VideoAuthType videoAuthType) {
        this.videoAuthType = videoAuthType;
    }

    public PlayerEnum.VideoAuthType getVideoAuthType() {
        return videoAuthType;
    }

    public PlayerPromotionInfo getPlayerPromotionInfo() {
        return promotionInfo;
    }

    public void setPlayerPromotionInfo(PlayerPromotionInfo p) {
        Logger.i(tag, "setPlayerPromotionInfo  :" + p);
        promotionInfo = p;
    }
}
