package com.letv.tv.utils;

import android.content.Context;

import com.letv.core.log.Logger;
import com.letv.tv.common.player.LePlaySettingManager;
import com.letv.tv.config.AppConfig;
import com.branonex.lib.BranoNexAgentHelper;

/**
 * Keeps the on/off state of voice recognition and offers recognition entry points that only log.
 * The switch is cached in a static field read from the play settings at class load.
 * setSoundInkSwitch updates both that cache and the stored setting.
 */
public class SoundInkRecogUtil {
    private final static String APP_KEY = "YOUR_SOUNDINK_APP_KEY";
    private static final boolean IGNORE_SOUND_INK = true;
    private static final BranoNexAgentHelper branoNexAgent = BranoNexAgentHelper.getInstance();
    private static boolean isInited = false;
    private static boolean isSettingOn = LePlaySettingManager.isOpenVoiceIdentify();

    public static boolean isSoundInkEnabled() {
        // Both the user switch and the app configuration must be on; if either is off the result
        // is false.
        return isSettingOn && AppConfig.isSoundInkRecogEnabled();
    }

    public static void setSoundInkSwitch(boolean on) {
        isSettingOn = on;
        LePlaySettingManager.setOpenVoiceIdentify(on);
    }

    /**
     * Like startRecognise and stopRecognise, this only writes a log line and starts nothing.
     */
    public static void initSoundInk(Context context) {
        Logger.print("SoundInkRecogUtil", "SoundInkRecogUtil.init sound ink is ignored");
    }

    public static void startRecognise(String vid, String host) {
        Logger.print("SoundInkRecogUtil", "SoundInkRecogUtil.start sound ink is ignored");
    }

    public static void stopRecognise() {
        Logger.print("SoundInkRecogUtil", "SoundInkRecogUtil.close sound ink is ignored");
    }

}
