package com.letv.tv.player.core.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.letv.core.log.Logger;
import com.letv.tv.player.core.Interface.OnBufferChangeListener;
import com.letv.tv.player.core.Interface.OnHandlerScreenListener;
import com.letv.tv.player.core.Interface.UpdateTimeListener;
import com.letv.tv.player.core.Interface.OnJumpViewHeadandTailListener;
import com.letv.tv.player.core.Interface.OnSetMediaProgressListener;
import com.letv.tv.player.core.Interface.OnStartPrepareListener;

import java.util.Map;

/**
 * The oldest player's video view: a SurfaceView that drives one BaseMediaPlay, which the device's
 * subclass makes (getMediaPlay()); the subclass also sizes the picture (adjust) and switches 3D
 * (handler3D). A new path releases the old player and prepares a new one asynchronously; a start
 * or seek asked for before it is prepared is applied once it is. The sizes are the screen's:
 * default is the full screen, medium the 4:3 width at the full height.
 */
public abstract class BaseLetvPlayView extends SurfaceView {

	private static final String TAG = "BaseLetvPlayView";

	/** The 3D modes handler3D takes. */
	public enum TYPE3D {
		FRC_3DMODE_2D, FRC_3DMODE_2D_TO_3D, FRC_3DMODE_3D_TOP_N_BOTTOM, FRC_3DMODE_3D_SIDE_BY_SIDE, FRC_3DMODE_FLAG
	}

	/** Told when the view itself can't open the video (the player reports its own errors). */
	public interface OnPeculiarErrorListener {
		boolean onPeculiarError(MediaPlayer mp, int what, int extra);
	}

	/** How long the last play request took (ms), for the debug overlay. */
	public static long debugPlayTimes;
	/** The address the view plays. */
	private String path;

	public static void setDebug_playtimes(long time) {
		debugPlayTimes = time;
	}

	public String getPath() {
		return path;
	}

	/** The views start a video at its head time (the skipped opening) through setVideoPath's seek. */
	public static boolean headSkipSupported = true;
	protected Context context;
	/** Set once the picture size was chosen: adjust then keeps that size. */
	protected boolean keep = false;
	protected OnHandlerScreenListener onHandlerScreenListener;
	protected final int[] screen = new int[2];
	/**
	 * Fixed at construction from the display metrics.
	 */
	protected int screenWidth;
	protected int screenHeight;
	protected int defaultScreenWidth;
	protected int defaultScreenHeight;
	protected int mediumScreenWidth;

	private BaseMediaPlay mediaPlayer;
	private SurfaceHolder surfaceHolder;
	/**
	 * True only between onPrepared and the next release or error; while it is false, calls are
	 * held or return defaults.
	 */
	private boolean prepared = false;
	/**
	 * True by default, so a new video plays once prepared unless pause() came first.
	 */
	private boolean startWhenPrepared = true;
	/**
	 * In ms; 0 means no seek is pending.
	 */
	private int seekWhenPrepared = 0;
	private boolean is3Dflag = false;
	private boolean screenchangeflag = false;

	private MediaPlayer.OnPreparedListener onPreparedListener;
	private MediaPlayer.OnCompletionListener onCompletionListener;
	private MediaPlayer.OnErrorListener onErrorListener;
	private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
	private OnBufferChangeListener onBufferChangeListener;
	private OnStartPrepareListener onStartPrepareListener;
	private OnPeculiarErrorListener onPeculiarErrorListener;
	private OnSetMediaProgressListener onSetMediaProgressListener;
	private UpdateTimeListener updateTimeListener;
	private OnJumpViewHeadandTailListener headTailListener;
	private MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;

	public BaseLetvPlayView(Context context) {
		super(context);
		init(context);
	}

	public BaseLetvPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseLetvPlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		defaultScreenWidth = screenWidth;
		defaultScreenHeight = screenHeight;
		// The 4:3 width at full height. For example, a 1920x1080 screen gives 1080 * 4 / 3 = 1440;
		// integer division rounds down.
		mediumScreenWidth = screenHeight * 4 / 3;
		getHolder().addCallback(surfaceCallback);
	}

	/** Sizes the picture: -1 the saved ratio, 0 the video fitted to the screen, 1 4:3, 2 full. */
	public abstract void adjust(int type);

	public abstract void handler3D(TYPE3D type);

	/** A new player of the device's kind. */
	public abstract BaseMediaPlay getMediaPlay();

	public abstract int getAudioSessionId();

	public BaseMediaPlay getMediaPlayer() {
		return mediaPlayer;
	}

	/** The video's size fitted into the screen, aspect kept; null while no size is known. */
	protected int[] getVideoSize() {
		// No player, or no positive size reported yet: null, and callers must not size from it.
		if (mediaPlayer == null || mediaPlayer.getVideoWidth() <= 0 || mediaPlayer.getVideoHeight() <= 0) {
			return null;
		}
		float w = mediaPlayer.getVideoWidth();
		float h = mediaPlayer.getVideoHeight();
		// The larger ratio makes the video fit both ways. 1280x720 on 1920x1080 gives scale 0.667
		// and a size of 1920x1080. 720x576 gives max(0.375, 0.533) = 0.533 and a size of
		// 1350x1080.
		float scale = Math.max(w / screenWidth, h / screenHeight);
		// ceil rounds up, so a float error never leaves the picture a pixel short.
		return new int[] { (int) Math.ceil(w / scale), (int) Math.ceil(h / scale) };
	}

	public void setVideoPath(String path, int seek) {
		Logger.print(TAG, "setVideoPath: " + path + ", seek: " + seek);
		// Stored before the open, so getPath reports it even when opening fails.
		this.path = path;
		// The old player is reset and released first, so only one player holds the surface.
		release();
		try {
			mediaPlayer = newPlayer();
			// The seek goes to the player's own open call; this path never sets seekWhenPrepared.
			mediaPlayer.openVideo(Uri.parse(path), seek > 0, seek, -1, context);
		} catch (Exception e) {
			openFailed(e);
		}
	}

	public void setVideoURI(Uri uri, Map<String, String> headers, int seek) {
		Logger.print(TAG, "setVideoURI: " + uri + ", seek: " + seek);
		release();
		try {
			mediaPlayer = newPlayer();
			mediaPlayer.setDataSource(context, uri, headers);
			mediaPlayer.setScreenOnWhilePlaying(true);
			// Set after newPlayer, which clears it; the prepared listener applies it here.
			seekWhenPrepared = seek;
			// Asynchronous: start, seekTo and pause made before onPrepared are only recorded.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			openFailed(e);
		}
	}

	private BaseMediaPlay newPlayer() {
		BaseMediaPlay mp = getMediaPlay();
		// Each new player starts unprepared, set to start, with no pending seek.
		prepared = false;
		startWhenPrepared = true;
		seekWhenPrepared = 0;
		// The view's own prepared, error and size listeners wrap the client's; the other listeners
		// are passed straight through.
		mp.setOnPreparedListener(preparedListener);
		mp.setOnCompletionListener(onCompletionListener);
		mp.setOnErrorListener(errorListener);
		mp.setOnSeekCompleteListener(onSeekCompleteListener);
		mp.setOnVideoSizeChangedListener(sizeChangedListener);
		mp.setOnInfoListener(null);
		mp.setOnBufferchangelistener(onBufferChangeListener);
		mp.setOnSetMediaProgressListener(onSetMediaProgressListener);
		mp.setOnUpdatetime(updateTimeListener);
		mp.setOnJumpViewHeadandTailListener(headTailListener);
		// Without a surface yet, surfaceCreated attaches it later.
		if (surfaceHolder != null) {
			mp.setDisplay(surfaceHolder);
		}
		// Told before the open or prepare begins, since the player is returned to the caller
		// first.
		if (onStartPrepareListener != null) {
			onStartPrepareListener.onStartPrepare();
		}
		return mp;
	}

	private void openFailed(Exception e) {
		Logger.print(TAG, "unable to open the video: " + e);
		// Kept before release nulls the field. It is null when making the player failed.
		MediaPlayer mp = mediaPlayer;
		release();
		if (onPeculiarErrorListener != null) {
			// Reported as an unknown error with extra 0; the client's onError listener is not
			// called on this path.
			onPeculiarErrorListener.onPeculiarError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	private void release() {
		if (mediaPlayer != null) {
			// The player is reset before it is released. prepared is cleared even when there was
			// no player.
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		prepared = false;
	}

	public void stopPlayback() {
		// stop only on a prepared player; any other state is simply released.
		if (mediaPlayer != null && prepared) {
			mediaPlayer.stop();
		}
		release();
	}

	public void start() {
		// Before preparation the start is only remembered, and onPrepared starts the player then.
		if (prepared) {
			mediaPlayer.start();
		}
		startWhenPrepared = true;
	}

	/** Starts the player a callback handed over (after a seek). */
	public void start(MediaPlayer mp) {
		// A player left over from an earlier path is ignored; only the current prepared one
		// starts.
		if (mp != null && mp == mediaPlayer && prepared) {
			mp.start();
		}
		startWhenPrepared = true;
	}

	public void pause() {
		if (prepared && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
		// Cleared even before preparation, so a paused request keeps onPrepared from starting
		// play.
		startWhenPrepared = false;
	}

	public boolean isPlaying() {
		return prepared && mediaPlayer.isPlaying();
	}

	public int getCurrentPosition() {
		// 0 while unprepared, and getDuration gives -1, meaning the length is not known.
		return prepared ? mediaPlayer.getCurrentPosition() : 0;
	}

	public int getDuration() {
		return prepared ? mediaPlayer.getDuration() : -1;
	}

	public void seekTo(int msec) {
		if (prepared) {
			mediaPlayer.seekTo(msec);
		} else {
			// Only the last early seek is kept; onPrepared applies it once.
			seekWhenPrepared = msec;
		}
	}

	public void getSpeedForBuffer(int time, boolean serverOnline) {
		if (mediaPlayer != null) {
			mediaPlayer.getSpeedForBuffer(time, serverOnline);
		}
	}

	public int getShowWidth() {
		return getWidth();
	}

	public int getShowHeight() {
		return getHeight();
	}

	public void setKeep(boolean keep) {
		this.keep = keep;
	}

	public boolean isIs3Dflag() {
		return is3Dflag;
	}

	public void setIs3Dflag(boolean is3Dflag) {
		this.is3Dflag = is3Dflag;
	}

	/** When set, the view resizes itself to each new video size and keeps its player when its surface goes. */
	public void setScreenchangeflag(boolean screenchangeflag) {
		this.screenchangeflag = screenchangeflag;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		// Only stored: the wrapping listener calls it, so a later set reaches the current player
		// too.
		onPreparedListener = l;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		onCompletionListener = l;
		// Set on the current player as well; newPlayer hands it on to later ones.
		if (mediaPlayer != null) {
			mediaPlayer.setOnCompletionListener(l);
		}
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		// Called from the wrapping errorListener, so it also covers the current player.
		onErrorListener = l;
	}

	public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
		onSeekCompleteListener = l;
		if (mediaPlayer != null) {
			mediaPlayer.setOnSeekCompleteListener(l);
		}
	}

	public void setOnBufferChangeListener(OnBufferChangeListener l) {
		onBufferChangeListener = l;
		if (mediaPlayer != null) {
			mediaPlayer.setOnBufferchangelistener(l);
		}
	}

	public void setOnSetMediaProgressListener(OnSetMediaProgressListener l) {
		onSetMediaProgressListener = l;
		if (mediaPlayer != null) {
			mediaPlayer.setOnSetMediaProgressListener(l);
		}
	}

	public void setOnStartPrepareListener(OnStartPrepareListener l) {
		// Takes effect only for players made after this call.
		onStartPrepareListener = l;
	}

	/** The player's stall and lost-network calls (each new player gets them). */
	public void setOnUpdatetime(UpdateTimeListener l) {
		updateTimeListener = l;
		if (mediaPlayer != null) {
			mediaPlayer.setOnUpdatetime(l);
		}
	}

	public void setOnHandlerScreenListener(OnHandlerScreenListener l) {
		onHandlerScreenListener = l;
	}

	public void setOnPeculiarErrorListener(OnPeculiarErrorListener l) {
		onPeculiarErrorListener = l;
	}

	private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			prepared = true;
			// Applied once and then cleared, so a later prepare does not repeat it.
			if (seekWhenPrepared > 0) {
				mp.seekTo(seekWhenPrepared);
				seekWhenPrepared = 0;
			}
			// The client runs before the auto-start, so it can call pause() to keep the player
			// stopped.
			if (onPreparedListener != null) {
				onPreparedListener.onPrepared(mp);
			}
			// The isPlaying check avoids a second start when the client has already started play.
			if (startWhenPrepared && !mp.isPlaying()) {
				mp.start();
			}
		}
	};

	private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			Logger.print(TAG, "onError what: " + what + ", extra: " + extra);
			// After an error the player counts as unprepared until a new path is set.
			prepared = false;
			// With no client listener this returns false, which lets MediaPlayer go on to its
			// completion call.
			return onErrorListener != null && onErrorListener.onError(mp, what, extra);
		}
	};

	private final MediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			// Refit only with screen change on, a real size and a laid-out view; -1 keeps the
			// saved ratio.
			if (screenchangeflag && width > 0 && height > 0 && getLayoutParams() != null) {
				adjust(-1);
			}
			if (onVideoSizeChangedListener != null) {
				onVideoSizeChangedListener.onVideoSizeChanged(mp, width, height);
			}
		}
	};

	private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			surfaceHolder = holder;
			if (mediaPlayer != null) {
				// A player made before the surface existed gets the surface now.
				mediaPlayer.setDisplay(holder);
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Cleared so newPlayer does not give a dead surface to the next player.
			surfaceHolder = null;
			// Normally the player goes with its surface; with screenchangeflag it is kept while
			// the view changes size.
			if (!screenchangeflag) {
				release();
			}
		}
	};

	/** When the user asked for the play (the detail page's play), to measure how long the start takes. */
	public static long startTime;

	public static void setStartTime(long time) {
		startTime = time;
	}

	/** The head and tail skip's times and calls (each new player gets them). */
	public void setHeadTailListener(OnJumpViewHeadandTailListener l) {
		headTailListener = l;
		if (mediaPlayer != null) {
			mediaPlayer.setOnJumpViewHeadandTailListener(l);
		}
	}

	/** Told of each new video size (after the view's own fitting). */
	public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener l) {
		onVideoSizeChangedListener = l;
	}

	/** A player is open and prepared: it can seek and report its position. */
	public boolean isPlayable() {
		return mediaPlayer != null && prepared;
	}
}
