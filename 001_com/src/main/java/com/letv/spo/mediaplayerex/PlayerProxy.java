/*
 * Sends each MediaPlayer call either to the inherited system player or to a separate MediaPlayerEx
 * delegate, and the choice rests only on whether delegatePlayer is null. The delegate is created
 * up front by the int constructor when the type is 2, or later by the first setDataSource call
 * that takes headers, using the type PlayerManager returns for that source. Listener, Surface and
 * SurfaceHolder setters store their argument before forwarding it. That lets initPlayer replay
 * them onto a delegate created after they were set. Nothing in this class sets delegatePlayer back
 * to null, so once a delegate exists every later call goes to it.
 */
package com.letv.spo.mediaplayerex;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.letv.spo.log.Log;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * 播放器代理类，代理各种不同的内核，自己只负责代理实现，内部实现交由其它类实现，方便播放内核扩展替换
 */
public class PlayerProxy extends MediaPlayer {
    /**
     * 日志标记
     */
    private static final String TAG = "PlayerProxy";

    /**
     * 代理播放器
     */
    MediaPlayerEx delegatePlayer = null;

    /**
     * 当前所使用的Surface
     */
    private Surface mSurface;

    /**
     * 当前所使用的SurfaceHolder
     */
    private SurfaceHolder mSurfaceHolder;

    /**
     * MediaPlayer.OnPreparedListener
     */
    private OnPreparedListener mOnPreparedListener;
    /**
     * MediaPlayer.OnBufferingUpdateListener
     */
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    /**
     * MediaPlayer.OnSeekCompleteListener
     */
    private OnSeekCompleteListener mOnSeekCompleteListener;
    /**
     * MediaPlayer.OnVideoSizeChangedListener
     */
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    /**
     * MediaPlayer.OnErrorListener
     */
    private OnErrorListener mOnErrorListener;
    /**
     * MediaPlayer.OnInfoListener
     */
    private OnInfoListener mOnInfoListener;
    /**
     * MediaPlayer.OnCompletionListener
     */
    private OnCompletionListener mOnCompletionListener;
    /**
     * SpoPlayer.OnDataSourceSwitchCompleteListener
     */
    private SpoPlayer.OnDataSourceSwitchCompleteListener mOnDataSourceSwitchCompleteListener;

    /**
     * 构造函数
     */
    public PlayerProxy() {
    }

    /**
     * 构造函数
     *
     * @param playerType 播放器类型
     */
    public PlayerProxy(int playerType) {
        // Any other type leaves delegatePlayer null, so every call falls through to the inherited
        // player. No initPlayer call is needed here because no listener or surface can have been
        // stored yet.
        if (playerType == 2)
            delegatePlayer = MediaPlayerEx.Factory.newInstance(2);
    }

    @Override
    public void attachAuxEffect(int effectId) {
        // The effect goes to exactly one player, like the other setters.
        if (delegatePlayer == null)
            super.attachAuxEffect(effectId);
        else
            delegatePlayer.attachAuxEffect(effectId);
    }

    @Override
    public int getCurrentPosition() {
        // Every override routes the same way: a null delegate means the inherited player answers,
        // otherwise the delegate does. Values such as the position in milliseconds come straight
        // from whichever player is active.
        if (delegatePlayer == null)
            return super.getCurrentPosition();

        return delegatePlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        if (delegatePlayer == null)
            return super.getDuration();

        return delegatePlayer.getDuration();
    }

    @Override
    public int getVideoHeight() {
        if (delegatePlayer == null)
            return super.getVideoHeight();

        return delegatePlayer.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        if (delegatePlayer == null)
            return super.getVideoWidth();

        return delegatePlayer.getVideoWidth();
    }

    @Override
    public boolean isPlaying() {
        if (delegatePlayer == null)
            return super.isPlaying();

        return delegatePlayer.isPlaying();
    }

    @Override
    public void pause() {
        if (delegatePlayer == null)
            super.pause();
        else
            delegatePlayer.pause();
    }

    @Override
    public void prepare() throws IOException {
        if (delegatePlayer == null)
            super.prepare();
        else
            delegatePlayer.prepare();
    }

    @Override
    public void prepareAsync() {
        if (delegatePlayer == null)
            super.prepareAsync();
        else
            delegatePlayer.prepareAsync();

    }

    @Override
    public void release() {
        // The no-argument form always passes true, and release(boolean) does not read it.
        release(true);
    }

    /**
     * 重载，增加一个参数（当前未使用）
     *
     * @param isReleaseSurface 未使用
     */
    public void release(boolean isReleaseSurface) {
        // The inherited player is released on both routes, since this object is itself a
        // MediaPlayer built by the implicit super constructor. A delegate, if one exists, is
        // released after it.
        super.release();
        if (delegatePlayer != null)
            delegatePlayer.release();
    }

    @Override
    public void reset() {
        // Only the active player is reset. The delegate stays attached, so a later setDataSource
        // goes to it again instead of choosing a player type anew.
        if (delegatePlayer == null)
            super.reset();
        else
            delegatePlayer.reset();
    }

    @Override
    public void seekTo(int msec) {
        if (delegatePlayer == null)
            super.seekTo(msec);
        else
            delegatePlayer.seekTo(msec);
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        // Stream type, volume, looping and the other plain setters are not stored. A value set
        // before setDataSource creates a delegate stays on the inherited player and is not
        // replayed by initPlayer.
        if (delegatePlayer == null)
            super.setAudioStreamType(streamtype);
        else
            delegatePlayer.setAudioStreamType(streamtype);

    }

    @Override
    public void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException,
            IllegalStateException {
        // Unlike the overload with headers, this one never asks PlayerManager for a type. Unless
        // the int constructor made a delegate, it always uses the inherited player.
        if (delegatePlayer == null)
            super.setDataSource(context, uri);
        else
            delegatePlayer.setDataSource(context, uri);

    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException,
            IllegalStateException {
        // The player type is chosen only while no delegate exists. A second call reuses whatever
        // player the first call or the constructor picked.
        if (delegatePlayer == null) {
            int playerType = PlayerManager.getPlayerTypeBySource(uri, headers);
            if (playerType == 2) {
                // The new delegate has none of the caller's earlier settings. initPlayer must run
                // before its setDataSource, so that the listeners and surface stored so far are in
                // place before any prepare call.
                delegatePlayer = MediaPlayerEx.Factory.newInstance(2);
                // 同步设置的监听器、Surface等
                initPlayer();

                delegatePlayer.setDataSource(context, uri, headers);
            } else {
                // Here the inherited player keeps the source. Listeners and surfaces set earlier
                // already reached it through super in their own setters, so nothing needs
                // replaying.
                super.setDataSource(context, uri, headers);
                Log.d(TAG, "Use system media player.");
            }
        } else {
            delegatePlayer.setDataSource(context, uri, headers);
        }
    }

    @Override
    public void setDataSource(String path) throws IOException,
            IllegalArgumentException, SecurityException, IllegalStateException {
        // As with the two-argument Uri overload, a path source never triggers delegate creation.
        if (delegatePlayer == null)
            super.setDataSource(path);
        else
            delegatePlayer.setDataSource(path);

    }

    @Override
    public void setVideoScalingMode(int mode) {
        if (delegatePlayer == null)
            super.setVideoScalingMode(mode);
        else
            delegatePlayer.setVideoScalingMode(mode);

    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (delegatePlayer == null)
            super.setVolume(leftVolume, rightVolume);
        else
            delegatePlayer.setVolume(leftVolume, rightVolume);

    }

    @Override
    public void start() {
        if (delegatePlayer == null)
            super.start();
        else
            delegatePlayer.start();

    }

    @Override
    public void stop() {
        if (delegatePlayer == null)
            super.stop();
        else
            delegatePlayer.stop();

    }

    @Override
    public TrackInfo[] getTrackInfo() throws IllegalStateException {
        if (delegatePlayer == null)
            return super.getTrackInfo();

        return delegatePlayer.getTrackInfo();
    }

    @Override
    public void addTimedTextSource(String path, String mimeType)
            throws IOException, IllegalArgumentException, IllegalStateException {
        if (delegatePlayer == null)
            super.addTimedTextSource(path, mimeType);
        else
            delegatePlayer.addTimedTextSource(path, mimeType);

    }

    @Override
    public void selectTrack(int index) throws IllegalStateException {
        if (delegatePlayer == null)
            super.selectTrack(index);
        else
            delegatePlayer.selectTrack(index);

    }

    @Override
    public void deselectTrack(int index) throws IllegalStateException {
        if (delegatePlayer == null)
            super.deselectTrack(index);
        else
            delegatePlayer.deselectTrack(index);

    }

    @Override
    public void setSurface(Surface surface) {
        // Stored before routing so initPlayer can hand the same Surface to a delegate created
        // later by setDataSource with headers.
        mSurface = surface;
        if (delegatePlayer == null)
            super.setSurface(surface);
        else
            delegatePlayer.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        // Stored for the same reason as mSurface; initPlayer replays it after the Surface.
        mSurfaceHolder = sh;
        if (delegatePlayer == null)
            super.setDisplay(sh);
        else
            delegatePlayer.setDisplay(sh);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        // The value is not stored. A delegate created later gets true from initPlayer, whatever
        // was passed here.
        if (delegatePlayer == null)
            super.setScreenOnWhilePlaying(screenOn);
        else
            delegatePlayer.setScreenOnWhilePlaying(screenOn);

    }

    @Override
    public void setWakeMode(Context context, int mode) {
        if (delegatePlayer == null)
            super.setWakeMode(context, mode);
        else
            delegatePlayer.setWakeMode(context, mode);

    }

    @Override
    public void setNextMediaPlayer(MediaPlayer next) {
        if (delegatePlayer == null)
            super.setNextMediaPlayer(next);
        else
            delegatePlayer.setNextMediaPlayer(next);

    }

    @Override
    public boolean isLooping() {
        if (delegatePlayer == null)
            return super.isLooping();

        return delegatePlayer.isLooping();
    }

    @Override
    public void setLooping(boolean looping) {
        if (delegatePlayer == null)
            super.setLooping(looping);
        else
            delegatePlayer.setLooping(looping);
    }

    @Override
    public int getAudioSessionId() {
        if (delegatePlayer == null)
            return super.getAudioSessionId();

        return delegatePlayer.getAudioSessionId();
    }

    @Override
    public void setAudioSessionId(int sessionId) throws IllegalArgumentException, IllegalStateException {
        if (delegatePlayer == null)
            super.setAudioSessionId(sessionId);
        else
            delegatePlayer.setAudioSessionId(sessionId);
    }

    @Override
    public void setAuxEffectSendLevel(float level) {
        if (delegatePlayer == null)
            super.setAuxEffectSendLevel(level);
        else
            delegatePlayer.setAuxEffectSendLevel(level);
    }

    @Override
    public void addTimedTextSource(Context context, Uri uri, String mimeType) throws IOException {
        if (delegatePlayer == null)
            super.addTimedTextSource(context, uri, mimeType);
        else
            delegatePlayer.addTimedTextSource(context, uri, mimeType);

    }

    @Override
    public void addTimedTextSource(FileDescriptor fd, String mimeType) {
        if (delegatePlayer == null)
            super.addTimedTextSource(fd, mimeType);
        else
            delegatePlayer.addTimedTextSource(fd, mimeType);

    }

    @Override
    public void addTimedTextSource(FileDescriptor fd, long offset, long length,
                                   String mimeType) {
        if (delegatePlayer == null)
            super.addTimedTextSource(fd, offset, length, mimeType);
        else
            delegatePlayer.addTimedTextSource(fd, offset, length, mimeType);

    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        // Each listener setter stores first and then forwards to the active player. That way the
        // field always holds the latest listener, null included, for initPlayer to replay.
        mOnPreparedListener = listener;
        if (delegatePlayer == null)
            super.setOnPreparedListener(listener);
        else
            delegatePlayer.setOnPreparedListener(listener);

    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
        if (delegatePlayer == null)
            super.setOnBufferingUpdateListener(listener);
        else
            delegatePlayer.setOnBufferingUpdateListener(listener);

    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
        if (delegatePlayer == null)
            super.setOnSeekCompleteListener(listener);
        else
            delegatePlayer.setOnSeekCompleteListener(listener);

    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
        if (delegatePlayer == null)
            super.setOnVideoSizeChangedListener(listener);
        else
            delegatePlayer.setOnVideoSizeChangedListener(listener);

    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;

        if (delegatePlayer == null)
            super.setOnErrorListener(listener);
        else
            delegatePlayer.setOnErrorListener(listener);

    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
        if (delegatePlayer == null)
            super.setOnInfoListener(listener);
        else
            delegatePlayer.setOnInfoListener(listener);

    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
        if (delegatePlayer == null)
            super.setOnCompletionListener(listener);
        else
            delegatePlayer.setOnCompletionListener(listener);
    }

    /**
     * 设置数据源切换完成监听器
     * 可能当前播放器当前不支持改功能，此时可能会不会回调
     * @param listener 监听器
     */
    public void setOnDataSourceSwitchCompleteListener(SpoPlayer.OnDataSourceSwitchCompleteListener listener) {
        // Stored even when there is no delegate, because the inherited player has no such
        // callback. The listener fires only through a SpoPlayer delegate, set now or later by
        // initPlayer.
        mOnDataSourceSwitchCompleteListener = listener;
        if ((delegatePlayer != null)
                && (delegatePlayer instanceof SpoPlayer)) {
            ((SpoPlayer) delegatePlayer).setOnDataSourceSwitchCompleteListener(listener);
        }
    }

    /**
     * 初始化刚切换的播放器
     */
    private void initPlayer() {
        // 将配置参数设置到当前播放器
        delegatePlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        // Each stored listener is passed as it is, and a field never set is passed as null.
        delegatePlayer.setOnCompletionListener(mOnCompletionListener);
        delegatePlayer.setOnErrorListener(mOnErrorListener);
        delegatePlayer.setOnInfoListener(mOnInfoListener);
        delegatePlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
        delegatePlayer.setOnPreparedListener(mOnPreparedListener);
        delegatePlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);

        // Only a SpoPlayer delegate accepts the data source switch listener; other MediaPlayerEx
        // kinds never receive it.
        if (delegatePlayer instanceof SpoPlayer) {
            ((SpoPlayer) delegatePlayer).setOnDataSourceSwitchCompleteListener(
                    mOnDataSourceSwitchCompleteListener);
        }

        // The Surface and then the holder are replayed whether or not the caller set them, so
        // either may be null at this point.
        delegatePlayer.setSurface(mSurface);
        delegatePlayer.setDisplay(mSurfaceHolder);
        // Screen-on is forced to true, since setScreenOnWhilePlaying never stores the caller's
        // value.
        delegatePlayer.setScreenOnWhilePlaying(true);
    }
}
