/*
 * Declares the callback a video view reports to. It inherits the ILetvBufferCallback buffer events
 * and adds ad info, video info, auth errors and MediaPlayer lifecycle events: size change,
 * prepared, start, seek complete, completion, info and error.
 */
package com.letv.tv.control;

import com.letv.tv.component.ad.ILetvAdApi;
import com.letv.tv.component.buffer.ILetvBufferCallback;
import com.letv.tv.component.model.LetvVideoInfoBean;

public interface ILetvVVCallback extends ILetvBufferCallback {

    void onGetAdInfo(ILetvAdApi api);

    void onMediaPlayerVideoSizeChanged(int width, int height);

    /**
     * The duration is an int, while preparedTime comes separately as a long.
     */
    void onMediaPlayerPrepared(int duration, long preparedTime);

    void onMediaPlayerSeekComplete();

    void onMediaPlayerCompletion(int duration);

    void onMediaPlayerStart(int duration);

    void onMediaPlayerInfo(int what, int extra);

    void onMediaPlayerError(int what, int extra);

    void onReadyPlay(boolean isPlayAd);

    void onAuthError(String code, String reason);

    void onGetVideoInfo(LetvVideoInfoBean videoInfo);

    void onSetVideoPath(int duration);
}
