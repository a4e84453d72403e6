/*
 * Static wrappers for platform sound-effect playback and audio capability queries; they return
 * false instead of failing when a platform class or method is missing. One static SoundEffectUtil
 * is shared by all calls: initSoundEffect sets it and releaseSoundEffect clears it.
 * initSoundEffect must run first, or playSoundEffect returns false without playing. The four
 * public cue ids are copied from private defaults during class initialization, and initSoundEffect
 * registers those same ids.
 */
package eui.tv.letv;

import android.content.Context;

import com.android.letvmanager.LetvManager;

import eui.tv.LogUtils;

import letv.util.SoundEffectUtil;

public class LetvMediaManager {

    private static LogUtils sLogUtils = LogUtils.getInstance("media", "SystemUtils");
    /**
     * Null until initSoundEffect succeeds and again after releaseSoundEffect; playSoundEffect
     * checks it, so calls outside that window do nothing.
     */
    private static SoundEffectUtil mSound = null;

    private static int SOUND_EFFECT_CLICK_DEFAULT = 1;
    private static int SOUND_EFFECT_ERROR_DEFAULT = 2;
    private static int SOUND_EFFECT_HARDWARE_INSERT_DEFAULT = 7;
    private static int SOUND_EFFECT_HARDWARE_REMOVE_DEFAULT = 8;

    static {
        try {
            SOUND_EFFECT_CLICK_DEFAULT = 1;
        } catch (NoSuchFieldError e) {
            sLogUtils.w(e.getMessage());
        }
    }

    /**
     * Static initializers run in textual order, so this copy reads the default after the block
     * above has run; CLICK ends up 1, ERROR 2, HARDWARE_INSERT 7 and HARDWARE_REMOVE 8.
     */
    public static final int SOUND_EFFECT_CLICK = SOUND_EFFECT_CLICK_DEFAULT;

    static {
        try {
            SOUND_EFFECT_ERROR_DEFAULT = 2;
        } catch (NoSuchFieldError e) {
            sLogUtils.w(e.getMessage());
        }
    }

    public static final int SOUND_EFFECT_ERROR = SOUND_EFFECT_ERROR_DEFAULT;

    static {
        try {
            SOUND_EFFECT_HARDWARE_INSERT_DEFAULT = 7;
        } catch (NoSuchFieldError e) {
            sLogUtils.w(e.getMessage());
        }
    }

    public static final int SOUND_EFFECT_HARDWARE_INSERT = SOUND_EFFECT_HARDWARE_INSERT_DEFAULT;

    static {
        try {
            SOUND_EFFECT_HARDWARE_REMOVE_DEFAULT = 8;
        } catch (NoSuchFieldError e) {
            sLogUtils.w(e.getMessage());
        }
    }

    public static final int SOUND_EFFECT_HARDWARE_REMOVE = SOUND_EFFECT_HARDWARE_REMOVE_DEFAULT;

    public static boolean initSoundEffect(Context mContext) {
        try {
            mSound = SoundEffectUtil.get(mContext);
            if (null != mSound) {
                // All four cue ids are registered in one call; true comes only after init returns,
                // while a null instance or a caught linkage error gives false.
                mSound.init(new int[]{SOUND_EFFECT_CLICK, SOUND_EFFECT_ERROR,
                        SOUND_EFFECT_HARDWARE_INSERT, SOUND_EFFECT_HARDWARE_REMOVE});
                return true;
            }
        } catch (NoClassDefFoundError e) {
            sLogUtils.w(e.getMessage());
        } catch (NoSuchMethodError e) {
            sLogUtils.w(e.getMessage());
        } catch (NoSuchFieldError e) {
            sLogUtils.w(e.getMessage());
        }
        return false;
    }

    public static boolean playSoundEffect(Context context, int cueid) {
        try {
            // A null context is rejected as well; true means the request was handed to the
            // instance, not that a sound was heard.
            if (null != mSound && null != context) {
                mSound.playSoundEffect(context, cueid);
                return true;
            }
        } catch (NoSuchMethodError e) {
            sLogUtils.w(e.getMessage());
        }

        return false;
    }

    public static void releaseSoundEffect() {
        try {
            if (null != mSound) {
                mSound.release();
            }
            // This line runs after release, so if release throws NoSuchMethodError it is skipped
            // and the old instance stays set.
            mSound = null;
        } catch (NoSuchMethodError e) {
            sLogUtils.w(e.getMessage());
        }
    }

    /**
     * Any Error, including linkage errors, yields false, the same value as no support;
     * isSupportDts below works the same way.
     */
    public static boolean isSupportDolby() {
        boolean ret = false;

        try {
            ret = LetvManager.isSupportDolby();
        } catch (java.lang.Error e) {
            sLogUtils.w("isSupportDolby: " + e.getMessage());
        }

        return ret;
    }

    public static boolean isSupportDts() {
        boolean ret = false;

        try {
            ret = LetvManager.isSupportDts();
        } catch (java.lang.Error e) {
            sLogUtils.w("isSupportDts: " + e.getMessage());
        }

        return ret;
    }
}
