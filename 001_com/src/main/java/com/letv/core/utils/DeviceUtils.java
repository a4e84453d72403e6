package com.letv.core.utils;

/**
 * The oldest version's device checks, as its widgets call them; they read the built
 * {@link DevicesUtils}.
 */
public class DeviceUtils {

    /** Animated scrolling is left out on low-cost devices. */
    public static boolean supportsScrollAnimation() {
        return !DevicesUtils.isLowCostDevice();
    }

    /**
     * These three names are the same low-cost check the widgets call.
     */
    public static boolean isSmoothScrollSupported() {
        return supportsScrollAnimation();
    }

    public static boolean isAnimationSupported() {
        return supportsScrollAnimation();
    }

    public static boolean supportsAnimation() {
        return supportsScrollAnimation();
    }

    /** The app's own device (a supported one), not an other maker's box. */
    public static boolean isSupported() {
        return !com.letv.core.util.DeviceUtils.isOtherDevice();
    }

    /** Another maker's box, which gets the app's common build. */
    public static boolean needsCommonBuild() {
        return !isSupported();
    }

    /** A background video behind the screens: left out on low-cost devices, like the animations. */
    public static boolean supportsBackgroundVideo() {
        // This shares the low-cost check with the scroll animations, so changing
        // supportsScrollAnimation changes it too.
        return supportsScrollAnimation();
    }

    /**
     * The update file goes to the app's own files folder when the app can't write the firmware's
     * {@code /letv} folder (only a system app can).
     */
    public static boolean useAppFilesDir() {
        // Checked on every call. A missing /letv folder also reads as not writable, so the app's
        // files folder is used then.
        return !new java.io.File("/letv").canWrite();
    }

    /** On another maker's box the system's accounts are not the app's login (LoginUtils.isLogin keeps its own flag). */
    public static boolean shouldIgnoreAccountChange() {
        return needsCommonBuild();
    }

    public static boolean is3DSupported() {
        return DevicesUtils.isSupport3D();
    }

    public static boolean isDolbySupported() {
        return eui.tv.MediaManager.isSupportDolby();
    }

    public static com.letv.core.util.DeviceType getDeviceType() {
        return DevicesUtils.getDeviceType();
    }

    /** The firmware's device facts are read once, before the screens ask for them. */
    public static void initDeviceInfo() {
        // Only the call matters here; whatever it returns is not kept.
        com.letv.core.util.DeviceUtils.getDeviceInfo();
    }

    /** Two processor cores: the buffer shows a growing percentage of its own. */
    public static boolean isDualCore() {
        // Exactly two: one core, or more than two, both give false.
        return Runtime.getRuntime().availableProcessors() == 2;
    }

    /** Voice search on the box, as the search board asks it. */
    public static boolean supportsVoice() {
        return com.letv.leso.manager.DeviceUtils.supportsVoice();
    }

    public static boolean isVoiceSupported() {
        return supportsVoice();
    }

    /** The remote's keyboard (stroke) input, as the search board asks it. */
    public static boolean isKeyboardSupported() {
        return com.letv.leso.manager.DeviceUtils.hasExtraKeyboard();
    }

    /** Offline: no network is up (the oldest host then starts no player or update service). */
    public static boolean isOfflineMode() {
        return !com.letv.core.network.NetworkChangeReceiver.isNetAvailable();
    }
}
