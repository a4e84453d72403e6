/*
 * Exposes feature switches from one shared FeatureConfig through static getters, so callers need
 * no reference to the config. A default FeatureConfig is created when the class loads, so every
 * getter works before init; init replaces that object, and later calls read from the new one.
 * isNeedIpLooping can also switch its flag off in that config from a stored preference, and
 * getDefaultInputTips derives a tip key from the voice and stroke flags.
 */
package com.letv.leso.common.tools;

import com.letv.core.utils.SharedPreferencesManager;
import com.letv.leso.common.config.model.FeatureConfig;

public class FeatureManager {

    private static FeatureConfig sFeatureConfig;

    private FeatureManager() {
    }

    static {
        sFeatureConfig = new FeatureConfig();
    }

    /**
     * Replaces rather than merges, so every flag then comes from featureConfig; a null argument
     * makes each later getter throw NullPointerException.
     */
    public static void init(FeatureConfig featureConfig) {
        sFeatureConfig = featureConfig;
    }

    public static boolean isSupportStrokeInput() {
        return sFeatureConfig.isSupportStrokeInput();
    }

    public static boolean isSupportVoiceInput() {
        return sFeatureConfig.isSupportVoiceInput();
    }

    public static boolean isSupportSelectVideoSource() {
        return sFeatureConfig.isSupportSelectVideoSource();
    }

    public static boolean isUsingLowerCase() {
        return sFeatureConfig.isUsingLowerCase();
    }

    public static String getDefaultInputMethod() {
        return sFeatureConfig.getDefaultInputMethod();
    }

    public static boolean isNeedIpLooping() {
        // A stored false for lesoipLoopOpen switches the flag off in the shared config, while a
        // missing key counts as true and leaves the flag as it is. Once switched off, it stays off
        // until init supplies another config, even if the preference later becomes true.
        if(!SharedPreferencesManager.getBoolean("lesoipLoopOpen", true)) {
            sFeatureConfig.setIsNeedIpLooping(false);
        }
        return sFeatureConfig.isNeedIpLooping();
    }

    public static String getInputMethodOrder() {
        return sFeatureConfig.getInputMethodOrder();
    }

    public static boolean isShowSubjectButton() {
        return sFeatureConfig.isShowSubjectButton();
    }

    public static boolean isForceJumpSportApp() {
        return sFeatureConfig.isForceJumpSportApp();
    }

    public static boolean isForceJumpLiveApp() {
        return sFeatureConfig.isForceJumpLiveApp();
    }

    public static boolean isPermitWebPlay() {
        return sFeatureConfig.isPermitWebPlay();
    }

    public static boolean isShowFocus() {
        return sFeatureConfig.isShowFocus();
    }

    public static boolean isShowDetailPageLogo() {
        return sFeatureConfig.isShowDetailPageLogo();
    }

    /**
     * Holds only the last result; each call recomputes it from the current flags.
     */
    private static String defaultInputTips;
    public static String getDefaultInputTips() {
        // Voice takes precedence, so a config that supports both voice and stroke input gives
        // voice.
        if (isSupportVoiceInput()) {
            defaultInputTips = "voice";
        } else if (isSupportStrokeInput()) {
            defaultInputTips = "stroke";
        } else {
            defaultInputTips = "common";
        }
        return defaultInputTips;
    }

    public static boolean isNeedVerifyVideo() {
        return sFeatureConfig.isNeedVerifyVideo();
    }

    public static boolean isShowLiveTime() {
        return sFeatureConfig.isShowLiveTime();
    }
}
