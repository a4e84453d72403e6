/*
 * A SurfaceView that plays one video URI with MediaPlayer, opening the player only once both the
 * surface and a URI exist. setVideoURI releases any current player and tries to open the new one;
 * if the surface is not ready yet, surfaceCreated opens it later. surfaceDestroyed releases the
 * player and hides the controller. When the player is prepared, the surface is sized to the video,
 * playback starts and a start state is reported, and completion reports the complete state to the
 * VideoStateListener. onMeasure keeps the video's aspect ratio inside the space it is offered.
 */
package com.letv.tv.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

public class CustomerVideoView extends SurfaceView {
	
	private static String TAG = "customer.videoplayer";
	private int videoWidth;
	private int videoHeight;
	private Uri videoUri;
	protected SurfaceHolder surfaceHolder;
	private final Context context;
	private boolean looping = false;
	
	private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// The holder is stored before the URI check so that a later resume can open the video
			// on this surface.
			CustomerVideoView.this.surfaceHolder = holder;
			if(videoUri == null) return;
			if(mediaPlayer == null){
				openVideo();
			}
			
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			if(mediaController!= null){
				mediaController.hide();
				mediaController = null;
			}
			if(mediaPlayer != null){
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
		
	};
	
	MediaController mediaController;
	MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		
		@Override
		public void onPrepared(MediaPlayer player) {
			videoWidth = player.getVideoWidth();
			videoHeight = player.getVideoHeight();
			// A zero video size leaves the layout as it is, but playback still starts.
			if(videoWidth != 0 && videoHeight != 0){
				getHolder().setFixedSize(videoWidth, videoHeight);
				requestLayout();
				invalidate();
			}
			mediaPlayer.start();
			if(videoListener != null){
				videoListener.videoStateChange(VideoStateListener.C_STATE_START);
			}
		}
	};
	
	MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		
		@Override
		public void onCompletion(MediaPlayer player) {
			if(videoListener != null){
				videoListener.videoStateChange(VideoStateListener.C_STATE_COMPLATE);
			}
		}
	};
	@SuppressWarnings("deprecation")
	final void openVideo(){
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setDisplay(surfaceHolder);
		try {
			mediaPlayer.setDataSource(context, videoUri);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		mediaPlayer.prepareAsync();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(preparedListener);
		mediaPlayer.setOnCompletionListener(completionListener);
		// Looping is applied only when the field is true.
		if(looping){
			mediaPlayer.setLooping(looping);
		}
	}
	MediaPlayer mediaPlayer;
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

	private void initView() {
		videoWidth = 0;
		videoHeight = 0;
		getHolder().addCallback(surfaceCallback);
		// This surface type is required by old platform versions and ignored by newer ones.
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: a 1920x1080 video offered 1000x1000 has 1920*1000 > 1080*1000, so the height
		// becomes 1080*1000/1920 = 562 and the width stays 1000.
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		if(videoWidth > 0 && videoHeight > 0){
			if(videoWidth * height > videoHeight * width){
				height = videoHeight * width / videoWidth;
			}else if(videoWidth * height < videoHeight * width){
				width  = videoWidth * height /videoHeight;
			}
		}
		setMeasuredDimension(width, height);
	}
	
	/**
	 * Safe to call repeatedly; after the first call mediaPlayer is null, so later calls do
	 * nothing.
	 */
	public final void release(){
		if(mediaPlayer != null){
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	VideoStateListener videoListener;
	
	/**
	 * Sets the video to play; a player opened before it is dropped, and the video opens once the
	 * surface is there.
	 */
	public final void setVideoURI(Uri uri){
		videoUri = uri;
		release();
		resume();
	}
	
	public final void resume(){
		// Does nothing until the surface and a URI exist, and never opens a second player.
		if(surfaceHolder!=null && videoUri != null){
			if(mediaPlayer == null){
				openVideo();
			}
		}
	}
}
