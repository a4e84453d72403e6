/*
 * Sizes the video view for one TV platform and switches its 3D output through the vendor 3D and
 * picture APIs. adjust(int) maps a ratio type to a target size or to a recompute. adjust(int,int)
 * applies a given size only while keep is set, and otherwise falls back to adjust(), which derives
 * the size from the stored "ratio" preference through getRatio(). mWidth and mHeight remember the
 * last size, so later recomputes reuse it while keep is set. Each sizing path that runs to its end
 * reports the size through onHandlerScreenListener and centers the view in its FrameLayout parent.
 */
package com.letv.tv.player.core.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.letv.core.log.Logger;
import com.letv.core.utils.SharedPreferencesManager;
import com.mstar.android.tvapi.common.ThreeDimensionManager;
import com.mstar.android.tvapi.common.TvManager;
import com.mstar.android.tvapi.common.exception.TvCommonException;
import com.mstar.android.tvapi.common.vo.Enum3dType;

import letv.utils.LetvPictureManager;

public class LetvPlayViewS250 extends BaseLetvPlayView {

	// 3D管理对象
	private final ThreeDimensionManager m3dManager = TvManager.getInstance()
			.getThreeDimensionManager();

	/**
	 * Last applied video size. mHeight starts at 0, so the keep shortcut in adjust() stays off
	 * until a size has been stored.
	 */
	private int mWidth;
	private int mHeight = 0;


	public LetvPlayViewS250(Context context) {
		super(context);
	}

	public LetvPlayViewS250(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LetvPlayViewS250(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Nothing is done without a player. The stored size is reused only when keep is set and both
	 * sides are positive; otherwise getRatio() supplies the size and it is stored. The surface
	 * holder and the layout both get that size, and the cast requires the parent to be a
	 * FrameLayout.
	 */
	private void adjust() {
		if (getMediaPlayer() == null) {
			return;
		}
		android.media.MediaPlayer mp = getMediaPlayer();
		int vw = mp.getVideoWidth();
		int vh = mp.getVideoHeight();
		int[] c = null;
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
		// Ratios 1 and 2 give fixed sizes. Ratio 0 and any other value start from the decoded
		// video size, which needs a non-null player; adjust() checks for one before calling.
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

		// Fits the video inside screenWidth x screenHeight with the same shape by dividing both
		// sides by the larger ratio. For example, a 960x720 video on a 1920x1080 screen gives sw
		// 0.5 and sh about 0.667, so scale is about 0.667 and the result is about 1440x1080 after
		// ceil. A 0x0 video gives NaN, and the int cast turns that into 0.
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
		// With keep set, the given size is stored and applied to the layout without touching the
		// surface holder's fixed size. Without keep, vw and vh are only logged and the size is
		// recomputed from the preference.
		if (keep) {
			mWidth = vw;
			mHeight = vh;
			Logger.print("LetvPlayViewS250", "adjust5------:w:" + mWidth + ", h:" + mHeight);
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
			Logger.print("LetvPlayViewS250", "adjust6------:w:" + vw + ", h:" + vh);
			adjust();
		}
	}

	@Override
	public void adjust(int type) {
		// Type -1 forces a recompute through adjust(). Types 1 and 2 pick the fixed medium or
		// default size. Type 0 and any other value use getVideoSize(), and a null result there
		// also falls back to adjust().
		int[] c = null;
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
		Logger.print("LetvPlayViewS250", "handler3D");
		// The flag type enables automatic side-by-side 3D only when the 3D flag is set, and
		// otherwise does nothing. The 2D type turns 3D off, and other types are ignored.
		switch (type) {
			case FRC_3DMODE_FLAG:
				if (isIs3Dflag()) {
					Logger.print("LetvPlayViewS250", "自动合屏");
					set3dAuto();
				}
				break;
			case FRC_3DMODE_2D:
				changeTo2DMode();
				break;
		}
	}

	private void changeTo2DMode() {
		// Throwable is caught, so any error from set3dOff, including an Error, is only logged.
		try {
			LetvPictureManager.set3dOff();
			Logger.print("LetvPlayViewS250", "LetvPictureManager set3dOff fucntion is supported.");
		} catch (Throwable t) {
			Logger.print("LetvPlayViewS250", "LetvPictureManager set3dOff fucntion is not supported.");
		}
	}

	@Override
	public BaseMediaPlay getMediaPlay() {
		// Builds a new player object on each call.
		return new MediaPlayerS50();
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}

    public void set3dAuto() {
        // Enables half side-by-side 3D and format detection only when the player manager reports a
        // stable signal. A TvCommonException is printed and nothing more is done.
        if (isSignalStable()) {
            try {
                m3dManager.enable3d(Enum3dType.EN_3D_SIDE_BY_SIDE_HALF);
                m3dManager.set3dFormatDetectFlag(true);
            } catch (TvCommonException e) {
                e.printStackTrace();
            }
        } else {
            Logger.print("LetvPlayViewS250", "Signal Not Stable!!!");
        }
    }

    private boolean isSignalStable() {
        boolean ret = false;
        // A TvCommonException leaves the result false, so set3dAuto then skips enabling 3D.
        try {
            ret = TvManager.getInstance().getPlayerManager().isSignalStable();
        } catch (TvCommonException e) {
            e.printStackTrace();
        }
        Logger.print("LetvPlayViewS250", " isSignalStable = " + ret);
        return ret;
    }
}
