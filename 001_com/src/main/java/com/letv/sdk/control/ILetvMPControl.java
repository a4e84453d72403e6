/*
 * Playback control contract for a video view: it extends the standard
 * MediaController.MediaPlayerControl play, pause and seek calls with source setting, access to the
 * underlying MediaPlayer and its view, listener setters for the player callbacks, release and
 * panoramic-mode hooks. Callers hand a path in, register listeners and drive playback through the
 * inherited controls, while getMediaPlayer exposes the player the implementation holds.
 */
package com.letv.sdk.control;

import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import com.letv.sdk.videoview.Interface.OnNeedSetPlayParamsListener;
import com.letv.sdk.videoview.Interface.OnVideoViewStateChangeListener;
import com.letv.sdk.videoview.panoramic.PanoramicVideoHelper;

import java.util.Map;

public interface ILetvMPControl extends MediaController.MediaPlayerControl {

	public abstract void stopPlayback();

	public abstract MediaPlayer getMediaPlayer();

	public abstract boolean adjust(int size);

	public abstract void setVideoPath(String path);

	/**
	 * Overload of setVideoPath that carries a header map alongside the path.
	 */
	public abstract void setVideoPath(String path, Map<String, String> headers);

	/**
	 * The flag set here is read back through getScreenChangeFlag.
	 */
	public abstract void setScreenChangeFlag(boolean full);

	public abstract View getView();

	public abstract boolean getScreenChangeFlag();

	public abstract SurfaceView getSurfaceView();

	public abstract void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener);

	public abstract void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener);

	public abstract void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener);

	public abstract void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener);

	public abstract void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener);

	public abstract void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener);

	public abstract void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener);

	public abstract void setVolume(float n, float l);

	public abstract void releaseMediaPlayer();

	public abstract boolean isInPlaybackState();

	public abstract void setVideoViewStateChangeListener(OnVideoViewStateChangeListener listener);

	public abstract int getLastSeekWhenDestoryed();

	public abstract boolean isPaused();

	/**
	 * Flag for panoramic playback; the helper type returned by getPanoramicHelper maps key and
	 * sensor input to view-angle changes on a PanoramicVideoRenderer.
	 */
	public abstract void setVideoIsPanoramic(boolean isPanoramic);

	public abstract PanoramicVideoHelper getPanoramicHelper();

	void setOnNeedSetPlayParamsListener(OnNeedSetPlayParamsListener onNeedVvSetPlayParamsListener);

}
