/*
 * Declares the operations that start or restart video authorization for a playlist item, a replay
 * or a stream switch, and that report whether the first authorization has begun.
 */
package com.letv.tv.control.letv.controller.auth;

import com.letv.core.model.StreamCode;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.tv.control.letv.callback.PlayerEnum.VideoAuthType;

public interface IVideoAuthControl {

    void startVideoAuthByItemClick(VideoPlayListItemModel itemModel);

    void startVideoAuthByListItem(VideoPlayListItemModel itemModel, VideoAuthType authType);

    void startVideoAuthByReplay(VideoAuthType authType);

    void trySwitchVideoStream(StreamCode streamCode);

    void trySwitchVideoshdStream();

    boolean isStartFirstVideoAuth();
}
