package com.letv.leso.manager;

import com.letv.core.utils.DevicesUtils;
import com.letv.leso.common.tools.FeatureManager;
import com.letv.leso.common.tools.ParamManager;

/**
 * What the device's build allows on the older search screens (the multi-screen page, the keyboard).
 */
public final class DeviceUtils {

    /**
     * Static checks only. Each answer is read from the build's flags on every call, and nothing is
     * cached here.
     */
    private DeviceUtils() {
    }

    /** The Hong Kong build offers fewer ways to play (the multi-screen page hides its last one). */
    public static boolean isLimitedDevice() {
        return ParamManager.isCountryHK();
    }

    /** The keyboard shows lower-case letters on builds that ask for them. */
    public static boolean useLowerCaseKeys() {
        return FeatureManager.isUsingLowerCase();
    }

    /** Builds with stroke input get the extra (stroke) pad beside the letters and digits. */
    public static boolean hasExtraKeyboard() {
        return FeatureManager.isSupportStrokeInput();
    }

    /** Builds with voice input search what was said without a confirm key. */
    public static boolean isVoiceWithoutConfirm() {
        // This reads the same feature flag as supportsVoice, so a build with voice input gets both
        // behaviours together.
        return FeatureManager.isSupportVoiceInput();
    }

    /** Builds with voice input take it on the search board itself (VoiceManager). */
    public static boolean supportsVoice() {
        return FeatureManager.isSupportVoiceInput();
    }

    /** A low-cost device gets the lighter result layout. */
    public static boolean isLiteVersion() {
        return DevicesUtils.isLowCostDevice();
    }

    /** Another maker's device that may run this build gets the partner result layout and hints. */
    public static boolean isPartnerVersion() {
        return DevicesUtils.IsThirdDevicePermmited();
    }
}
