/*
 * Declares the playback process events a player reports, on top of the ad events of
 * IPlayerAdCallback. These cover auth start and auth info, errors typed by PlayerEnum.ErrorType,
 * and exits typed by ExitPlayerType. They also include view show/hide toggles, stream and screen
 * changes, play list and record results, network changes and video window key events.
 */
package com.letv.tv.control.letv.callback;

import com.letv.core.model.PlayHistoryModel;
import com.letv.core.model.StreamCode;
import com.letv.tv.control.letv.model.VideoAuthInfo;

/**
 * player interface
 */
public interface IPlayerProcessCallback extends IPlayerAdCallback {

    void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo);

    void onError(PlayerEnum.ErrorType errorType, String errorMsg, String errorTime);

    void onExitPlayer(PlayerEnum.ExitPlayerType exitPlayerType);

    void onAlbumVideoPlayOver();

    void onPauseViewShowOrHide(boolean show);

    void onSwitchVideoStream(StreamCode streamCode);

    /**
     * Both the previous and the new screen type are passed to the receiver.
     */
    void onVideoScreenChanged(PlayerEnum.PlayerScreenType oldPlayerScreenType, PlayerEnum.PlayerScreenType newPlayerScreenType);

    void onPlayControlViewShowOrHide(boolean show);

    void onBottomListViewShowOrHide(boolean show);

    void onGetVideoPlayList(boolean hasVideoPlayList);

    void onGetVideoPlayRecord(PlayHistoryModel playRecord);

    /**
     * The ad arrives as a plain Object, so a receiver must cast it to its concrete type.
     */
    void onGetAdInfo(Object ad);

    void onStartVideoAuth();

    void onNetworkChanged(boolean networkConnected);

    void onTryLookEnd();

    void onMenuViewShowOrHide(boolean show);

    void onVideoWindowKeyDown(int keyCode);

    void onVideoWindowKeyUp(int keyCode);
}
