/*
 * Contract for the episode list behind the player. It moves to the next or previous entry, reports
 * availability, holds a looping mode, notifies listeners of index changes, retries a failed fetch
 * and exposes neighbouring resources.
 */
package com.letv.tv.activity.playactivity.controllers;

import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.playlist.ControllerPlayListAdapter;

import java.util.List;

public interface IPlayList {

    interface OnVideoChangedListener {
        void onVideoChanged(int prevVideoIndex, int curVideoIndex);
    }

    enum PlayListState {
        READY,
        ERROR,
        FETCHING,
    }

    enum LoopingType {
        DISABLED,
        SINGLE,
        LIST,
    }

    /**
     * 处理换集请求。
     */
    void playNext();

    void playPrevious();

    boolean isAvailable();

    void setLooping(LoopingType loopingType);

    LoopingType getLoopingType();


    /**
     * 添加视频更换的回调。
     */
    void addVideoChangedListener(OnVideoChangedListener onVideoChangedListener);

    /**
     * 重试获取（最后一次）playList请求。
     */
    void handlePlayListReFetching();

    /**
     * HistorySaver reads these to fill a history record's nvid: the next resource for series and
     * cartoons, the previous one for variety shows.
     */
    IPlayingContext.IPlayingResource getNextPlayingResource();
    IPlayingContext.IPlayingResource getPreviousPlayingResource();

    void setListDataSource(List<IPlayingContext.IPlayingResource> dataList, ControllerPlayListAdapter playListAdapter, String curPageName);
}
