/*
 * Handles playback sizing for another TV platform by setting the hardware aspect ratio through the
 * tvos picture manager and reporting the target size to onHandlerScreenListener. Unlike the other
 * views, it never changes layout params or the surface size. adjust(int) and the first-frame
 * callback both run adjustSizeByType under the view's own lock, and scaletype remembers the last
 * type so that -1 replays it. currentRatio starts from the stored "ratio" preference and is
 * overwritten whenever type 0, 1 or 2 is applied. getMediaPlay registers the view as the new
 * player's first-frame listener.
 */
package com.letv.tv.player.core.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.core.log.Logger;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.tv.player.core.Interface.OnFirstFrameDecodedListener;
import com.letv.tv.player.core.util.S3DSkinUtils;
import com.tvos.common.TvManager;
import com.tvos.common.exception.TvCommonException;
import com.tvos.common.vo.TvOsType;

public class LetvPlayViewS50 extends BaseLetvPlayView implements OnFirstFrameDecodedListener {

    private static final String RATIO = "ratio";
    /**
     * Values 0, 1 and 2 match the ratio types of adjustSizeByType; getVideoArcType and getRatio
     * read this field.
     */
    private int currentRatio = 0;
    /**
     * Last reported size, set by handlerScreen; getDefaultVideoSize reuses it while keep is set.
     */
    private int mWidth;
    private int mHeight = 0;


    public LetvPlayViewS50(Context context) {
        super(context);
        currentRatio = SharedPreferencesManager.getInt(RATIO, 0);
    }

    public LetvPlayViewS50(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentRatio = SharedPreferencesManager.getInt(RATIO, 0);
    }

    public LetvPlayViewS50(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        currentRatio = SharedPreferencesManager.getInt(RATIO, 0);
    }

    /**
     * Last type handled, starting at -1. A later call with -1 runs this type again.
     */
    private int scaletype = -1;

    @Override
    public void adjust(final int type) {
        // Uses the same lock as onFirstFrameDecoded, so a resize from the UI and one from the
        // decoder callback cannot interleave.
        synchronized (LetvPlayViewS50.this) {
            adjustSizeByType(type);
        }
    }

    private void adjustSizeByType(int type) {
        // For example, after adjust(1), a call with -1 takes type 1, reapplies 4:3 and reports
        // 1440x1080. The -1 case itself runs only while scaletype is still -1.
        if (type == -1) {
            type = scaletype;
        }
        TvOsType.EnumVideoArcType videoArcType;
        int[] c = null;
        switch (type) {
            case -1:
                // Derives both the size and the aspect ratio from currentRatio, or from the kept
                // size, instead of forcing a type. A failing setAspectRatio is printed and the
                // size is still reported.
                c = getDefaultVideoSize();
                videoArcType = getVideoArcType();
                try {
                    TvManager.getPictureManager().setAspectRatio(videoArcType);
                } catch (TvCommonException e) {
                    e.printStackTrace();
                }
                handlerScreen(c[0], c[1]);
                break;
            case 0:
                try {
                    // For types 0 to 2, the size is reported inside the try. A TvCommonException
                    // from setAspectRatio therefore skips the report, although currentRatio has
                    // already changed and scaletype is still updated below.
                    currentRatio = 0;
                    TvManager.getPictureManager().setAspectRatio(TvOsType.EnumVideoArcType.E_AUTO);
                    handlerScreen(1920, 1080);
                } catch (TvCommonException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    currentRatio = 1;
                    TvManager.getPictureManager().setAspectRatio(TvOsType.EnumVideoArcType.E_4x3);
                    handlerScreen(1440, 1080);
                } catch (TvCommonException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    currentRatio = 2;
                    TvManager.getPictureManager().setAspectRatio(TvOsType.EnumVideoArcType.E_16x9);
                    handlerScreen(1920, 1080);
                } catch (TvCommonException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Unknown types use getVideoSize() and report only a non-null size; the hardware
                // aspect ratio is left as it was.
                c = getVideoSize();
                if (c != null) {
                    handlerScreen(c[0], c[1]);
                }
                break;
        }
        // Stored after every branch as the resolved type, so -1 is stored only when scaletype was
        // already -1.
        scaletype = type;
    }


    private int[] getDefaultVideoSize() {
        int[] c = new int[2];
        // The kept size wins only when keep is set and both sides are positive. Otherwise the
        // newly allocated array is replaced by getRatio's result, which is null when context is
        // null.
        if (keep && mWidth > 0 && mHeight > 0) {
            c[0] = mWidth;
            c[1] = mHeight;
        } else {
            c = getRatio();
        }
        return c;
    }

    private TvOsType.EnumVideoArcType getVideoArcType() {
        // 2 maps to 16:9, 1 maps to 4:3, and 0 or any other value maps to automatic.
        TvOsType.EnumVideoArcType videoArcType = TvOsType.EnumVideoArcType.E_AUTO;
        if (currentRatio == 2) {
            videoArcType = TvOsType.EnumVideoArcType.E_16x9;
        } else if (currentRatio == 1) {
            videoArcType = TvOsType.EnumVideoArcType.E_4x3;
        }
        return videoArcType;
    }


    /**
     * 根据画面比例设置获取视频大小
     */
    private int[] getRatio() {
        if (context == null) {
            return null;
        }
        int[] result = new int[2];
        // Only 1 selects the medium width; every other value, including 0, gives the default
        // width. Both cases use the default height.
        switch (currentRatio) {
            case 1:
                result[0] = mediumScreenWidth;
                result[1] = defaultScreenHeight;
                break;
            default:
                result[0] = defaultScreenWidth;
                result[1] = defaultScreenHeight;
                break;
        }
        return result;
    }

    /**
     * 自定义分辨率
     */
    private void handlerScreen(int vw, int vh) {
        // Stores the size before notifying, so getDefaultVideoSize can reuse it while keep is set.
        mWidth = vw;
        mHeight = vh;
        if (onHandlerScreenListener != null) {
            screen[0] = vw;
            screen[1] = vh;
            onHandlerScreenListener.getScreen(screen);
        }
    }

    @Override
    public void handler3D(TYPE3D type) {
        try {
            // Each branch reads the current 3D type first and sets a format only when it differs.
            Logger.print("LetvPlayViewS50", "3dtest:" + S3DSkinUtils.getType());
            switch (type) {
                // The flag type follows isIs3Dflag(): half side-by-side when the flag is set, no
                // 3D when it is clear. The 2D-to-3D and top-and-bottom types do nothing here.
                case FRC_3DMODE_FLAG:
                    if (isIs3Dflag()) {
                        if (S3DSkinUtils.getType() != TvOsType.Enum3dType.EN_3D_SIDE_BY_SIDE_HALF) {
                            S3DSkinUtils.setDisplayFormatSIDE_BY_SIDE_HALF();
                        }
                    } else {
                        if (S3DSkinUtils.getType() != TvOsType.Enum3dType.EN_3D_NONE) {
                            S3DSkinUtils.setDisplayFormatNONE();
                        }
                    }
                    break;
                case FRC_3DMODE_2D:
                    if (S3DSkinUtils.getType() != TvOsType.Enum3dType.EN_3D_NONE) {
                        S3DSkinUtils.setDisplayFormatNONE();
                    }
                    break;
                case FRC_3DMODE_2D_TO_3D:
                    break;
                case FRC_3DMODE_3D_SIDE_BY_SIDE:
                    if (S3DSkinUtils.getType() != TvOsType.Enum3dType.EN_3D_SIDE_BY_SIDE_HALF) {
                        S3DSkinUtils.setDisplayFormatSIDE_BY_SIDE_HALF();
                    }
                    break;
                case FRC_3DMODE_3D_TOP_N_BOTTOM:
                    break;
            }
        } catch (TvCommonException e) {
            e.printStackTrace();
        }
    }


    @Override
    public BaseMediaPlay getMediaPlay() {
        MediaPlayerS50 mediaPlayerS50 = new MediaPlayerS50();
        // Creates a new player on each call, with this view as its first-frame listener.
        mediaPlayerS50.setOnFirstFrameDecodedListener(this);
        return mediaPlayerS50;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public void onFirstFrameDecoded() {
        // Resizes again only when the view is already 1920 or 1440 pixels wide, the widths the
        // fixed types report. It takes the same lock as adjust().
        int width = getWidth();
        if (width == 1920 || width == 1440) {
            synchronized (LetvPlayViewS50.this) {
                adjustSizeByType(-1);
            }
        }
    }
}
