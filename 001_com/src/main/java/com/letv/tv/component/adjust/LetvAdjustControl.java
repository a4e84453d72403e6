/*
 * Resizes a video surface to a size chosen by a numeric style and centres it in a FrameLayout.
 * Styles 1 and 2 fill the screen height at 4:3 or 16:9, and style 3 fills the whole screen. Styles
 * 4 to 8 use fixed sizes from dimension resources, and any other value fits the player's video
 * aspect ratio to the screen. The subclass supplies the media player, surface holder and layout
 * params through the four abstract methods, and doWindowAdjust applies the size to both the holder
 * and the layout params.
 */
package com.letv.tv.component.adjust;

import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.letv.core.log.Logger;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.tv.R;

public abstract class LetvAdjustControl {

    private final String TAG = "LetvAdjustControl";

    /**
     * These sizes are read from resources once, when the object is built, and are used for styles
     * 4 and 5.
     */
    private final int screenwidth_SMALL_default = ResUtils.getDimensionPixelSize(R.dimen.dimen_581dp);
    private final int screenheight_SMALL_default = ResUtils.getDimensionPixelSize(R.dimen.dimen_327dp);
    private final int screenwidth_SUSPEND_default = ResUtils.getDimensionPixelSize(R.dimen.dimen_307dp);
    private final int screenheight_SUSPEND_default = ResUtils.getDimensionPixelSize(R.dimen.dimen_173dp);

    /**
     * The sizes for styles 6 to 8 are read as raw dimensions and passed through
     * ScreenUtils.scaleWidth; both width and height use scaleWidth.
     */
    private final int screenwidth_SMALL_topic = ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_826dp));
    private final int screenheight_SMALL_topic = ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_464dp));
    private final int screenwidth_HOT_SMALL_topic = ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_740dp));
    private final int screenheight_HOT_SMALL_topic = ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_511dp));
    private final int screenwidth_TIME_LINE_SMALL_topic = ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_630dp));
    private final int screenheight_TIME_LINEHOT_SMALL_topic = ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_355dp));


    public boolean adjustScreen(int style) {
        int windowHeight = ScreenUtils.getInstance().getScreenHeight();
        Logger.i(TAG, "adjustScreen :" + style);
        int[] windowSize = new int[2];
        switch (style) {
        case 1:
            // The multiply comes before the divide in integer math, so a 1080 px high screen gives
            // 1080*4/3 = 1440 by 1080.
            windowSize[0] = (windowHeight * 4 / 3);
            windowSize[1] = (windowHeight);
            break;
        case 2:
            // With a 1080 px screen height this gives 1080*16/9 = 1920 by 1080.
            windowSize[0] = (windowHeight * 16 / 9);
            windowSize[1] = (windowHeight);
            break;
        case 3:
            windowSize = forceFullScreen();
            break;
        case 4:
            windowSize[0] = (screenwidth_SMALL_default);
            windowSize[1] = (screenheight_SMALL_default);
            break;
        case 5:
            windowSize[0] = (screenwidth_SUSPEND_default);
            windowSize[1] = (screenheight_SUSPEND_default);
            break;
        case 6:
            windowSize[0] = (screenwidth_SMALL_topic);
            windowSize[1] = (screenheight_SMALL_topic);
            break;
        case 7:
            windowSize[0] = (screenwidth_HOT_SMALL_topic);
            windowSize[1] = (screenheight_HOT_SMALL_topic);
            break;
        case 8:
            windowSize[0] = (screenwidth_TIME_LINE_SMALL_topic);
            windowSize[1] = (screenheight_TIME_LINEHOT_SMALL_topic);
            break;
        default:// 原始尺寸
            // This returns null when there is no media player, and doWindowAdjust then leaves the
            // view untouched and returns false.
            windowSize = getVideoSize();
            break;
        }
        return doWindowAdjust(windowSize);
    }

    /**
     * 窗格调整
     * 
     * @return 成功 true 失败false
     */
    private boolean doWindowAdjust(int[] windowSize) {
        // The method returns false only when no size could be computed; otherwise it applies the
        // size and returns true.
        boolean result = false;
        if (windowSize != null) {
            int w = windowSize[0];
            int h = windowSize[1];
            Logger.i(TAG, "doWindowAdjust  w :" + w + " , h :" + h);
            Logger.d("VideoSize", "w:" + windowSize[0] + "h:" + windowSize[1]);
            Logger.d("--------VideoSize------    w:" + windowSize[0] + "h:" + windowSize[1]);
            // The surface buffer is fixed to the same size as the view, so the video is drawn at
            // the window size rather than being scaled by the surface.
            getHolder().setFixedSize(w, h);
            // The cast requires the subclass's getLayoutParams to return FrameLayout.LayoutParams,
            // or it throws ClassCastException; gravity is only available on that type.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            layoutParams.width = w;
            layoutParams.height = h;
            layoutParams.gravity = Gravity.CENTER;
            // The params are set back so the changed width, height and gravity take effect in
            // layout.
            setLayoutParams(layoutParams);
            result = true;
        }
        return result;
    }

    /**
     * 强制全屏
     */
    private int[] forceFullScreen() {
        int[] windowSize = new int[] { ScreenUtils.getInstance().getScreenWidth(), ScreenUtils.getInstance().getScreenHeight() };
        return windowSize;
    }

    /**
     * 获取视频尺寸
     */
    private int[] getVideoSize() {
        int[] windowSize = null;
        if (getMediaPlayer() == null) {
            windowSize = null;
        } else {
            int videoWidth = getMediaPlayer().getVideoWidth();
            int videoHeight = getMediaPlayer().getVideoHeight();
            Logger.d("VideoSize", "画面   width:" + videoWidth + "height:" + videoHeight);

            windowSize = new int[2];
            // The video and screen aspect ratios are compared as floats. A video height of 0 gives
            // NaN or Infinity: NaN fails both comparisons and falls to full screen, and Infinity
            // takes the wide branch with a height of 0.
            float videoRatio = (1f * videoWidth) / videoHeight;
            final int windowHeight = ScreenUtils.getInstance().getScreenHeight();
            final int windowWidth = ScreenUtils.getInstance().getScreenWidth();
            float windowRaio = (1f * windowWidth) / windowHeight;
            // A narrower video fills the height. For example, 4:3 video on a 1920x1080 screen
            // gives 1.333 < 1.777, so the size is 1440 by 1080.
            if (videoRatio < windowRaio) { // 竖型
                windowSize[0] = ((int) (videoRatio * windowHeight));
                windowSize[1] = (windowHeight);
            } else if (videoRatio > windowRaio) {// 横型
                windowSize[0] = (windowWidth);
                windowSize[1] = ((int) (windowWidth / videoRatio));
            } else {
                windowSize[0] = (windowWidth);
                windowSize[1] = (windowHeight);
            }
        }
        return windowSize;
    }

    /**
     * A null return makes the default style report failure without resizing.
     */
    public abstract MediaPlayer getMediaPlayer();

    public abstract SurfaceHolder getHolder();

    /**
     * This must return FrameLayout.LayoutParams, because doWindowAdjust casts to that type.
     */
    public abstract ViewGroup.LayoutParams getLayoutParams();

    public abstract void setLayoutParams(android.view.ViewGroup.LayoutParams layoutParams);
}
