/*
 * Plays a video muted and in a loop on a transparent surface placed above the window's own
 * content. A player is created only when a URI is set and a surface exists; setVideoURI and
 * surfaceCreated both go through openVideoIfReady, which opens only while no player is alive.
 * Completion and surface destruction both release the player. The MediaPlayer is static, so all
 * instances share one player, and opening in one view tears down playback in any other.
 */
package com.letv.tv.player.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import com.letv.core.log.Logger;

public class CustomerVideoView extends SurfaceView {
	private static String TAG = "customer.videoplayer";

	protected SurfaceHolder surfaceHolder;
	/**
	 * Shared by every instance; null means no player is open, which is what openVideoIfReady
	 * checks.
	 */
	static MediaPlayer mediaPlayer;

	/**
	 * Nulling the field after release lets the next openVideoIfReady build a fresh player; with no
	 * player this does nothing.
	 */
	public static void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * 打开新的媒体文件
	 */
	final void openVideo() {
		logger.d("cotum:openVideo=surfaceHolder=" + surfaceHolder);
		// The prepared listener starts playback once asynchronous preparation ends, and volume
		// zero keeps it muted. If a step throws, the exception is only printed and the player
		// stays in the field, so openVideoIfReady will not open again until something releases it.
		releasePlayer();
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(context, videoUri, null);
			mediaPlayer.prepareAsync();
			mediaPlayer.setVolume(0, 0);
			mediaPlayer.setOnPreparedListener(preparedListener);
			mediaPlayer.setOnCompletionListener(completionListener);
			mediaPlayer.setDisplay(surfaceHolder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	MediaController mediaController;
	VideoLayer layer;
	Logger logger = new Logger(CustomerVideoView.class.getSimpleName());

	public CustomerVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public CustomerVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceCreated(SurfaceHolder sh) {
			logger.d("cotum:surfaceCreated");
			surfaceHolder = sh;
			openVideoIfReady();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// With the holder null, a later setVideoURI only stores the URI; playback resumes when
			// a new surface is created.
			surfaceHolder = null;
			releasePlayer();
		}

	};

	private Uri videoUri;
	private int videoWidth = 0;
	private int videoHeight = 0;
	private Context context;

	MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			mp.start();
		}

	};

	MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			logger.d("cotum:playcomplete");
			// The ended player is released first, so this call reopens the video from the start.
			releasePlayer();
			openVideoIfReady();
		}

	};

	private void initView() {

		// The callback drives opening and releasing; the transparent format and top Z-order let
		// the video sit above the window's content.
		getHolder().addCallback(surfaceCallback);
		getHolder().setFormat(PixelFormat.TRANSPARENT);// 背景透明
		setZOrderMediaOverlay(true);
		setZOrderOnTop(true);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	/**
	 * Sets the video to play; a player opened before it is dropped, and the video opens once the
	 * surface is there.
	 */
	public final void setVideoURI(Uri uri) {
		videoUri = uri;
		releasePlayer();
		openVideoIfReady();
	}

	/**
	 * surfaceholder 准备好且播放器尚未创建时，打开视频
	 */
	public final void openVideoIfReady() {
		// A surface is needed to draw on, and an existing player means playback is already set up.
		if (surfaceHolder != null && mediaPlayer == null) {
			openVideo();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shrinks one side to keep the video's aspect ratio: a 1920x1080 video offered 1000x1000
		// gives 1920*1000 > 1080*1000, so height becomes 1000*1080/1920 = 562. If either video
		// size is 0, the spec sizes are kept.
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);

		Log.i("jindan", videoWidth + "==" + videoHeight);
		if (videoWidth > 0 && videoHeight > 0) {
			if (videoWidth * height > videoHeight * width) {
				height = width * videoHeight / videoWidth;
			} else if (videoWidth * height < videoHeight * width) {
				width = height * videoWidth / videoHeight;
			}
		}
		setMeasuredDimension(width, height);
	}

}
