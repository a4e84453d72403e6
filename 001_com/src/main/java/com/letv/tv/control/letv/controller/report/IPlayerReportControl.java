/*
 * Declares the report calls the player's controllers use to send album-list end, playlist item
 * click and promotion show or hide events.
 */
package com.letv.tv.control.letv.controller.report;

import com.letv.core.model.VideoPlayListItemModel;
import com.letv.tv.control.letv.callback.PlayerEnum;

public interface IPlayerReportControl {

    void reportAlbumListPlayEnd(boolean replay);

    void reportItemClick(VideoPlayListItemModel position, int source);

    void reportPromotions(PlayerEnum.PromotionType value, boolean isShow);

}
