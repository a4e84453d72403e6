package com.letv.tv.control.common;

import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;

import com.letv.core.player.LeAdjustType;
import com.letv.core.player.LePlaySpeed;
import com.letv.tv.control.letv.callback.IPlayerMediaPlayerCallback;
import com.letv.tv.control.letv.callback.IPlayerProcessCallback;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.manager.PlayerInfoHelper;
import com.letv.tv.control.letv.manager.SeekInterceptor;

/**
 * player interface
 */
public interface ICommonPlayControl {

    // init
    boolean init(IPlayerProcessCallback playerProcessCallback, IPlayerMediaPlayerCallback mediaPlayerCallback, PlayerInfoHelper playerInfoHelper);

    /**
     * Declares the player, its view and surface, plus the calls that start, seek, pause and stop
     * it.
     */
    MediaPlayer getMediaPlayer();

    View getVideoView();

    SurfaceView getSurfaceView();

    void setSeekInterceptor(SeekInterceptor seekInterceptor);

    boolean isInPlaybackState();

    boolean isSwitchStream();

    /**
     * Two adjust overloads exist: this one takes a LeAdjustType, the next a screen type.
     */
    boolean adjust(LeAdjustType adjustType);

    // screen switch
    boolean adjust(PlayerEnum.PlayerScreenType playerScreenType);

    /**
     * Returns whether the requested speed was applied.
     */
    boolean adjustPlaySpeed(LePlaySpeed playSpeed);

    // pause play
    void pausePlay(boolean pause);

    boolean isPlaying();

    boolean isVideoPause();

    // set data soure
    void setDataSource(String albumId, String videoId, int videoTimeMilli, String definition);

    // result : onMediaPlayerSetVideoPath

    // set start play prepared pos
    void setVideoPreparedPos(int videoPlayPos);

    // start ad, only after media prepared
    void startPlayAd(PlayerEnum.AdType adType);

    // result : onAdPrepared and onAdPlayStart (play) or onAdPlayFinish(not play)

    // start play
    void startPlay(boolean isCache);

    // result : onMediaPlayerStartPlay

    // stop play
    void stopPlay(boolean isStopServer);

    // result : onMediaPlayerStopPlay

    // seekTo
    void seekTo(int msec, boolean fromUser);

    // result : onMediaPlayerSeekComplete

    // switchDefinition
    void switchDefinition(String definition);


    // get
    int getCurPosition();

    /**
     * Duration and current position are ints, matching the millisecond seekTo argument.
     */
    int getDuration();

    boolean isPlayingAD();
}
