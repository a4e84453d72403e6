/*
 * Contract for the player's video list store, implemented by DefListManager. Callers push in lists
 * and the playing id, query items by position or id across a main and a highlight list, and
 * register IPlayerVideoListListener objects that receive list and UI events. Index queries return
 * -1 and item queries return null when nothing matches.
 */
package com.letv.tv.control.letv.manager;

import android.view.View;

import com.letv.core.model.DetailModel;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.tv.control.letv.helper.ILePlayerHelper;
import com.letv.tv.control.letv.model.VideoAuthInfo;

import java.util.List;

public interface IPlayerVideoListManager {

    DetailModel getDetailModel();

    ILePlayerHelper getPlayerViewHelper();

    void setPlayerViewHelper(ILePlayerHelper playerViewHelper);

    void onRelease();

    void updateVideoList(List<VideoPlayListItemModel> videoList, boolean isRefresh);

    void updateVideoList(List<VideoPlayListItemModel> videoList, List<VideoPlayListItemModel> highLightList, boolean isRefresh);

    /**
     * In DefListManager, VideoRecord is the item index and pos is the record value written to that
     * item.
     */
    void updateVideoRecord(int pos, int VideoRecord);

    void onVideoListError();

    void updatePlayingVideoId(String videoId);

    void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo, boolean isSuccess);

    boolean isVideoPlaying(String videoId);

    boolean isLastVideo(String currentVideoId);

    int getItemCount();

    int getVideoListPackIndex();

    /**
     * Returns a position in the highlight list, not a boolean, or -1 when there is none.
     */
    int isHuaXuIndex();

    int getPlayingVideoIndex();

    VideoPlayListItemModel getPlayingItem();

    VideoPlayListItemModel getMultiVideoFirstItem();

    VideoPlayListItemModel getItem(int position);

    VideoPlayListItemModel getItemForHuaXu(int position);

    VideoPlayListItemModel getExtendItem(String videoId);

    VideoPlayListItemModel getItem(String videoId);

    int getItemIndex(String videoId);

    int getItemIndexForHuaXu(String videoId);

    VideoPlayListItemModel getNextItem(String videoId);

    VideoPlayListItemModel getPrevItem(String videoId);

    void addVideoListListener(IPlayerVideoListListener listener);

    void removeVideoListListener(IPlayerVideoListListener listener);

    void onVideoListItemClick(View itemView);

    void onVideoListItemOutClick(String videoId);

    void onVideoListItemFocusChange(View itemView, boolean hasFocus);
}
