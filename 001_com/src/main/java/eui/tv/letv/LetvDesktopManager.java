/*
 * Static facade over the platform DesktopManager, fetched through DesktopManager.get() on every
 * call, for desktop pages, tags, names, locks, input ports and related modes. Each method forwards
 * its arguments and catches both Exception and Error. On a failure it logs a warning and returns a
 * fallback instead of throwing: null for arrays, strings and the map, false for booleans, 0 for
 * getProgramCount and -1 for getMiniDesktopCount. Because Error is caught, linkage errors such as
 * NoClassDefFoundError or NoSuchMethodError are also absorbed. The constants give intent keys,
 * desktop indices with their tags, port labels, and the lock provider URI and columns.
 */
package eui.tv.letv;

import eui.tv.LogUtils;

import java.util.Map;

import letv.desktop.DesktopManager;

public class LetvDesktopManager {

    /**
     * Every catch block below writes to this logger at warning level; e.getMessage() may be null,
     * which string concatenation prints as "null".
     */
    private static final LogUtils sLogger = LogUtils.getInstance("desktop", "LetvDesktopManager");

    /**
     * Intent action paired with the EXTRA_* keys below; no method in this class sends it, so the
     * keys only matter to code that builds or reads such an intent.
     */
    public static final String ACTION_SWITCH_PORT = "com.letv.desktop.action.switch_port";

    public static final String EXTRA_PORT = "extraPort";
    public static final String EXTRA_WITH_ANIM = "extraWithAnim";
    public static final String EXTRA_PAGE = "extraPage";
    public static final String EXTRA_DIRECTION = "extraDirection";
    public static final String EXTRA_DESKTOP_NAME = "toDesktopName";
    public static final String EXTRA_DESKTOP_INDEX = "toDesktopIndex";

    /**
     * Sentinel outside the 0 to 5 range used by the desktop indices below.
     */
    public static final int DESKTOP_INVALID = -1;

    /**
     * Indices and tags come in pairs: 0 "signal", 1 "box", 2 "search", 3 "live", 4 "vod", 5 "app";
     * they are declared out of index order, so match them by name, not by position.
     */
    public static final int DESKTOP_BOX = 1;
    public static final String DESKTOP_NAME_BOX = "box";
    public static final int DESKTOP_SIGNAL = 0;
    public static final String DESKTOP_NAME_SIGNAL = "signal";
    public static final int DESKTOP_TV = 3;
    public static final String DESKTOP_NAME_LIVE = "live";
    public static final int DESKTOP_ONDEMAND = 4;
    public static final String DESKTOP_NAME_ONDEMAND = "vod";
    public static final int DESKTOP_SEARCH = 2;
    public static final String DESKTOP_NAME_SEARCH = "search";
    public static final int DESKTOP_APP = 5;
    public static final String DESKTOP_NAME_APP = "app";

    /**
     * This class never uses the service by this name; every call goes through
     * DesktopManager.get().
     */
    public static final String SERVICE_NAME = "desktop_manager";
    /**
     * Port labels are plain strings, so spacing and case are part of the value: "HDMI 1" and
     * "HDMI1" are different labels.
     */
    public static final String PORT_LETV = "Super TV";
    public static final String PORT_TV = "Analog TV";
    public static final String PORT_DTV = "Digital TV";
    public static final String PORT_HDMI = "HDMI";
    public static final String PORT_HDMI1 = "HDMI 1";
    public static final String PORT_HDMI2 = "HDMI 2";
    public static final String PORT_HDMI3 = "HDMI 3";
    public static final String PORT_CVBS = "Composite";
    public static final String PORT_LE_SOURCE = "LE SOURCE";
    public static final String PORT_YPBPR = "YPBPR";
    public static final String PORT_VGA = "VGA";

    /**
     * Bounds 2 and 5 equal the indices of search and app; read as an inclusive range they span
     * search, live, vod and app, but not signal (0) or box (1).
     */
    public static final int DESKTOP_LAUNCHER_MIN = 2;
    public static final int DESKTOP_LAUNCHER_MAX = 5;
    public static final String LAUNCHER_PACKAGENAME = "com.quadatec.launcher";

    /*
     * @Desc under lock mode
     */
    public static final String DESKTOP_STATUS_LOCKED = "1";

    /*
     * @Desc unlock mode
     */
    public static final String DESKTOP_STATUS_UNLOCKED = "0";

    /**
     * Paired with the column names DESTOP_LOCK_TAG and DESTOP_LOCK_STATUS below; status values are
     * the strings DESKTOP_STATUS_LOCKED ("1") and DESKTOP_STATUS_UNLOCKED ("0"), not ints.
     */
    public static final String DESKTOP_LOCK_URI = "content://com.quadatec.helper.DesktopLockProvider/desktoplock";

    /*
     * @Desc itemName for desktop lock mode
     */
    public static final String DESTOP_LOCK_TAG = "tag";

    /*
     * @Desc itemName for desktop lock status
     */
    public static final String DESTOP_LOCK_STATUS = "status";

    /**
     * Set on/off for layer of desktop
     *
     * @param enable ,set the layer of launcher on or off, in case true to show
     *               and false to hide
     */
    public static void setCurrentDesktopVisibility(boolean enable) {
        // A failure is only logged, so from the void return a caller cannot tell whether the
        // visibility actually changed.
        try {
            DesktopManager.get().setCurrentDesktopVisibility(enable);
        } catch (Exception e) {
            sLogger.w("setCurrentDesktopVisibility e=\n" + e.getMessage());
        } catch (Error e) {
            // Catching Error turns a linkage error, such as a NoSuchMethodError for a method the
            // platform class lacks, into a log line instead of a crash in the caller.
            sLogger.w("setCurrentDesktopVisibility e=\n" + e.getMessage());
        }
    }

    /**
     * Returns the platform array as is, or null on failure; callers must null-check before
     * iterating, and an empty array is a different outcome from a failure.
     */
    public static String[] getEnabledDesktopTags() {
        try {
            return DesktopManager.get().getEnabledDesktopTags();
        } catch (Exception e) {
            sLogger.w("getEnabledDesktopTags e=\n" + e.getMessage());
        } catch (Error e) {
            sLogger.w("getEnabledDesktopTags e=\n" + e.getMessage());
        }
        // Reached only after one of the catch blocks has run, because the try block returns
        // directly on success.
        return null;
    }

    public static String[] getEnabledDesktopNames() {
        try {
            return DesktopManager.get().getEnabledDesktopNames();
        } catch (Exception e) {
            sLogger.w("getEnabledDesktopNames e=\n" + e.getMessage());
        } catch (Error e) {
            sLogger.w("getEnabledDesktopNames e=\n" + e.getMessage());
        }
        return null;
    }

    public static String[] getAllDesktopTags() {
        try {
            return DesktopManager.get().getAllDesktopTags();
        } catch (Exception e) {
            sLogger.w("getAllDesktopTags e=\n" + e.getMessage());
        } catch (Error e) {
            sLogger.w("getAllDesktopTags e=\n" + e.getMessage());
        }
        return null;
    }

    public static String[] getAllDesktopNames() {
        try {
            return DesktopManager.get().getAllDesktopNames();
        } catch (Exception e) {
            sLogger.w("getAllDesktopNames e=\n" + e.getMessage());
        } catch (Error e) {
            sLogger.w("getAllDesktopNames e=\n" + e.getMessage());
        }
        return null;
    }

    public static String[] getLockedDesktopTags() {
        try {
            return DesktopManager.get().getLockedDesktopTags();
        } catch (Exception e) {
            sLogger.w("getLockedDesktopTags e=\n" + e.getMessage());
        } catch (Error e) {
            sLogger.w("getLockedDesktopTags e=\n" + e.getMessage());
        }
        return null;
    }

    /**
     * Returns the platform map, or null on failure; the meaning of its keys and values is defined
     * by DesktopManager, not here.
     */
    public static Map<String, String> getAllLockedDesktopMap() {
        try {
            return DesktopManager.get().getAllLockedDesktopMap();
        } catch (Exception e) {
            sLogger.w("getAllLockedDesktopMap e=\n" + e.getMessage());
        } catch (Error e) {
            sLogger.w("getAllLockedDesktopMap e=\n" + e.getMessage());
        }
        return null;
    }

    /**
     * Switch to a specified desktop by tag, such as "box", "signal", "vod",
     * "live", "app", etc.
     *
     * @return true means switching desktop successfully, false means switching
     * desktop fails.
     */
    public static boolean switchDesktopByTag(String tag, boolean anim) {

        // False means either that the platform refused the switch or that the call threw; only the
        // thrown case writes a log line, naming the tag in brackets, e.g. "switchDesktopByTag
        // [vod]".
        try {
            return DesktopManager.get().switchDesktopByTag(tag, anim);
        } catch (Exception e) {
            sLogger.w("switchDesktopByTag [" + tag + "] e=\n" + e.getMessage());
        } catch (Error e) {
            sLogger.w("switchDesktopByTag [" + tag + "] e=\n" + e.getMessage());
        }
        return false;
    }

    /**
     * Returns the input source labels reported by the platform, or null on failure.
     */
    public static String[] getSupportInput() {

        try {
            return DesktopManager.get().getSupportInput();
        } catch (Exception e) {
            sLogger.w("getSupportInput e=\n" + e.getMessage());
        } catch (Error e) {
            sLogger.w("getSupportInput e=\n" + e.getMessage());
        }
        return null;
    }

    /**
     * Getter for the value set by setCurrentDesktopScreen below; a null from a failure cannot be
     * told apart from a null returned by the platform.
     */
    public static String getCurrentDesktopScreen() {

        try {
            return DesktopManager.get().getCurrentDesktopScreen();
        } catch (Exception e) {
            sLogger.w("getCurrentDesktopScreen e=\n" + e.getMessage());
        } catch (Error e) {
            sLogger.w("getCurrentDesktopScreen e=\n" + e.getMessage());
        }
        return null;
    }

    /**
     * The string is handed over unchecked; a failure is logged and the call returns normally.
     */
    public static void setCurrentDesktopScreen(String desk) {

        try {
            DesktopManager.get().setCurrentDesktopScreen(desk);
        } catch (Exception e) {
            sLogger.w("setCurrentDesktopScreen e=\n" + e.getMessage());
        } catch (Error e) {
            sLogger.w("setCurrentDesktopScreen e=\n" + e.getMessage());
        }
    }

    /**
     * Counterpart of setMainDesktopTag; returns null on failure.
     */
    public static String getMainDesktopTag() {

        try {
            return DesktopManager.get().getMainDesktopTag();
        } catch (Exception e) {
            sLogger.w("getMainDesktopTag e=\n" + e.getMessage());
        } catch (Error e) {
            sLogger.w("getMainDesktopTag e=\n" + e.getMessage());
        }
        return null;
    }

    /**
     * False on failure, so a thrown error reads the same as the desktop not being shown.
     */
    public static boolean isCurrentDesktopShowed() {
        try {
            return DesktopManager.get().isCurrentDesktopShowed();
        } catch (Exception e) {
            sLogger.w("isCurrentDesktopShowed e=\n" + e.getMessage());
        } catch (Error e) {
            sLogger.w("isCurrentDesktopShowed e=\n" + e.getMessage());
        }
        return false;
    }

    /**
     * Counterpart of setCurrentPortName; it returns a port label or null.
     */
    public static String getCurrentPortName() {
        try {
            return DesktopManager.get().getCurrentPortName();
        } catch (Exception e) {
            sLogger.w("getCurrentPortName e=\n" + e.getMessage());
        } catch (Error e) {
            sLogger.w("getCurrentPortName e=\n" + e.getMessage());
        }
        return null;
    }

    /**
     * Takes a port label such as PORT_HDMI1; it is passed through with no check against the PORT_*
     * constants.
     */
    public static void setCurrentPortName(String portName) {
        try {
            DesktopManager.get().setCurrentPortName(portName);
        } catch (Exception e) {
            sLogger.w("setCurrentPortName e=\n" + e.getMessage());
        } catch (Error e) {
            sLogger.w("setCurrentPortName e=\n" + e.getMessage());
        }
    }

    /**
     * False if the move was refused or if the call threw.
     */
    public static boolean switchToLeftDesktop() {

        try {
            return DesktopManager.get().switchToLeftDesktop();
        } catch (Exception e) {
            sLogger.w("switchToLeftDesktop e=\n" + e.getMessage());
        } catch (Error e) {
            sLogger.w("switchToLeftDesktop e=\n" + e.getMessage());
        }
        return false;
    }

    /**
     * From here on, Error is caught before Exception; the two are unrelated subclasses of
     * Throwable, so the order does not change which block runs.
     */
    public static boolean switchToRightDesktop() {

        try {
            return DesktopManager.get().switchToRightDesktop();
        } catch (Error e) {
            sLogger.w("switchToRightDesktop e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("switchToRightDesktop e=\n" + e.getMessage());
        }
        return false;
    }

    /**
     * keyCode is forwarded as a String without parsing or validation.
     */
    public static boolean switchToSignalDesktop(String keyCode) {

        try {
            return DesktopManager.get().switchToSignalDesktop(keyCode);
        } catch (Error e) {
            sLogger.w("switchToSignalDesktop e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("switchToSignalDesktop e=\n" + e.getMessage());
        }
        return false;
    }

    /**
     * False on failure, the same value as a source that was not detected.
     */
    public static boolean detectInputSource(String inputSource) {

        try {
            return DesktopManager.get().detectInputSource(inputSource);
        } catch (Error e) {
            sLogger.w("detectInputSource e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("detectInputSource e=\n" + e.getMessage());
        }
        return false;
    }

    /**
     * Returns 0 on failure, the same value as a source with no programs, so a zero count does not
     * prove that the source was queried.
     */
    public static int getProgramCount(String inputSource) {

        try {
            return DesktopManager.get().getProgramCount(inputSource);
        } catch (Error e) {
            sLogger.w("getProgramCount e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("getProgramCount e=\n" + e.getMessage());
        }
        // Unlike getMiniDesktopCount, this fallback does not mark the failure apart from a real
        // result.
        return 0;
    }

    /**
     * The array is handed over with no null or length check here; how null or empty arrays are
     * treated is up to DesktopManager.
     */
    public static void setAllDesktopTags(String[] pageTag) {

        try {
            DesktopManager.get().setAllDesktopTags(pageTag);
        } catch (Error e) {
            sLogger.w("setAllDesktopTags e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("setAllDesktopTags e=\n" + e.getMessage());
        }
    }

    public static void setEnabledDesktopTags(String[] pageTag) {

        try {
            DesktopManager.get().setEnabledDesktopTags(pageTag);
        } catch (Error e) {
            sLogger.w("setEnabledDesktopTags e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("setEnabledDesktopTags e=\n" + e.getMessage());
        }
    }

    /**
     * Pairs with getLockedDesktopTags and getAllLockedDesktopMap above; failure is only logged.
     */
    public static void setLockedDesktopTags(String[] pageTag) {

        try {
            DesktopManager.get().setLockedDesktopTags(pageTag);
        } catch (Error e) {
            sLogger.w("setLockedDesktopTags e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("setLockedDesktopTags e=\n" + e.getMessage());
        }
    }

    /**
     * Name setters mirror the tag setters above and apply the same unchecked pass-through.
     */
    public static void setAllDesktopNames(String[] pageName) {

        try {
            DesktopManager.get().setAllDesktopNames(pageName);
        } catch (Error e) {
            sLogger.w("setAllDesktopNames e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("setAllDesktopNames e=\n" + e.getMessage());
        }
    }

    public static void setEnabledDesktopNames(String[] pageName) {

        try {
            DesktopManager.get().setEnabledDesktopNames(pageName);
        } catch (Error e) {
            sLogger.w("setEnabledDesktopNames e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("setEnabledDesktopNames e=\n" + e.getMessage());
        }
    }

    /**
     * Counterpart of isStorageMode, whose false on failure reads the same as storage mode being
     * off.
     */
    public static void setStorageMode(boolean mode) {

        try {
            DesktopManager.get().setStorageMode(mode);
        } catch (Error e) {
            sLogger.w("setStorageMode e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("setStorageMode e=\n" + e.getMessage());
        }
    }

    public static boolean isStorageMode() {
        try {
            return DesktopManager.get().isStorageMode();
        } catch (Error e) {
            sLogger.w("isStorageMode e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("isStorageMode e=\n" + e.getMessage());
        }
        return false;
    }

    /**
     * Takes a tag such as DESKTOP_NAME_BOX; getMainDesktopTag reads it back.
     */
    public static void setMainDesktopTag(String tag) {

        try {
            DesktopManager.get().setMainDesktopTag(tag);
        } catch (Error e) {
            sLogger.w("setMainDesktopTag e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("setMainDesktopTag e=\n" + e.getMessage());
        }
    }

    /**
     * value is not range-checked here; any int, including negatives, is forwarded.
     */
    public static void setMiniDesktopCount(int value) {
        try {
            DesktopManager.get().setMiniDesktopCount(value);
        } catch (Error e) {
            sLogger.w("setMiniDesktopCount e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("setMiniDesktopCount e=\n" + e.getMessage());
        }
    }

    public static int getMiniDesktopCount() {
        try {
            return DesktopManager.get().getMiniDesktopCount();
        } catch (Error e) {
            sLogger.w("getMiniDesktopCount e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("getMiniDesktopCount e=\n" + e.getMessage());
        }
        // -1 separates a failure from a real count of 0.
        return -1;
    }

    /**
     * Reads the flag written by setSwitchToDefaultBySTR; false on failure.
     */
    public static boolean switchToDefaultBySTR() {
        try {
            return DesktopManager.get().switchToDefaultBySTR();
        } catch (Error e) {
            sLogger.w("switchToDefaultBySTR e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("switchToDefaultBySTR e=\n" + e.getMessage());
        }
        return false;
    }

    public static void setSwitchToDefaultBySTR(boolean enable) {
        try {
            DesktopManager.get().setSwitchToDefaultBySTR(enable);
        } catch (Error e) {
            sLogger.w("setSwitchToDefaultBySTR e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("setSwitchToDefaultBySTR e=\n" + e.getMessage());
        }
    }

    /**
     * Counterpart of hasMonitorModeConfirmBackEvent, which returns false on failure.
     */
    public static void setMonitorModeConfirmBackEvent(boolean enable) {
        try {
            DesktopManager.get().setMonitorModeConfirmBackEvent(enable);
        } catch (Error e) {
            sLogger.w("setMonitorModeConfirmBackEvent e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("setMonitorModeConfirmBackEvent e=\n" + e.getMessage());
        }
    }

    public static boolean hasMonitorModeConfirmBackEvent() {
        try {
            return DesktopManager.get().hasMonitorModeConfirmBackEvent();
        } catch (Error e) {
            sLogger.w("hasMonitorModeConfirmBackEvent e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("hasMonitorModeConfirmBackEvent e=\n" + e.getMessage());
        }
        return false;
    }

    /**
     * Failure is only logged, so callers get no sign that the cache was left in place.
     */
    public static void clearDesktopCache() {
        try {
            DesktopManager.get().clearDesktopCache();
        } catch (Error e) {
            sLogger.w("clearDesktopCache e=\n" + e.getMessage());
        } catch (Exception e) {
            sLogger.w("clearDesktopCache e=\n" + e.getMessage());
        }
    }
}
