/*
 * Player view that sizes itself for the video. adjust(renderType) picks a target size. The private
 * overloads apply that size directly when keep is set, or else recompute it from the saved "ratio"
 * preference, fitted to the screen. Either path reports the size to onHandlerScreenListener
 * through screen and centers the view with FrameLayout params, while mw and mh remember it for
 * reuse. Construction sets the screen-change flag, and 3D requests are ignored.
 */
package com.letv.tv.player.core.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.letv.core.log.Logger;
import com.letv.core.utils.SharedPreferencesManager;

public class LetvPlayView extends BaseLetvPlayView {

	/**
	 * Last applied size; adjust() reuses it while keep is set and both values are positive.
	 */
	private int mw = 0;
	private int mh = 0;

	public LetvPlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScreenchangeflag(true);
	}

	public LetvPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScreenchangeflag(true);
	}

	public LetvPlayView(Context context) {
		super(context);
		setScreenchangeflag(true);
	}

	private void adjust() {
		if (getMediaPlayer() != null) {
			android.media.MediaPlayer mp = getMediaPlayer();
			int w = mp.getVideoWidth();
			int h = mp.getVideoHeight();
			
			if(keep && mw > 0 && mh > 0) {
				w = mw;
				h = mh;
			}else {
				int[] ratio = getRatio();
				if (ratio != null) {
					w = ratio[0];
					h = ratio[1];
					mw = w;
					mh = h;
				}
			}
			
			this.getHolder().setFixedSize(w, h);
			if (onHandlerScreenListener != null) {
				screen[0] = w;
				screen[1] = h;
				onHandlerScreenListener.getScreen(screen);
			}
			// The view must already hold FrameLayout params, or this cast fails.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.getLayoutParams();
			lp.width = w;
			lp.height = h;
			lp.gravity = Gravity.CENTER;
			this.setLayoutParams(lp);

		}
	}

	// size for the saved picture-size preference, fitted to the screen unless 16:9 or full
	private int[] getRatio() {
		// With no context, adjust() falls back to the player's own video size.
		if (context == null) {
			return null;
		}
		int[] ratio = new int[2];
		int sift = SharedPreferencesManager.getInt("ratio", 0);
		switch (sift) {
		case 0:
			ratio[0] = getMediaPlayer().getVideoWidth();
			ratio[1] = getMediaPlayer().getVideoHeight();
			break;
		case 1:
			ratio[0] = mediumScreenWidth;
			ratio[1] = defaultScreenHeight;
			break;
		case 2:
			ratio[0] = defaultScreenWidth;
			ratio[1] = defaultScreenHeight;
			break;
		default:
			ratio[0] = getMediaPlayer().getVideoWidth();
			ratio[1] = getMediaPlayer().getVideoHeight();
			break;
		}
		// Scales by the larger screen ratio so the video fits and keeps its shape: 720x480 on a
		// 1920x1080 screen divides by 480/1080, giving about 1620x1080. A 0x0 video yields NaN and
		// ends as 0x0.
		if (sift != 1 && sift != 2) {
			float widthRatio = screenWidth;
			float heightRatio = screenHeight;
			int newwidth = (int) Math.ceil(ratio[0]
					/ (Math.max(ratio[0] / widthRatio, ratio[1] / heightRatio)));
			int newheight = (int) Math.ceil(ratio[1]
					/ (Math.max(ratio[0] / widthRatio, ratio[1] / heightRatio)));
			ratio[0] = newwidth;
			mw = newwidth;
			ratio[1] = newheight;
			mh = newheight;
		}
		return ratio;
	}
	
	/**
	 * With keep, the given size is stored and laid out without setFixedSize; otherwise it is only
	 * logged and the size is recomputed from the preference.
	 */
	private void adjust(int w, int h) {
		if(keep) {
			mw = w;
			mh = h;
			Logger.print("LetvPlayView", "adjust5------:" + "w:" + mw + ", h:" + mh);
			if (onHandlerScreenListener != null) {
				screen[0] = w;
				screen[1] = h;
				onHandlerScreenListener.getScreen(screen);
			}
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.getLayoutParams();
			lp.width = w;
			lp.height = h;
			lp.gravity = Gravity.CENTER;
			this.setLayoutParams(lp);
		}else {
			Logger.print("LetvPlayView", "adjust6------:" + "w:" + w + ", h:" + h);
			adjust();
		}
	}
	
	@Override
	public void adjust(int renderType) {
		int[] size = new int[2];
		switch (renderType) {
		case -1:
			size = null;
			break;
		case 0:
			size = getVideoSize();
			break;
		case 1:
			size[0] = mediumScreenWidth;
			size[1] = defaultScreenHeight;
			break;
		case 2:
			size[0] = defaultScreenWidth;
			size[1] = defaultScreenHeight;
			break;
		default:
			size = getVideoSize();
			break;
		}
		if(size != null) {
			if (size[0] > 0 && size[1] > 0) {
				adjust(size[0], size[1]);
			}
		}else {
			adjust();
		}
	}

	@Override
	public void handler3D(TYPE3D type3d) {
	}

	@Override
	public MediaPlayer getMediaPlay() {
		// Builds a new player on each call.
		return new MediaPlayer();
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}
}
