/*
 * Counterpart of LetvPlayView that also switches the display between 2D and 3D. Sizing works the
 * same way. adjust(renderType) picks a size, and keep decides between applying it directly and
 * recomputing it from the "ratio" preference. The result goes to onHandlerScreenListener and to
 * centered FrameLayout params. handler3D maps each TYPE3D mode to LetvPictureManager calls and
 * falls back to Video3DSetting when those throw. Each constructor hands the "system_write" service
 * to Video3DSetting; failures are logged and may leave video3DSetting null, which turns the
 * fallbacks into no-ops.
 */
package com.letv.tv.player.core.mediaplayer;

import android.app.SystemWriteManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.letv.core.log.Logger;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.tv.player.core.util.Video3DSetting;

import letv.utils.LetvPictureManager;

public class LetvPlayViewC1 extends BaseLetvPlayView {
	

	private int mw = 0;
	private int mh = 0;
	
	/**
	 * Stays null if construction failed early; every use below checks for that.
	 */
	Video3DSetting video3DSetting;

	public LetvPlayViewC1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Catching Throwable means errors such as a missing class or service are logged instead of
		// aborting view creation.
		try {
            SystemWriteManager systemWrite = (SystemWriteManager) context.getSystemService("system_write");
			video3DSetting = new Video3DSetting();
			Video3DSetting.setSystemWrite(systemWrite);
		} catch (Throwable t) {
			 Logger.print("LetvPlayViewC1", "init LetvPlayViewC1 error");
			 t.printStackTrace();
		}
	}

	public LetvPlayViewC1(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
            SystemWriteManager systemWrite = (SystemWriteManager) context.getSystemService("system_write");
			video3DSetting = new Video3DSetting();
			Video3DSetting.setSystemWrite(systemWrite);
		} catch (Throwable t) {
			Logger.print("LetvPlayViewC1", "init LetvPlayViewC1 error");
			t.printStackTrace();
		}
	}

	public LetvPlayViewC1(Context context) {
		super(context);
		try {
            SystemWriteManager systemWrite = (SystemWriteManager) context.getSystemService("system_write");
			video3DSetting = new Video3DSetting();
			Video3DSetting.setSystemWrite(systemWrite);
		} catch (Throwable t) {
			Logger.print("LetvPlayViewC1", "init LetvPlayViewC1 error");
			t.printStackTrace();
		}
	}

	private void adjust() {
		if (getMediaPlayer() != null) {
			android.media.MediaPlayer mp = getMediaPlayer();
			int w = mp.getVideoWidth();
			int h = mp.getVideoHeight();
			
			// Reuses the remembered size while keep is set, without reading the preference.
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
			// Requires FrameLayout params already on the view; otherwise the cast fails.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this
					.getLayoutParams();
			lp.width = w;
			lp.height = h;
			lp.gravity = Gravity.CENTER;
			this.setLayoutParams(lp);

		}
	}

	// size for the saved picture-size preference, fitted to the screen unless 16:9 or full
	private int[] getRatio() {
		// Returning null leaves adjust() with the player's raw video size.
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
		// Fit-to-screen scaling by the larger ratio: 1280x1024 on a 1920x1080 screen divides by
		// 1024/1080, giving about 1350x1080.
		if (sift != 1 && sift != 2) {
			float widthRatio = screenWidth;
			float heightRatio = screenHeight;
			int newwidth = (int) Math.ceil(ratio[0] / (Math.max(ratio[0]
					/ widthRatio, ratio[1] / heightRatio)));
			int newheight = (int) Math.ceil(ratio[1] / (Math.max(ratio[0]
					/ widthRatio, ratio[1] / heightRatio)));
			ratio[0] = newwidth;
			mw = newwidth;
			ratio[1] = newheight;
			mh = newheight;
		}
		return ratio;
	}
	
	/**
	 * With keep, the size is stored and laid out directly; otherwise it is only logged, and the
	 * preference decides the size.
	 */
	private void adjust(int w, int h) {
		if(keep) {
			mw = w;
			mh = h;
			Logger.print("LetvPlayViewC1", "adjust5------:" + "w:" + mw + ", h:" + mh);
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
			Logger.print("LetvPlayViewC1", "adjust6------:" + "w:" + w + ", h:" + h);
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
			adjust(size[0], size[1]);
		}else {
			adjust();
		}
	}
	
	@Override
	public void handler3D(TYPE3D type3d) {
		// 2D-to-3D and side-by-side both use left-right 3D; top-and-bottom calls Video3DSetting
		// mode 1 directly, skipping LetvPictureManager; FRC_3DMODE_FLAG follows isIs3Dflag; values
		// without a case do nothing.
		switch (type3d) {
		case FRC_3DMODE_2D:
			changeTo2DMode();
			break;
		case FRC_3DMODE_2D_TO_3D:
			changeToLR3DMode();
			break;
		case FRC_3DMODE_3D_TOP_N_BOTTOM:
			if (video3DSetting != null) {
				video3DSetting.changeTo3DMode(1);
			}
			break;
		case FRC_3DMODE_3D_SIDE_BY_SIDE:
			changeToLR3DMode();
			break;
		case FRC_3DMODE_FLAG:
			if(isIs3Dflag()) {
				changeToLR3DMode();
			} else {
				changeTo2DMode();
			}
			break;
		}
    }
    
	/**
	 * Tries LetvPictureManager first; any Throwable, such as a missing method, falls back to
	 * Video3DSetting if it exists.
	 */
	private void changeTo2DMode() {
		try {
			LetvPictureManager.set3dOff();
		} catch (Throwable t) {
			Logger.print("LetvPlayViewC1", "LetvPictureManager set3dOff fucntion is not supported.");
			if (video3DSetting != null) {
				video3DSetting.changeTo2DMode();
			}
		}
    }
    
	/**
	 * Same fallback scheme, using Video3DSetting mode 0, whereas top-and-bottom uses mode 1.
	 */
	private void changeToLR3DMode() {
		try {
			LetvPictureManager.set3dOn();
		} catch (Throwable t) {
			Logger.print("LetvPlayViewC1", "LetvPictureManager set3dOn fucntion is not supported.");
			if (video3DSetting != null) {
				video3DSetting.changeTo3DMode(0);
			}
		}
	}

    @Override
    public BaseMediaPlay getMediaPlay() {
        return new MediaPlayerX60();
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
