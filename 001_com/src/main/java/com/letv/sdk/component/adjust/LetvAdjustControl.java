/*
 * Resizes a video surface and its layout to a chosen aspect ratio. adjustScreen takes a fixed 4:3
 * or 16:9 size from the screen height, or fits the current MediaPlayer's video inside the screen.
 * doWindowAdjust then applies that size to both the SurfaceHolder and the view's layout
 * parameters, centred. Subclasses supply the player, holder and layout parameters through the four
 * abstract methods.
 */
package com.letv.sdk.component.adjust;

import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.letv.core.log.Logger;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.sdk.player.R;

public abstract class LetvAdjustControl {
    private final String TAG = "LetvAdjustControl";
    private final int screenwidth_1280_default;
    private final int screenwidth_960_default;
    private final int screenheight_720_default;
    private final int SCREEN_WIDTH;
    private final int SCREEN_HEIGHT;

    public LetvAdjustControl() {
        int max = (int) ResUtils.getDimension(R.dimen.dimen_1280dp);
        int med = (int) ResUtils.getDimension(R.dimen.dimen_960dp);
        int min = (int) ResUtils.getDimension(R.dimen.dimen_720dp);

        screenwidth_1280_default = ScreenUtils.getInstance().scaleWidth(max);
        screenwidth_960_default = ScreenUtils.getInstance().scaleWidth(med);
        screenheight_720_default = ScreenUtils.getInstance().scaleHeight(min);
        SCREEN_WIDTH = screenwidth_1280_default;
        SCREEN_HEIGHT = screenheight_720_default;
    }

    /**
     * 视窗调整
     *
     * @param vtype 1:4 * 3 ，2:16 * 9 ，其他:按视频比例
     */
    public boolean adjustScreen(final int vtype) {
        int screenHeight = ScreenUtils.getInstance().getScreenHeight();
        Logger.i(TAG, "adjustScreen :" + vtype);

        int[] size = null;
        // Fixed ratios keep the full screen height and derive the width with integer division, so
        // a 1080-pixel height gives 1440 for 4:3 and 1920 for 16:9.
        switch (vtype) {
            case 1:
                int v1_width = screenHeight * 4 / 3;
                int v1_height = screenHeight;
                size = new int[]{v1_width, v1_height};
                break;
            case 2:
                int v2_width = screenHeight * 16 / 9;
                int v2_height = screenHeight;

                size = new int[]{v2_width, v2_height};
                break;
            default:
                // Any other value sizes from the video itself; with no player this gives null, and
                // the call returns false without touching the layout.
                size = getVideoSize();
                break;
        }
        return doWindowAdjust(size);
    }

    private int[] getVideoSize() {
        MediaPlayer mediaPlayer = getMediaPlayer();
        int[] videoSize = null;
        if (mediaPlayer == null) return videoSize;

        int width = mediaPlayer.getVideoWidth();
        int height = mediaPlayer.getVideoHeight();

        Logger.d("VideoSize", "画面   width:" + width + "height:" + height);

        videoSize = new int[2];

        // Compares the video's aspect ratio with the screen's: a narrower video keeps full height
        // and a wider one keeps full width. For example, 640x480 on 1920x1080 gives 1440x1080, and
        // a 2.35:1 video gives 1920x817.
        if (width * 1.0f / height < ScreenUtils.getInstance().getScreenWidth() * 1.0f / ScreenUtils.getInstance().getScreenHeight()) {
            videoSize[0] = (int) (width * 1.0f / height * ScreenUtils.getInstance().getScreenHeight());
            videoSize[1] = ScreenUtils.getInstance().getScreenHeight();
        } else if (width * 1.0f / height > ScreenUtils.getInstance().getScreenWidth() * 1.0f / ScreenUtils.getInstance().getScreenHeight()) {
            videoSize[0] = ScreenUtils.getInstance().getScreenWidth();
            videoSize[1] = (int) (ScreenUtils.getInstance().getScreenWidth() * 1.0f / (width * 1.0f / height));
        } else {
            videoSize[0] = ScreenUtils.getInstance().getScreenWidth();
            videoSize[1] = ScreenUtils.getInstance().getScreenHeight();
        }

        return videoSize;
    }

    private boolean doWindowAdjust(int[] size) {
        if (size != null) {
            int width = size[0];
            int height = size[1];
            Logger.i(TAG, "doWindowAdjust  w :" + width + " , h :" + height);
            Logger.d("VideoSize", "w:" + size[0] + "h:" + size[1]);
            getHolder().setFixedSize(width, height);
            // The cast requires the subclass to return FrameLayout.LayoutParams; the gravity
            // setting only takes effect inside a FrameLayout parent.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            params.width = width;
            params.height = height;
            params.gravity = Gravity.CENTER;
            setLayoutParams(params);
            return true;
        }
        return false;
    }

    public abstract ViewGroup.LayoutParams getLayoutParams();

    public abstract void setLayoutParams(ViewGroup.LayoutParams params);

    public abstract MediaPlayer getMediaPlayer();

    public abstract SurfaceHolder getHolder();
}
