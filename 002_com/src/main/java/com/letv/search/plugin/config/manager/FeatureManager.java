/*
 * Answers feature questions for the search plugin by combining a FeatureConfig handed to init with
 * device facts from DeviceUtil, AppUtils and a stored preference. init replaces the shared static
 * config and passes the one-key-install decision to BurrowHandler. Most other methods read that
 * config on each call. The stroke, live-search and music checks instead compute their answer once,
 * keep it in a Boolean field and return it from then on. Calls made before init see a default
 * FeatureConfig.
 */
package com.letv.search.plugin.config.manager;

import com.letv.core.log.TagLogger;
import com.letv.core.util.DeviceUtil;
import com.letv.core.util.PreferenceHelper;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.jump.BurrowHandler;
import com.letv.search.core.tools.AppUtils;
import com.letv.search.plugin.util2.InputType;
import com.letv.search.plugin.common.PluginUtil;
import com.letv.search.plugin.config.model.FeatureConfig;

import java.util.Arrays;

public class FeatureManager {
    /**
     * Package name and minimum version that isSupportMusicSearch passes to
     * AppUtils.getInstallState.
     */
    private static final String MUSIC_APP_PACKAGE = "com.quadatec.music";
    private static final int MUSIC_APP_VERSION_CODE = 3;
    private static final String SPLIT_COMMA = ",";

    private static TagLogger sLogger = new TagLogger("FeatureManager");
    /**
     * Shared config read by most methods. It starts as a default instance and only init with a
     * non-null argument replaces it.
     */
    private static FeatureConfig sFeatureConfig = new FeatureConfig();

    /**
     * Null until isSupportStrokeInput first runs, then it holds that answer for the life of the
     * process, so an init after that call does not change it.
     */
    private static Boolean isSupportStrokeInput;
    private static Boolean isSupportVoice;
    /**
     * Same caching scheme for isSupportLiveSearch and isSupportMusicSearch, whose answers depend
     * only on the device and installed apps.
     */
    private static Boolean isSupportLiveSearch;
    private static Boolean isSupportMusicSearch;

    private FeatureManager() {}

    public static String getDefaultInputMethod() {
        return sFeatureConfig.getDefaultInputMethod();
    }

    private static String defaultInputTips;
    private static String exceptOneKeyInstall;

    /**
     * Picks a tip by priority, voice first, then stroke, then common, and works it out again on
     * each call. For example, a device that is not full-feature but whose input order holds the
     * stroke code gets stroke.
     */
    public static String getDefaultInputTips() {
        if (isSupportVoiceInput()) {
            defaultInputTips = "voice";
        } else if (isSupportStrokeInput()) {
            defaultInputTips = "stroke";
        } else {
            defaultInputTips = "common";
        }

        return defaultInputTips;
    }

    public static String getDetailResultGameUrl() {
        return sFeatureConfig.getDetailResultGameUrl();
    }

    public static String getInputMethodOrder() {
        return sFeatureConfig.getInputMethodOrder();
    }

    public static String getSearchResultGameUrl() {
        return sFeatureConfig.getSearchResultGameUrl();
    }

    /**
     * A null config prints a stack trace and returns, keeping the previous config and leaving
     * BurrowHandler untouched.
     */
    public static void init(FeatureConfig config) {
        if (config == null) {
            new Throwable("FeatureConfig should not be null").printStackTrace();
            return;
        }
        sFeatureConfig = config;
        String machine = DeviceUtil.getDeviceModel().getName();
        String exceptOneKeyInstall = config.getExceptOneKeyInstall();
        sLogger.debug("non support onekey install machine = " + exceptOneKeyInstall + ", current machine = " + machine);
        // The exclusion list is comma-separated and each entry is compared exactly with the model
        // name, without trimming. With X1,X2 and model X2, one-key install is turned off. An empty
        // list or a null model skips the BurrowHandler call.
        if (!StringUtils2.isEmpty(exceptOneKeyInstall) && machine != null) {
            boolean isSupportOnekeyInstall = !Arrays.asList(exceptOneKeyInstall.split(",")).contains(machine);
            sLogger.debug("is support onekey install >>> " + isSupportOnekeyInstall);
            BurrowHandler.setSupportOnekeyInstall(isSupportOnekeyInstall);
        }
    }

    /**
     * True when the device type appears in the config's hide list. A list with commas is split and
     * each entry trimmed, so a, b matches b. A single value must equal the device type exactly,
     * spaces included. A null device type or null list gives false.
     */
    public static boolean isHideVoiceMode() {
        boolean result = false;
        String deviceType = DeviceUtil.getDeviceType();
        String hideVoiceViewType = sFeatureConfig.getHideVoiceViewType();
        sLogger.debug("deviceType = " + deviceType + "    hideVoiceType = " + hideVoiceViewType);
        if (deviceType != null && hideVoiceViewType != null) {
            if (hideVoiceViewType.contains(",")) {
                String[] array = hideVoiceViewType.split(",");
                for (String string : array) {
                    if (deviceType.equals(string.trim())) {
                        result = true;
                        break;
                    }
                }
            } else {
                result = hideVoiceViewType.equals(deviceType);
            }
        }
        return result;
    }

    public static boolean isNeedIpLooping() {
        // A false lesoipLoopOpen preference (default true) writes false into the shared config.
        // The answer then stays false on later calls even if the preference turns true again,
        // until init installs a new config.
        if (!PreferenceHelper.getBoolean("lesoipLoopOpen", true)) {
            sFeatureConfig.setIsNeedIpLooping(false);
        }

        sLogger.debug("isNeedIpLooping = " + sFeatureConfig.isNeedIpLooping());
        return sFeatureConfig.isNeedIpLooping();
    }

    public static boolean isShowDetailPageLogo() {
        return sFeatureConfig.isShowDetailPageLogo();
    }

    public static boolean isShowFocus() {
        return sFeatureConfig.isShowFocus();
    }

    /**
     * 是否显示专题按钮
     */
    public static boolean isShowSubjectButton() {
        return false;
    }

    /**
     * 是否显示直播时间
     */
    public static boolean isShowLiveTime() {
        return false;
    }

    /**
     * 是否显示本地应用
     */
    public static boolean isShowLocalApp() {
        PluginUtil.isLocalAppHidden();
        return false;
    }

    public static boolean isSupportFirstLetterInput() {
        return sFeatureConfig.isSupportFirstLetterInput();
    }

    public static boolean isSupportLiveSearch() {
        if (isSupportLiveSearch != null) {
            return isSupportLiveSearch;
        } else {
            if (!DeviceUtil.isFullFeatureDevice()) {
                isSupportLiveSearch = false;
            } else {
                isSupportLiveSearch = true;
            }

            return isSupportLiveSearch;
        }
    }

    /**
     * A device that is not full-feature gets false. Otherwise install state 0 or 1 from AppUtils
     * means false and any other state means true.
     */
    public static boolean isSupportMusicSearch() {
        if (isSupportMusicSearch != null) {
            return isSupportMusicSearch;
        }

        if (!DeviceUtil.isFullFeatureDevice()) {
            isSupportMusicSearch = false;
        } else {
            int state = AppUtils.getInstallState(MUSIC_APP_PACKAGE, MUSIC_APP_VERSION_CODE);
            if (state == 1 || state == 0) {
                isSupportMusicSearch = false;
            } else {
                isSupportMusicSearch = true;
            }
        }

        return isSupportMusicSearch;
    }

    public static boolean isSupportPromptSearch() {
        return sFeatureConfig.isSupportPromptSearch();
    }

    public static boolean isSupportStrokeInput() {
        if (isSupportStrokeInput != null) {
            return isSupportStrokeInput;
        }

        // Looks for the stroke input code among the comma-separated tokens by exact match, without
        // trimming, so a token with spaces around it does not match. A null or empty order gives
        // false.
        if (!StringUtils2.isEmpty(sFeatureConfig.getInputMethodOrder())) {
            String[] inputOrderStr = sFeatureConfig.getInputMethodOrder().split(SPLIT_COMMA);
            isSupportStrokeInput = false;
            for (int i = 0; i < inputOrderStr.length; i++) {
                if (InputType.INPUT_TYPE_STROKE.getCode().equals(inputOrderStr[i])) {
                    isSupportStrokeInput = true;
                    break;
                }
            }
        } else {
            isSupportStrokeInput = false;
        }
        return isSupportStrokeInput;
    }

    /**
     * Worked out on each call: it needs a full-feature device and then the config's voice flag,
     * and a null config counts as supported.
     */
    public static boolean isSupportVoiceInput() {
        return DeviceUtil.isFullFeatureDevice() && (sFeatureConfig == null || sFeatureConfig.isSupportVoiceInput());
    }

    public static boolean isUsingLowerCase() {
        return sFeatureConfig.isUsingLowerCase();
    }
}
