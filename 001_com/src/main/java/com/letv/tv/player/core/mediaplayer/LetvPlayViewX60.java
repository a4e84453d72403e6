/*
 * Sizes the video view and switches 3D output for another TV platform. The sizing path matches the
 * S250 view: adjust(int) picks a fixed size, the video size or a recompute. adjust(int,int)
 * applies a given size only while keep is set. adjust() derives the size from the "ratio"
 * preference, stores it, sets the surface fixed size and centers the view in its FrameLayout
 * parent. 3D changes first try LetvPictureManager and, if that throws, write the
 * persist.sys.3dmode system property instead.
 */
package com.letv.tv.player.core.mediaplayer;

import android.content.Context;
import android.os.SystemProperties;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.letv.core.log.Logger;
import com.letv.core.utils.SharedPreferencesManager;

import letv.utils.LetvPictureManager;

public class LetvPlayViewX60 extends BaseLetvPlayView {

	/**
	 * Last applied size. mHeight starts at 0, so a kept size is used only after one has been
	 * stored.
	 */
	private int mWidth;
	private int mHeight = 0;
	private static final String IMEDIA_PLAYER = "android.media.IMediaPlayer";

	public LetvPlayViewX60(Context context) {
		super(context);
	}

	public LetvPlayViewX60(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LetvPlayViewX60(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void adjust() {
		if (getMediaPlayer() == null) {
			return;
		}
		android.media.MediaPlayer mp = getMediaPlayer();
		int vw = mp.getVideoWidth();
		int vh = mp.getVideoHeight();
		int[] c = null;
		// The stored size is reused only when keep is set and both stored sides are positive;
		// otherwise the preference decides and the result is stored.
		if (keep && mWidth > 0 && mHeight > 0) {
			vw = mWidth;
			vh = mHeight;
		} else {
			c = getRatio();
			if (c != null) {
				vw = c[0];
				vh = c[1];
				mWidth = c[0];
				mHeight = c[1];
			}
		}
		getHolder().setFixedSize(vw, vh);
		if (onHandlerScreenListener != null) {
			screen[0] = vw;
			screen[1] = vh;
			onHandlerScreenListener.getScreen(screen);
		}
		ViewGroup.LayoutParams params = getLayoutParams();
		// The cast requires the parent to be a FrameLayout.
		FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) params;
		p.width = vw;
		p.height = vh;
		p.gravity = Gravity.CENTER;
		setLayoutParams(p);
	}

	/**
	 * 根据画面比例设置获取视频大小
	 */
	private int[] getRatio() {
		if (context == null) {
			return null;
		}
		int[] result = new int[2];
		// Ratios 1 and 2 give fixed sizes. Ratio 0 or any other stored value uses the decoded
		// video size, which relies on adjust() having checked the player for null.
		int ratio = SharedPreferencesManager.getInt("ratio", 0);
		switch (ratio) {
		case 0:
			result[0] = getMediaPlayer().getVideoWidth();
			result[1] = getMediaPlayer().getVideoHeight();
			break;
		case 1:
			result[0] = mediumScreenWidth;
			result[1] = defaultScreenHeight;
			break;
		case 2:
			result[0] = defaultScreenWidth;
			result[1] = defaultScreenHeight;
			break;
		default:
			result[0] = getMediaPlayer().getVideoWidth();
			result[1] = getMediaPlayer().getVideoHeight();
			break;
		}

		// Scales the video to the largest size that fits the screen with the same shape. For
		// example, 1280x720 on a 1920x1080 screen gives sw and sh both about 0.667, so the result
		// is about 1920x1080 after ceil.
		if (ratio != 1 && ratio != 2) {
			float wr = screenWidth;
			float hr = screenHeight;
			int vw = result[0];
			int vh = result[1];
			float sw = vw / wr;
			float sh = vh / hr;
			float scale = Math.max(sw, sh);
			float sf = vw / scale;
			float sf2 = vh / scale;
			vw = (int) Math.ceil(sf);
			vh = (int) Math.ceil(sf2);
			result[0] = vw;
			result[1] = vh;
			mWidth = vw;
			mHeight = vh;
		}
		return result;
	}

	/**
	 * 自定义分辨率
	 */
	private void adjust(int vw, int vh) {
		// Unlike adjust(), the keep path here leaves the surface fixed size alone and only sets
		// the layout. Without keep, the arguments are only logged.
		if (keep) {
			mWidth = vw;
			mHeight = vh;
			Logger.print("LetvPlayViewX60", "adjust5------:w:" + mWidth + ", h:" + mHeight);
			if (onHandlerScreenListener != null) {
				screen[0] = vw;
				screen[1] = vh;
				onHandlerScreenListener.getScreen(screen);
			}
			ViewGroup.LayoutParams params = getLayoutParams();
			FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) params;
			p.width = vw;
			p.height = vh;
			p.gravity = Gravity.CENTER;
			setLayoutParams(p);
		} else {
			Logger.print("LetvPlayViewX60", "adjust6------:w:" + vw + ", h:" + vh);
			adjust();
		}
	}

	@Override
	public void adjust(int type) {
		int[] c = null;
		// Type -1 always recomputes. Type 0 and unknown types use getVideoSize(), and a null
		// result also recomputes.
		switch (type) {
		case -1:
			c = null;
			break;
		case 0:
			c = getVideoSize();
			break;
		case 1:
			c = new int[2];
			c[0] = mediumScreenWidth;
			c[1] = defaultScreenHeight;
			break;
		case 2:
			c = new int[2];
			c[0] = defaultScreenWidth;
			c[1] = defaultScreenHeight;
			break;
		default:
			c = getVideoSize();
			break;
		}
		if (c != null) {
			adjust(c[0], c[1]);
		} else {
			adjust();
		}
	}

	@Override
	public void handler3D(TYPE3D type) {
		// The property values used here are 0 for 2D, 1 for manual 2D-to-3D, 2 for side-by-side
		// and 3 for top-and-bottom. The flag type chooses on or off from isIs3Dflag().
		switch (type) {
		case FRC_3DMODE_FLAG:
			try {
				if (isIs3Dflag()) {
					changeTo3DMode();
				} else {
					changeTo2DMode();
				}
			} catch (Exception e) {
				Logger.print("LetvPlayViewX60", "handler3D error");
				e.printStackTrace();
			}
			break;
		case FRC_3DMODE_2D:
			try {
				changeTo2DMode();
			} catch (Exception e) {
				Logger.print("LetvPlayViewX60", "handler3D error,FRC_3DMODE_2D");
				e.printStackTrace();
			}
			break;
		case FRC_3DMODE_2D_TO_3D:
			// 手动2D转3D
			SystemProperties.set("persist.sys.3dmode", "1");
			break;
		case FRC_3DMODE_3D_SIDE_BY_SIDE:
			// 3D左右
			changeTo3DMode();
			break;
		case FRC_3DMODE_3D_TOP_N_BOTTOM:
			// 3D上下
			SystemProperties.set("persist.sys.3dmode", "3");
			break;
		}
	}

	private void changeTo3DMode() {
		// Throwable is caught, so any error from set3dOn, including an Error, falls back to the
		// property value 2.
		try {
			LetvPictureManager.set3dOn();
			Logger.print("LetvPlayViewX60", "LetvPictureManager set3dOn fucntion is supported.");
		} catch (Throwable t) {
			Logger.print("LetvPlayViewX60", "LetvPictureManager set3dOn fucntion is not supported.");
			SystemProperties.set("persist.sys.3dmode", "2");
		}
	}

	private void changeTo2DMode() {
		// Uses the same fallback for turning 3D off, writing 0.
		try {
			LetvPictureManager.set3dOff();
			Logger.print("LetvPlayViewX60", "LetvPictureManager set3dOff fucntion is supported.");
		} catch (Throwable t) {
			Logger.print("LetvPlayViewX60", "LetvPictureManager set3dOff fucntion is not supported.");
			SystemProperties.set("persist.sys.3dmode", "0");
		}
	}

	@Override
	public BaseMediaPlay getMediaPlay() {
		// Creates a new MediaPlayerX60 on each call; getAudioSessionId below always reports 0.
		return new MediaPlayerX60();
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}
}
